/*
 * Runs whichever suspend block the state holds at call time, and awaits it.
 */
package com.telbevel.valberel.ui.screens.home

import androidx.compose.runtime.State

internal suspend fun homeStateEffectOne(
    collapseSheet: State<suspend () -> Unit>
) {
    collapseSheet.value.invoke()
}
