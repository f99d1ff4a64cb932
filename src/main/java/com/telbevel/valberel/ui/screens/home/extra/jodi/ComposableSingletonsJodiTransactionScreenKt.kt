/*
 * Holds one shared Scaffold content lambda that draws nothing, whatever padding it receives.
 */
package com.telbevel.valberel.ui.screens.home.extra.jodi

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsJodiTransactionScreenKt {
    val emptyContent: @Composable (PaddingValues) -> Unit = {
    }
}
