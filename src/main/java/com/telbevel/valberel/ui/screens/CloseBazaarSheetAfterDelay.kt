/*
 * Dismisses the bazaar sheet without dispatching anything: focus is force-cleared, the keyboard
 * hidden if a controller exists, then the sheet hidden after 100 ms.
 */
package com.telbevel.valberel.ui.screens

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun closeBazaarSheetAfterDelay(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState
) {
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    delay(100.milliseconds)
    sheetState.hide()
}
