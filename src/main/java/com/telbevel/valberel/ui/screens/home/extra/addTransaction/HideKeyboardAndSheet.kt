/*
 * Dismisses the bottom sheet after clearing focus and hiding the keyboard, waiting 100 ms between
 * the two.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

private suspend fun hideKeyboardAndSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState
) {
    // Passing true forces the clear even when a component has captured focus.
    focusManager.clearFocus(true)
    keyboardController?.hide()
    delay(100.milliseconds)
    sheetState.hide()
}
