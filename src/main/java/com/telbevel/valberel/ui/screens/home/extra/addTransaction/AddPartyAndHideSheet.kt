/*
 * Sends an add-party intent to the party view model and dismisses the bottom sheet: focus is
 * cleared and the keyboard hidden first, then after a 100 ms pause the sheet is hidden.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun addPartyAndHideSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    partyViewModel: PartyViewModel,
    newParty: PartyWithGameInfo,
    sheetState: SheetState
) {
    focusManager.clearFocus(true)
    keyboardController?.hide()
    // partyGame must be non-null here; `!!` throws before the intent is sent, leaving the sheet
    // open.
    partyViewModel.onIntent(PartyContract.Intent.AddParty(newParty.party, newParty.partyGame!!))
    delay(100.milliseconds)
    sheetState.hide()
}
