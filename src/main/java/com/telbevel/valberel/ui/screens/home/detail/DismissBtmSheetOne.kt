package com.telbevel.valberel.ui.screens.home.detail

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Clears focus and hides the keyboard before hiding the sheet, waiting 150 ms in between so the
 * sheet is not animated while the keyboard is still closing.
 */
suspend fun dismissBtmSheetOne(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState
) {
    // First clear focus and hide the keyboard
    focusManager.clearFocus(true)
    keyboardController?.hide()

    // Small delay
    delay(150.milliseconds)

    // Then hide the sheet
    sheetState.hide()
}
