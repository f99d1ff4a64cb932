/*
 * Submits the party edited in the sheet and closes it: focus is force-cleared and the keyboard
 * hidden, then an add or update intent goes to the view model, and after 100 ms the sheet hides.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun submitPartyFromSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    info: PartyWithGameInfo,
    selectedParty: PartyWithGameInfo?,
    viewModel: PartyViewModel,
    sheetState: SheetState,
) {
    focusManager.clearFocus(true)
    keyboardController?.hide()
    // A party that differs from the selected one is new; otherwise it is an edit
    if (info.party.partyID != selectedParty?.party?.partyID) {
        // With no selected party the compared ID is null, so a non-null partyID means add;
        // partyGame must be non-null here and below, or this throws.
        viewModel.onIntent(PartyContract.Intent.AddParty(info.party, info.partyGame!!))
    } else {
        viewModel.onIntent(PartyContract.Intent.UpdateParty(info.party, info.partyGame!!))
    }
    delay(100.milliseconds)
    sheetState.hide()
}
