/*
 * Clears focus from the current element, even where focus is captured.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.ui.focus.FocusManager

fun searchBarClearFocus(
    focusManager: FocusManager,
) {
    focusManager.clearFocus(force = true)
}
