/*
 * Builds the party list screen body, with a search field over a scrolling party list that is
 * filtered by the text held in a shared search state, and adds keyed party rows to a lazy list.
 * The search field both shows and writes that same MutableState, so each keystroke recomposes the
 * body and refilters the list. The rest are small helpers that write form text into caller-owned
 * MutableState holders and, for required fields, set error flags and messages in the same call.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.SearchField
import kotlinx.collections.immutable.ImmutableList
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.no_data_found

@Composable
internal fun PartyScreenBody(
    padding: PaddingValues,
    searchState: MutableState<String>,
    searchFocusRequester: FocusRequester,
    onPartyClick: (PartyWithGameInfo) -> Unit,
    parties: List<PartyWithGameInfo>,
    onDelete: (PartyWithGameInfo) -> Unit,
) {
    val query = readStringState(searchState)
    // The remember keys rebuild the derived state whenever the query or the parties list changes,
    // so a new parties list is refiltered even if the query stays the same.
    val filteredParties = remember(
        query,
        parties
    ) { derivedStateOf { filterPartiesByName(parties, searchState) } }
    val partyList = readPartyList(filteredParties)
    val isListEmpty = partyList.isEmpty()
    val searchQuery = readStringState(searchState)
    Column(
        modifier = Modifier.padding(padding).fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        SearchField(
            value = searchQuery,
            onValueChange = { setSearchText(searchState, it) },
            onClear = { clearSearchText(searchState) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).focusRequester(searchFocusRequester),
            isError = isListEmpty && searchQuery.isNotEmpty()
        )
        Spacer(modifier = Modifier.height(10.dp))
        PartyListScrollArea(partyList, onPartyClick, onDelete)
    }
}

/**
 * errorMessage is accepted but not passed on, so the empty view shows the same text whatever the
 * error was.
 */
@Composable
internal fun PartyEmptyState(
    errorMessage: String,
    paddingValues: PaddingValues
) {
    CustomErrorCard(
        errorString = Res.string.no_data_found,
        values = paddingValues
    )
}

internal fun LazyListScope.PartyListItems(
    items: ImmutableList<PartyWithGameInfo>,
    onPartyClick: (PartyWithGameInfo) -> Unit,
    onDelete: (PartyWithGameInfo) -> Unit,
) {
    // Keys give each row a stable identity across reorders and deletions; two parties with the
    // same partyID would give duplicate keys, which LazyList rejects with an exception.
    items(
        count = items.size,
        key = { items[it].party.partyID }
    ) { index ->
        PartyListItem(index, items, onPartyClick, onDelete)
    }
}

private fun setNameText(setter: MutableState<String>, text: String) {
    setter.value = text
}

// Party codes are always stored in upper case
private fun setUppercaseText(setter: MutableState<String>, text: String) {
    // String.uppercase() ignores the device locale, so "ab1" always becomes "AB1".
    setter.value = text.uppercase()
}

private fun setMobileText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setCityText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setCommissionText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setRateText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setPartnershipText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setSelectedIndex(setter: MutableIntState, index: Int) {
    // intValue writes the primitive int, so the value is not boxed as it would be in a
    // MutableState<Int>.
    setter.intValue = index
}

private fun setOpenText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setCloseText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setJodiText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setPanaText(setter: MutableState<String>, text: String) {
    setter.value = text
}

private fun setNoteText(setter: MutableState<String>, text: String) {
    setter.value = text
}

internal fun onRequiredTextChange(
    message: String,
    onValueChange: (String) -> Unit,
    errorMessage: MutableState<String>,
    isError: MutableState<Boolean>,
    text: String
) {
    // The caller picks the message; the flag alone controls whether it is shown.
    errorMessage.value = message
    onValueChange(text)
    // Only a zero-length value counts as missing, so " " clears the error.
    isError.value = text.isEmpty()
}

// Validates the party code: required and at least 2 characters long
internal fun onPartyCodeChange(
    onValueChange: (String) -> Unit,
    errorMessage: MutableState<String>,
    isError: MutableState<Boolean>,
    text: String
) {
    // For "" the length check below replaces this message, leaving "at least 2 characters long"
    // with isError true; "A" gives the same result, and "AB" keeps "Enter Party Code" with isError
    // false.
    errorMessage.value = "Enter Party Code"
    isError.value = text.isEmpty()
    if (text.length < 2) {
        errorMessage.value = "at least 2 characters long"
        isError.value = true
    }
    // The value is forwarded only after the error state is final, so one edit updates both the
    // text and its error.
    onValueChange(text)
}

internal fun forwardTextChange(onValueChange: (String) -> Unit, text: String) {
    onValueChange(text)
}

internal fun forwardValueChange(onValueChange: (String) -> Unit, text: String) {
    onValueChange(text)
}

// "-1" marks that no option is selected
private fun selectOption(selected: MutableState<String>, isUnselected: MutableState<Boolean>, value: String) {
    selected.value = value
    // Only the exact string "-1" marks the choice as unselected; every other value, "" included,
    // counts as a selection.
    isUnselected.value = value == "-1"
}

private fun onNameChange(onValueChange: (String) -> Unit, isError: MutableState<Boolean>, text: String) {
    onValueChange(text)
    // The text is forwarded before the flag is set, and only an empty string is flagged, so a
    // value of spaces passes.
    isError.value = text.isEmpty()
}

private fun onMobileChange(onValueChange: (String) -> Unit, isError: MutableState<Boolean>, text: String) {
    onValueChange(text)
    isError.value = text.isEmpty()
}

private fun onCityChange(onValueChange: (String) -> Unit, isError: MutableState<Boolean>, text: String) {
    onValueChange(text)
    isError.value = text.isEmpty()
}
