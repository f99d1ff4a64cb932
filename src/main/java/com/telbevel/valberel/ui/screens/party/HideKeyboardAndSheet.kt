/*
 * Dismisses input and a bottom sheet in order: force-clears focus, hides the keyboard if a
 * controller exists, waits 100 ms, then hides the sheet, suspending meanwhile.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun hideKeyboardAndSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
) {
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    delay(100.milliseconds)
    sheetState.hide()
}
