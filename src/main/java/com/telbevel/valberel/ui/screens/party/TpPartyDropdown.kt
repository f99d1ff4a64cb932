package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.Dp
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.AppTextField
import com.telbevel.valberel.util.extensions.uiModifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun focusNameEffect(function: (Boolean) -> Unit) {
    kotlinx.coroutines.delay(50)
    function(true)
}

private suspend fun selectPartyEffect(
    function1: (String) -> Unit,
    party: Party,
    requester: FocusRequester
) {
    // The 50 ms pause lets the menu collapse and the text update settle before the party ID is
    // reported and focus moves on.
    kotlinx.coroutines.delay(50)
    function1(party.partyID)
    requester.requestFocus()
}

internal fun filterParties(
    list: List<Party>?,
    flagState: MutableState<Boolean>,
    searchState: MutableState<String>
): List<Party> =
    if (readFlagFifteen(flagState)) {
        list?.filter {
            // Prefix match ignoring case, so "ra" keeps "Ramesh" and "RAJU"; parties with a null
            // name never match.
            it.partyName?.startsWith(getFilterText(searchState), ignoreCase = true) == true
        } ?: emptyList()
    } else {
        list ?: emptyList()
    }

@Composable
private fun PartyDropdownItems(
    state: State<List<Party>>,
    function: (Boolean) -> Unit,
    scope: CoroutineScope,
    function1: (String) -> Unit,
    requester: FocusRequester,
    state1: MutableState<Boolean>,
    state2: MutableState<String>,
    scope1: ColumnScope
) {
        // One item is shown per party in the list read from the state.
        for (p in getParties(state)) {
            DropdownMenuItem(
                text = { PartyMenuItemText(p) },
                onClick = remember(
                    p,
                    function,
                    scope,
                    function1,
                    requester
                ) { { selectParty(p, function, scope, state1, state2, function1, requester) } },
                modifier = Modifier.uiModifier(),
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
            )
        }
}

private fun handleNameFocusChange(
    scope: CoroutineScope,
    function: (Boolean) -> Unit,
    state: MutableState<String>,
    state1: State<List<Party>>,
    function1: (String) -> Unit,
    focusState: androidx.compose.ui.focus.FocusState
) {
    // Opening the menu on focus is delayed by 50 ms rather than done inside the focus callback.
    if (focusState.isFocused) scope.launch { focusNameEffect(function) }
    // On losing focus the menu closes; a party whose name equals the text is taken first, otherwise
    // the first party in list order whose name starts with the text, replacing it with the full name.
    if (!focusState.isFocused) {
        function(false)
        if (getFilterText(state).isNotEmpty()) {
            val matched = getParties(state1).firstOrNull {
                it.partyName == getFilterText(state)
            } ?: getParties(state1).firstOrNull {
                it.partyName?.startsWith(getFilterText(state), ignoreCase = true) == true
            }
            // With no match the typed text is kept as it is and no party ID is reported.
            if (matched != null) {
                state.value = matched.partyName ?: ""
                function1(matched.partyID)
            }
        }
    }
}

private fun applyFocusOrder(
    requester: FocusRequester?,
    properties: androidx.compose.ui.focus.FocusProperties
) {
    // The same requester is used for both focus directions; when none is given a default requester
    // is used for both.
    properties.next = requester ?: FocusRequester.Default
    properties.previous = requester ?: FocusRequester.Default
}


private fun capitalizeFirst(s: String) = s.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

private fun updateCapitalizedName(
    flagState: MutableState<Boolean>,
    nameState: MutableState<String>,
    it: String
) {
    // Each space-separated word gets its first letter title-cased and the rest is left alone, so
    // "ram kumar" becomes "Ram Kumar"; runs of spaces are kept because empty pieces join back
    // unchanged.
    val capitalized = it.split(" ").joinToString(" ") { capitalizeFirst(it) }
    // The flag is set on every typed change, marking the text as user input.
    setFlagEight(flagState, true)
    nameState.value = capitalized
}

@Composable
private fun DropdownTrailingIcon(z: Boolean, scope: androidx.compose.material3.ExposedDropdownMenuBoxScope) {
    ExposedDropdownMenuDefaults.TrailingIcon(
        z,
        with(scope) {
            Modifier.menuAnchor(ExposedDropdownMenuAnchorType.SecondaryEditable)
        }
    )
}

private fun invokeNegated(function: (Boolean) -> Unit, z: Boolean) {
    // The menu is toggled from the expanded value this lambda was remembered with; remembering on
    // z rebuilds the lambda when that value changes.
    function(!z)
}

