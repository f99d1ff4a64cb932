/*
 * Closes the bottom sheet after clearing focus and hiding the soft keyboard, with a 100 ms pause
 * in between.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun hideSheetAfterDelay(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
) {
    // force = true clears focus even when the focused element would otherwise keep it.
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    delay(100.milliseconds)
    // hide suspends until the sheet's hide animation ends.
    sheetState.hide()
}
