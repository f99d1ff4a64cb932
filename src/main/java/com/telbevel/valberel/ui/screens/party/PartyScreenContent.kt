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
//   fun PartyBottomSheet(info: PartyWithGameInfo?, list: ImmutableList<PartyWithGameInfo>?, model: PartyViewModel, state: SheetState, onDismiss: () -> Unit)
//   fun PartyBottomSheetContent(info: PartyWithGameInfo?, list: ImmutableList<PartyWithGameInfo>?, gameList: ImmutableList<*>?, onHide: () -> Unit, onSubmit: (PartyWithGameInfo) -> Unit, modifier: Modifier = Modifier)
//   fun PartyListContent(values: PaddingValues, state: PartyContract.State, requester: FocusRequester, onSelect: (PartyWithGameInfo) -> Unit)
//   fun PartyDetail(modifier: Modifier, model: PartyViewModel)
//   suspend fun hideKeyboardAndSheet(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, sheetState: SheetState)
//   suspend fun submitPartyFromSheet(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, info: PartyWithGameInfo, selectedParty: PartyWithGameInfo?, viewModel: PartyViewModel, sheetState: SheetState)

private fun setFlagOne(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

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

/**
 * True only when partyList holds success data with at least one entry. Loading, failure and an
 * empty success all give false.
 */
internal fun hasPartyData(state: State<PartyContract.State>): Boolean {
    val list = readPartyState(state).partyList.getSuccessDataOrNull()
    return list != null && list.isNotEmpty()
}

@Composable
internal fun showAppMessage(s: String) {
    // An empty string shows nothing, so callers can pass "" to mean "no message".
    if (s.isNotEmpty()) {
        AppMessage(s)
    }
}

@Composable
internal fun snackbarHost(state: SnackbarHostState) {
    SnackbarHost(hostState = state, modifier = Modifier.snackbarModifier())
}

/**
 * The selection is cleared before the sheet opens, so a null info tells the sheet it is adding a
 * new party rather than editing the last one picked.
 */
private fun clearAndShowSheet(state: MutableState<PartyWithGameInfo?>, state1: MutableState<Boolean>) {
    state.value = null
    setBooleanState(state1, true)
}

@Composable
internal fun addPartyButton(
    requester: androidx.compose.ui.focus.FocusRequester,
    state: MutableState<PartyWithGameInfo?>,
    state1: MutableState<Boolean>,
) {
    // The button carries the same focus requester that is passed to the party list, so focus can
    // be moved to it.
    FloatingActionButton(
        onClick = { clearAndShowSheet(state, state1) },
        modifier = Modifier.focusRequester(requester),
    ) { AddPartyIcon() }
}

/**
 * The open flag is lowered before the selection is cleared, so the sheet leaves composition before
 * its info goes null.
 */
private fun closeSheetAndClear(state: MutableState<Boolean>, state1: MutableState<PartyWithGameInfo?>) {
    setBooleanState(state, false)
    state1.value = null
}

/**
 * The selection is set before the open flag is raised, so the sheet's first composition already
 * sees the chosen party.
 */
private fun selectPartyAndOpen(state: MutableState<PartyWithGameInfo?>, state1: MutableState<Boolean>, info: PartyWithGameInfo) {
    state.value = info
    setBooleanState(state1, true)
}

@Composable
internal fun partyScreenContent(
    model: PartyViewModel,
    state: SheetState,
    requester: FocusRequester,
    state1: MutableState<Boolean>,
    state2: MutableState<PartyWithGameInfo?>,
    state3: State<PartyContract.State>,
    values: PaddingValues,
) {
    // The sheet exists in the composition only while the open flag is true. The list passed to it
    // is null until partyList holds success data.
    if (state1.value) {
        val value = state2.value
        val list = readPartyState(state3).partyList.getSuccessDataOrNull()?.toImmutableList()
        PartyBottomSheet(value, list, model, state) { closeSheetAndClear(state1, state2) }
    }
    val state4 = readPartyState(state3)
    PartyListContent(values, state4, requester, { selectPartyAndOpen(state2, state1, it) }) {
        model.onIntent(PartyContract.Intent.DeleteParty(it.party))
    }
}

@Composable
private fun partyDetailRecomposed(modifier: Modifier, model: PartyViewModel) {
    PartyDetail(modifier, model)
}

// Runs the dismiss callback once the sheet has finished hiding.
private fun onSheetHidden(state: SheetState, function: () -> Unit, e: Throwable?) {
    if (!state.isVisible) {
        function()
    }
}

private fun hideSheetAnimated(
    scope: CoroutineScope,
    manager: FocusManager,
    controller: SoftwareKeyboardController?,
    state: SheetState,
    function: () -> Unit,
) {
    // The dismiss callback runs from invokeOnCompletion, after the hide block has finished or
    // failed, and only if the sheet is no longer visible. If the hide is cancelled while the sheet
    // is still showing, the callback is skipped and the sheet stays open with its selection kept.
    scope.launch { hideKeyboardAndSheet(manager, controller, state) }.invokeOnCompletion {
        onSheetHidden(state, function, it)
    }
}

/**
 * The completion cause e is not read, so success, failure and cancellation are treated alike and
 * only the sheet's visibility decides.
 */
private fun onSheetSettled(state: SheetState, function: () -> Unit, e: Throwable?) {
    if (!state.isVisible) {
        function()
    }
}

private fun submitPartyAndHide(
    scope: CoroutineScope,
    manager: FocusManager,
    controller: SoftwareKeyboardController?,
    info: PartyWithGameInfo?,
    model: PartyViewModel,
    state: SheetState,
    function: () -> Unit,
    info1: PartyWithGameInfo,
) {
    // Same completion rule as hideSheetAnimated: after the submit block ends, the sheet is
    // dismissed only if it is no longer visible. A submit that fails before hiding leaves the
    // sheet open, so the entered data stays on screen.
    scope.launch { submitPartyFromSheet(manager, controller, info1, info, model, state) }.invokeOnCompletion {
        onSheetSettled(state, function, it)
    }
}

@Composable
internal fun partyBottomSheetContent(
    model: PartyViewModel,
    info: PartyWithGameInfo?,
    list: ImmutableList<PartyWithGameInfo>?,
    scope: CoroutineScope,
    manager: FocusManager,
    controller: SoftwareKeyboardController?,
    state: SheetState,
    function: () -> Unit,
    scope1: ColumnScope,
) {
    // The game list is read from the view model at composition time and is null unless gameList
    // holds success data.
    val list1 = model.state.value.gameList.getSuccessDataOrNull()?.toImmutableList()
    PartyBottomSheetContent(info, list ?: persistentListOf(), list1, {
        hideSheetAnimated(scope, manager, controller, state, function)
    }, {
        info1 -> submitPartyAndHide(scope, manager, controller, info, model, state, function, info1)
    })
}

@Composable
private fun partyBottomSheetRecomposed(
    info: PartyWithGameInfo?,
    list: ImmutableList<PartyWithGameInfo>?,
    model: PartyViewModel,
    state: SheetState,
    function: () -> Unit,
) {
    PartyBottomSheet(info, list, model, state, function)
}

@Composable
internal fun partyListLoading(values: PaddingValues) {
    customDataLoading(values = values)
}

internal fun filterPartiesByName(list: List<PartyWithGameInfo>, state: MutableState<String>): PersistentList<PartyWithGameInfo> {
    // An empty query returns every party. Otherwise the match is a case-insensitive substring, so
    // "ram" matches "Ramesh" and "Shriram". A party with a null partyName never matches a
    // non-empty query.
    return if (readStringState(state).isNotEmpty()) {
        // The query is read again for each item rather than once, so it should not change while
        // the filter runs.
        val result = list.filter { it.party.partyName?.contains(readStringState(state), true) == true }.toPersistentList()
        result
    } else {
        list.toPersistentList()
    }
}

internal fun setSearchText(state: MutableState<String>, s: String) {
    state.value = s
}

/**
 * An empty string is what makes filterPartiesByName return the full list.
 */
internal fun clearSearchText(state: MutableState<String>) {
    state.value = ""
}
