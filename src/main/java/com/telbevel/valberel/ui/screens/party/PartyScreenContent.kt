/*
 * Holds the party screen's small state helpers and the wiring for its add or edit bottom sheet.
 * Two MutableStates drive the sheet: a Boolean saying whether it is open and a nullable selected
 * party. The add button clears the selection and opens the sheet, a tapped list row stores its
 * party and opens it, and dismissing closes it and clears the selection. Inside the sheet, closing
 * and submitting launch coroutines in the caller's scope and call onDismiss afterwards only if the
 * sheet is no longer visible. The party list is searched by a case-insensitive substring match on
 * party name.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.AppMessage
import com.telbevel.valberel.ui.components.customDataLoading
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import com.telbevel.valberel.util.extensions.snackbarModifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// This file holds one part of the party screen's top-level helpers.
// It covers flag and text state accessors, sheet open and close handling,
// and the builders for the party list and the bottom sheet.
// Members declared elsewhere that this part uses:
//   fun setBooleanState(state: MutableState<Boolean>, value: Boolean)
//   fun readPartyState(state: State<PartyContract.State>): PartyContract.State
//   fun readStringState(state: MutableState<String>): String
//   fun PartyBottomSheet(partyWithGameInfo: PartyWithGameInfo?, partyListData: ImmutableList<PartyWithGameInfo>?, viewModel: PartyViewModel, sheetState: SheetState, onDismiss: () -> Unit)
//   fun PartyBottomSheetContent(info: PartyWithGameInfo?, parties: ImmutableList<PartyWithGameInfo>, games: ImmutableList<Game>?, onDismiss: () -> Unit, onSelect: (PartyWithGameInfo) -> Unit, modifier: Modifier = Modifier)
//   fun PartyListContent(paddingValues: PaddingValues, state: PartyContract.State, focusRequester: FocusRequester, onPartyClick: (PartyWithGameInfo) -> Unit, onPartyDelete: (PartyWithGameInfo) -> Unit)
//   fun PartyDetail(modifier: Modifier, partyViewModel: PartyViewModel)
//   suspend fun hideKeyboardAndSheet(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, sheetState: SheetState)
//   suspend fun submitPartyFromSheet(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, info: PartyWithGameInfo, selectedParty: PartyWithGameInfo?, viewModel: PartyViewModel, sheetState: SheetState)

private fun setFlagOne(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Reading .value of a Compose State inside a composable records the read, so the calling
 * composable recomposes when the value changes; the readers below behave the same way.
 */
private fun readFlagFive(state: MutableState<Boolean>): Boolean = state.value

private fun readFlagSix(state: MutableState<Boolean>): Boolean = state.value