@Composable
private fun DropdownToggleButton(
    function: (Boolean) -> Unit,
    z: Boolean,
    scope: androidx.compose.material3.ExposedDropdownMenuBoxScope
) {
    IconButton(remember(function, z) { { invokeNegated(function, z) } }) {
        DropdownTrailingIcon(z, scope)
    }
}

private fun dismissDropdown(function: (Boolean) -> Unit) {
    function(false)
}

@Composable
private fun PartyMenuItemText(party: Party) {
    CustomBodyText(party.partyName ?: "")
}

private fun selectParty(
    party: Party,
    function: (Boolean) -> Unit,
    scope: CoroutineScope,
    flagState: MutableState<Boolean>,
    nameState: MutableState<String>,
    function1: (String) -> Unit,
    requester: FocusRequester
) {
    // The flag is cleared before the name is written so this programmatic change is not treated as
    // typed input; typed edits set it again.
    setFlagEight(flagState, false)
    nameState.value = party.partyName ?: ""
    function(false)
    // The ID callback and focus move run in a coroutine after the name text is set and the menu is
    // closed, so the field already shows the chosen name when they fire.
    scope.launch { selectPartyEffect(function1, party, requester) }
}

@Composable
private fun PartyNameField(
    modifier: Modifier,
    requester: FocusRequester,
    scope: CoroutineScope,
    function: (Boolean) -> Unit,
    state: State<List<Party>>,
    function1: (String) -> Unit,
    requester1: FocusRequester,
    source: MutableInteractionSource,
    z: Boolean,
    state1: MutableState<String>,
    state2: MutableState<Boolean>,
    s: String,
    scope1: ExposedDropdownMenuBoxScope
) {
    AppTextField(
        getFilterText(state1),
        remember { { it -> updateCapitalizedName(state2, state1, it) } },
        with(scope1) {
            modifier.padding(Dp(6.0F)).fillMaxWidth().focusRequester(requester)
                .onFocusChanged(
                    remember(scope, function, state, function1) { { focusState ->
                        handleNameFocusChange(
                            scope,
                            function,
                            state1,
                            state,
                            function1,
                            focusState
                        )
                    } }
                ).focusProperties(remember(requester1) { { properties ->
                    applyFocusOrder(
                        requester1,
                        properties
                    )
                } }).menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable)
        },
        textStyle = MaterialTheme.typography.labelMedium,
        shape = MaterialTheme.shapes.medium,
        interactionSource = source,
        singleLine = true,
        leadingIcon = {
            ThirdPartyCommiInfoText(s)
        },
        trailingIcon = {
            DropdownToggleButton(function, z, scope1)
        }
    )
    val modifier = Modifier
    val shape = MaterialTheme.shapes.medium
    // The dismiss lambda only closes the menu and leaves the typed text untouched.
    val onClose = remember(function) { { dismissDropdown(function) } }
    val content: @Composable ColumnScope.() -> Unit = {
        PartyDropdownItems(state, function, scope, function1, requester1, state2, state1, this)
    }
    // The menu height is capped at 280 dp.
    val menuModifier = modifier.heightIn(
        max = Dp(280.0f)
    ).uiModifier()
    scope1.ExposedDropdownMenu(
        expanded = z,
        onDismissRequest = onClose,
        modifier = menuModifier,
        shape = shape,
        content = content
    )
}

/**
 * Third-party picker: a text field over a dropdown of the parties. Typing narrows the menu to the
 * names starting with the text; picking a party (or leaving the field on a matching prefix) reports
 * that party's ID and moves focus to nextFocusRequester. The error text shows under the field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TpPartyDropdown(
    label: String,
    placeholder: String,
    isError: Boolean,
    errorText: String,
    parties: ImmutableList<PartyWithGameInfo>?,
    onSelect: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    selectedPartyName: String = "",
    focusRequester: FocusRequester = remember { FocusRequester() },
    nextFocusRequester: FocusRequester = remember { FocusRequester() },
) {
    val scope = rememberCoroutineScope()
    var expanded by remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf(selectedPartyName) }
    // True while the text comes from typing; a picked party clears it so the menu shows all parties.
    val typed = remember { mutableStateOf(false) }
    val filtered = remember(parties) {
        derivedStateOf { filterParties(parties?.map { it.party }, typed, searchText) }
    }
    // Tab while the menu is open closes it and moves on to the next field.
    Column(modifier = modifier.onPreviewKeyEvent(
        ThirdPartyInfoKeyHandler(expanded, { expanded = it }, scope, typed, nextFocusRequester)
    )) {
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
            PartyNameField(
                Modifier,
                focusRequester,
                scope,
                { expanded = it },
                filtered,
                onSelect,
                nextFocusRequester,
                interactionSource,
                expanded,
                searchText,
                typed,
                label,
                this
            )
        }
        if (isError) {
            Text(
                text = errorText,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
