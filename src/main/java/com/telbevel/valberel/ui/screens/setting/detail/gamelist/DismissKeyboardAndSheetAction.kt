/*
 * Clears focus, hides the soft keyboard, waits 100 ms, then hides the bottom sheet, suspending
 * until that hide finishes, so it must run in a coroutine.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun dismissKeyboardAndSheetAction(
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    sheetState: SheetState
) {
    focusManager.clearFocus(true)
    softwareKeyboardController?.hide()
    delay(100.milliseconds)
    sheetState.hide()
}
