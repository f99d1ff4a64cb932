/*
 * Mirrors the bazaar variant but dispatches an AddParty action built from the party and its game
 * before the sheet is dismissed.
 */
package com.telbevel.valberel.ui.screens

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun addPartyAndCloseSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    viewModel: MainViewModel,
    info: PartyWithGameInfo,
    sheetState: SheetState
) {
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    // partyGame must be non-null when this runs, since the !! throws and the sheet then stays
    // open.
    viewModel.onAction(UiAction.AddParty(info.party, info.partyGame!!))
    delay(100.milliseconds)
    sheetState.hide()
}