private fun readFlagSeven(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagTwo(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlagEight(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagThree(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlagNine(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagFour(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlagTen(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagFive(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlagEleven(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagSix(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getSearchText(state: MutableState<String>): String = state.value

private fun readFlagThirteen(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagSeven(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * These take a read-only State rather than a MutableState, so they also accept states that callers
 * can only observe.
 */
private fun readStateFlagOne(state: State<Boolean>): Boolean = state.value

private fun readStateFlagTwo(state: State<Boolean>): Boolean = state.value

private fun readStateFlagThree(state: State<Boolean>): Boolean = state.value

private fun readStateFlagFour(state: State<Boolean>): Boolean = state.value

private fun readStateFlagFive(state: State<Boolean>): Boolean = state.value

private fun readStateFlagSix(state: State<Boolean>): Boolean = state.value

private fun readStateFlagSeven(state: State<Boolean>): Boolean = state.value

private fun readStateFlagEight(state: State<Boolean>): Boolean = state.value

private fun readStateFlagNine(state: State<Boolean>): Boolean = state.value

private fun readStateFlagTen(state: State<Boolean>): Boolean = state.value

private fun readStateFlagEleven(state: State<Boolean>): Boolean = state.value

private fun readStateFlagTwelve(state: State<Boolean>): Boolean = state.value

private fun readStateFlagThirteen(state: State<Boolean>): Boolean = state.value

internal fun readSearchText(state: MutableState<String>): String = state.value

internal fun readFilterEnabled(state: MutableState<Boolean>): Boolean = state.value

internal fun setTypedState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readFilteredParties(state: State<List<Party>>): List<Party> = state.value

internal fun hasPartyData(state: State<PartyContract.State>): Boolean {
    // A null result, meaning the list is not in a success state, and an empty success list both
    // give false; only a success list with at least one party gives true.
    val list = readPartyState(state).partyList.getSuccessDataOrNull()
    return list != null && list.isNotEmpty()
}

@Composable
internal fun showAppMessage(message: String) {
    // An empty message renders nothing, so callers can pass an empty string when there is nothing
    // to show.
    if (message.isNotEmpty()) {
        AppMessage(message)
    }
}

@Composable
internal fun snackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState, modifier = Modifier.snackbarModifier())
}

private fun clearAndShowSheet(selectedPartyState: MutableState<PartyWithGameInfo?>, sheetOpenState: MutableState<Boolean>) {
    // The selection is cleared first so the sheet opens with no party selected, not with the last
    // party tapped in the list.
    selectedPartyState.value = null
    setBooleanState(sheetOpenState, true)
}

@Composable
internal fun addPartyButton(
    centralFocusRequester: androidx.compose.ui.focus.FocusRequester,
    selectedPartyState: MutableState<PartyWithGameInfo?>,
    sheetOpenState: MutableState<Boolean>,
) {
    // The button carries the same focus requester that is passed to the party list, so focus can
    // be moved to it.
    FloatingActionButton(
        onClick = { clearAndShowSheet(selectedPartyState, sheetOpenState) },
        modifier = Modifier.focusRequester(centralFocusRequester),
    ) { AddPartyIcon() }
}

private fun closeSheetAndClear(sheetOpenState: MutableState<Boolean>, selectedPartyState: MutableState<PartyWithGameInfo?>) {
    // Both writes land in the same click handler, so the next recomposition sees the sheet closed
    // and no selection together.
    setBooleanState(sheetOpenState, false)
    selectedPartyState.value = null
}

private fun selectPartyAndOpen(selectedPartyState: MutableState<PartyWithGameInfo?>, sheetOpenState: MutableState<Boolean>, info: PartyWithGameInfo) {
    // The party is stored before the flag is raised, so the sheet reads this party as soon as it
    // is composed.
    selectedPartyState.value = info
    setBooleanState(sheetOpenState, true)
}

@Composable
internal fun partyScreenContent(
    model: PartyViewModel,
    sheetState: SheetState,
    searchFocusRequester: FocusRequester,
    sheetOpenState: MutableState<Boolean>,
    selectedPartyState: MutableState<PartyWithGameInfo?>,
    uiState: State<PartyContract.State>,
    paddingValues: PaddingValues,
) {
    // The sheet exists in composition only while the flag is true; setting the flag to false
    // removes it entirely.
    if (sheetOpenState.value) {
        val selectedParty = selectedPartyState.value
        // Parties are null unless the list is in a success state, and they are passed on as null
        // in that case.
        val parties = readPartyState(uiState).partyList.getSuccessDataOrNull()?.toImmutableList()
        PartyBottomSheet(selectedParty, parties, model, sheetState) { closeSheetAndClear(sheetOpenState, selectedPartyState) }
    }
    val currentState = readPartyState(uiState)
    PartyListContent(paddingValues, currentState, searchFocusRequester, { selectPartyAndOpen(selectedPartyState, sheetOpenState, it) }) {
        // Deleting sends only the inner Party to the view model as an intent and leaves the sheet
        // flag and the selection unchanged.
        model.onIntent(PartyContract.Intent.DeleteParty(it.party))
    }
}

@Composable
private fun partyDetailRecomposed(modifier: Modifier, model: PartyViewModel) {
    PartyDetail(modifier, model)
}

// Runs the dismiss callback once the sheet has finished hiding.
private fun onSheetHidden(sheetState: SheetState, onDismiss: () -> Unit, cause: Throwable?) {
    // The completion cause is not read, so the sheet's visibility alone decides. If hiding is
    // cancelled while the sheet is still shown, onDismiss is not called and the open flag stays
    // true.
    if (!sheetState.isVisible) {
        onDismiss()
    }
}

private fun hideSheetAnimated(
    scope: CoroutineScope,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // invokeOnCompletion runs after the launched job ends, whether it finishes normally, fails or
    // is cancelled, so the visibility check always runs once per close.
    scope.launch { hideKeyboardAndSheet(focusManager, keyboardController, sheetState) }.invokeOnCompletion {
        onSheetHidden(sheetState, onDismiss, it)
    }
}

/**
 * The completion cause is not read, so success, failure and cancellation are treated alike and
 * only the sheet's visibility decides.
 */
private fun onSheetSettled(sheetState: SheetState, onDismiss: () -> Unit, cause: Throwable?) {
    // Example: if submitting ends with the sheet hidden, isVisible is false and onDismiss closes
    // the sheet and clears the selection. If the submission fails before hiding, the sheet stays
    // visible and open.
    if (!sheetState.isVisible) {
        onDismiss()
    }
}

private fun submitPartyAndHide(
    scope: CoroutineScope,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    selectedParty: PartyWithGameInfo?,
    model: PartyViewModel,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    submittedParty: PartyWithGameInfo,
) {
    // Both values are passed on: the party the sheet content produced and the selection the sheet
    // was opened with, which is null when it was opened from the add button.
    scope.launch { submitPartyFromSheet(focusManager, keyboardController, submittedParty, selectedParty, model, sheetState) }.invokeOnCompletion {
        onSheetSettled(sheetState, onDismiss, it)
    }
}

@Composable
internal fun partyBottomSheetContent(
    model: PartyViewModel,
    selectedParty: PartyWithGameInfo?,
    parties: ImmutableList<PartyWithGameInfo>?,
    scope: CoroutineScope,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    columnScope: ColumnScope,
) {
    // Games are read from the view model's current state value, not from the uiState parameter
    // used by the list. They are null unless the game list is in a success state.
    val games = model.state.value.gameList.getSuccessDataOrNull()?.toImmutableList()
    // A null party list becomes an empty persistent list because the content takes a non-null
    // list. The first lambda handles closing the sheet and the second handles a submitted party.
    PartyBottomSheetContent(selectedParty, parties ?: persistentListOf(), games, {
        hideSheetAnimated(scope, focusManager, keyboardController, sheetState, onDismiss)
    }, {
        submittedParty -> submitPartyAndHide(scope, focusManager, keyboardController, selectedParty, model, sheetState, onDismiss, submittedParty)
    })
}

@Composable
private fun partyBottomSheetRecomposed(
    info: PartyWithGameInfo?,
    parties: ImmutableList<PartyWithGameInfo>?,
    model: PartyViewModel,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    PartyBottomSheet(info, parties, model, sheetState, onDismiss)
}

@Composable
internal fun partyListLoading(values: PaddingValues) {
    // Shows the loading view with the screen's padding in place of the list.
    customDataLoading(values = values)
}

internal fun filterPartiesByName(parties: List<PartyWithGameInfo>, searchTextState: MutableState<String>): PersistentList<PartyWithGameInfo> {
    // With empty search text, every party is returned in its original order, copied into a
    // persistent list.
    return if (readStringState(searchTextState).isNotEmpty()) {
        // The match ignores case, and a null partyName never matches because of the == true test.
        // Example: the text "dra" over names "Dragons", "Hydra" and null keeps "Dragons" and
        // "Hydra" and drops the null.
        val result = parties.filter { it.party.partyName?.contains(readStringState(searchTextState), true) == true }.toPersistentList()
        result
    } else {
        parties.toPersistentList()
    }
}

internal fun setSearchText(state: MutableState<String>, text: String) {
    // Writing the text makes composables that read this state recompose, so the filtered list
    // follows each edit.
    state.value = text
}

internal fun clearSearchText(state: MutableState<String>) {
    // The empty string makes filterPartiesByName return the full list again.
    state.value = ""
}
