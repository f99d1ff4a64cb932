/*
 * Provides one shared parameterless composable that draws the close drawable as an icon, labelled
 * "Clear" for accessibility and with Modifier.withDefaults() applied; it handles no clicks itself.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telbevel.valberel.util.extensions.withDefaults
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.close

object ComposableSingletonsGameSelectionKt {
    val clearIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.close),
            contentDescription = "Clear",
            modifier = Modifier.withDefaults()
        )
    }
}
