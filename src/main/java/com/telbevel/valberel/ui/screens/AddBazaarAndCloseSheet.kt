/*
 * Sends a new bazaar to the view model, then dismisses the bottom sheet, after first
 * force-clearing focus and hiding the keyboard.
 */
package com.telbevel.valberel.ui.screens

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.telbevel.valberel.domain.local.model.BazaarDomain
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun addBazaarAndCloseSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    viewModel: MainViewModel,
    domain: BazaarDomain,
    sheetState: SheetState
) {
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    viewModel.onAction(UiAction.AddBazaar(domain))
    // Waits 100 ms after dispatching before hide(), which suspends until the sheet closes.
    delay(100.milliseconds)
    sheetState.hide()
}
