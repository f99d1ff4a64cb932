/*
 * Builds a searchable party picker: a text field anchored to an exposed dropdown menu whose items
 * come from a derived, filtered list of parties. TpPartyDropdown holds the shared state (open
 * flag, field text, typed flag) and passes it down. PartyNameField connects typing, focus changes
 * and the trailing toggle button to that state, and PartyDropdownItems renders one menu item per
 * filtered party. Typing capitalizes words and turns filtering on, while picking an item turns it
 * off, fills in the full name and, after a short delay, reports the party ID and moves focus on.
 * Losing focus closes the menu and may complete the text to a matching party.
 */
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

/**
 * Waits 50 ms, then opens the menu; it is launched from the focus handler, so the open runs after
 * that handler has returned.
 */
private suspend fun openMenuAfterFocusDelay(onExpandedChange: (Boolean) -> Unit) {
    kotlinx.coroutines.delay(50)
    onExpandedChange(true)
}

/**
 * Runs after a pick has already closed the menu and set the text: after 50 ms it reports the party
 * ID and only then requests focus on the next field, so the caller receives the ID before focus
 * leaves the name field.
 */
private suspend fun selectPartyEffect(
    onPartyIdSelected: (String) -> Unit,
    party: Party,
    nextFocusRequester: FocusRequester
) {
    kotlinx.coroutines.delay(50)
    onPartyIdSelected(party.partyID)
    nextFocusRequester.requestFocus()
}

/**
 * Returns the parties to show. With filtering off it is the whole list; with it on, only parties
 * whose name starts with the search text, ignoring case, so "ab" keeps "Abbot" but not "Cab". A
 * null list gives an empty list in both cases.
 */
internal fun filterParties(
    list: List<Party>?,
    filterEnabledState: MutableState<Boolean>,
    searchState: MutableState<String>
): List<Party> =
    if (readFilterEnabled(filterEnabledState)) {
        // Parties with a null name never pass the filter, and an empty search text lets every
        // named party through.
        list?.filter {
            it.partyName?.startsWith(readSearchText(searchState), ignoreCase = true) == true
        } ?: emptyList()
    } else {
        list ?: emptyList()
    }

/**
 * Emits one menu item per party in the filtered list, in list order.
 */
@Composable
private fun PartyDropdownItems(
    filteredPartiesState: State<List<Party>>,
    onExpandedChange: (Boolean) -> Unit,
    scope: CoroutineScope,
    onPartyIdSelected: (String) -> Unit,
    nextFocusRequester: FocusRequester,
    typedState: MutableState<Boolean>,
    searchTextState: MutableState<String>,
    columnScope: ColumnScope
) {
        for (p in readFilteredParties(filteredPartiesState)) {
            // Each click handler is remembered per party and callback set; typedState and
            // searchTextState are not keys because they are the same remembered state objects on
            // every recomposition.
            DropdownMenuItem(
                text = { PartyMenuItemText(p) },
                onClick = remember(
                    p,
                    onExpandedChange,
                    scope,
                    onPartyIdSelected,
                    nextFocusRequester
                ) { { selectParty(p, onExpandedChange, scope, typedState, searchTextState, onPartyIdSelected, nextFocusRequester) } },
                modifier = Modifier.uiModifier(),
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
            )
        }
}

private fun handleNameFocusChange(
    scope: CoroutineScope,
    onExpandedChange: (Boolean) -> Unit,
    searchTextState: MutableState<String>,
    filteredPartiesState: State<List<Party>>,
    onPartyIdSelected: (String) -> Unit,
    focusState: androidx.compose.ui.focus.FocusState
) {
    // Gaining focus opens the menu after a 50 ms delay, in a coroutine on the given scope.
    if (focusState.isFocused) scope.launch { openMenuAfterFocusDelay(onExpandedChange) }
    // On losing focus the menu closes; a party whose name equals the text is taken first, otherwise
    // the first party in list order whose name starts with the text, replacing it with the full name.
    if (!focusState.isFocused) {
        onExpandedChange(false)
        if (readSearchText(searchTextState).isNotEmpty()) {
            // The search runs over the current filtered list, which is every party when the text
            // was not typed. The exact match is case-sensitive but the prefix match is not: with
            // "Bob" and "Bobby" and text "bob", "Bob" is taken as the first prefix match.
            val matched = readFilteredParties(filteredPartiesState).firstOrNull {
                it.partyName == readSearchText(searchTextState)
            } ?: readFilteredParties(filteredPartiesState).firstOrNull {
                it.partyName?.startsWith(readSearchText(searchTextState), ignoreCase = true) == true
            }
            // With no match the typed text stays as it is and no ID is reported.
            if (matched != null) {
                // Replacing the text leaves the typed flag unchanged, so a filtered menu is then
                // filtered by the full name.
                searchTextState.value = matched.partyName ?: ""
                onPartyIdSelected(matched.partyID)
            }
        }
    }
}

/**
 * Sends both forward and backward focus moves to nextFocusRequester; with null, both fall back to
 * the default focus order.
 */
private fun applyFocusOrder(
    nextFocusRequester: FocusRequester?,
    properties: androidx.compose.ui.focus.FocusProperties
) {
    properties.next = nextFocusRequester ?: FocusRequester.Default
    properties.previous = nextFocusRequester ?: FocusRequester.Default
}


/**
 * Title-cases only a lowercase first character; an empty string, or one starting with a digit or a
 * capital, comes back unchanged.
 */
private fun capitalizeFirst(s: String) = s.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

/**
 * Handles each keystroke: it splits on single spaces and capitalizes each word, so "north bay co"
 * becomes "North Bay Co", and runs of spaces survive because the empty pieces are joined back. It
 * also marks the text as typed, which turns filtering on.
 */
private fun updateCapitalizedName(
    typedState: MutableState<Boolean>,
    nameState: MutableState<String>,
    text: String
) {
    val capitalized = text.split(" ").joinToString(" ") { capitalizeFirst(it) }
    setTypedState(typedState, true)
    nameState.value = capitalized
}

/**
 * Draws the open or closed arrow and registers it as the secondary editable anchor of the menu
 * box, separate from the text field's primary anchor.
 */
@Composable
private fun DropdownTrailingIcon(expanded: Boolean, menuBoxScope: androidx.compose.material3.ExposedDropdownMenuBoxScope) {
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded,
        with(menuBoxScope) {
            Modifier.menuAnchor(ExposedDropdownMenuAnchorType.SecondaryEditable)
        }
    )
}

private fun toggleExpanded(onExpandedChange: (Boolean) -> Unit, expanded: Boolean) {
    // The menu is toggled from the expanded value this lambda was remembered with; remembering on
    // expanded rebuilds the lambda when that value changes.
    onExpandedChange(!expanded)
}

/**
 * Wraps the trailing arrow in a button, so tapping it toggles the menu.
 */
@Composable
private fun DropdownToggleButton(
    onExpandedChange: (Boolean) -> Unit,
    expanded: Boolean,
    menuBoxScope: androidx.compose.material3.ExposedDropdownMenuBoxScope
) {
    IconButton(remember(onExpandedChange, expanded) { { toggleExpanded(onExpandedChange, expanded) } }) {
        DropdownTrailingIcon(expanded, menuBoxScope)
    }
}

private fun dismissDropdown(onExpandedChange: (Boolean) -> Unit) {
    onExpandedChange(false)
}

/**
 * A party with a null name is shown as an empty item.
 */
@Composable
private fun PartyMenuItemText(party: Party) {
    CustomBodyText(party.partyName ?: "")
}

/**
 * Clearing the typed flag makes the menu list every party the next time it opens. Setting the text
 * to the full name before focus moves means a later focus-loss check finds it as an exact match.
 */
private fun selectParty(
    party: Party,
    onExpandedChange: (Boolean) -> Unit,
    scope: CoroutineScope,
    typedState: MutableState<Boolean>,
    nameState: MutableState<String>,
    onPartyIdSelected: (String) -> Unit,
    nextFocusRequester: FocusRequester
) {
    setTypedState(typedState, false)
    nameState.value = party.partyName ?: ""
    onExpandedChange(false)
    // Reporting and the focus move are deferred to a coroutine, so this returns right after
    // closing the menu.
    scope.launch { selectPartyEffect(onPartyIdSelected, party, nextFocusRequester) }
}

/**
 * Lays out the editable field as the menu's primary anchor, with the dropdown menu below it, both
 * inside the caller's menu box scope.
 */
@Composable
private fun PartyNameField(
    modifier: Modifier,
    focusRequester: FocusRequester,
    scope: CoroutineScope,
    onExpandedChange: (Boolean) -> Unit,
    filteredPartiesState: State<List<Party>>,
    onPartyIdSelected: (String) -> Unit,
    nextFocusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    expanded: Boolean,
    searchTextState: MutableState<String>,
    typedState: MutableState<Boolean>,
    label: String,
    menuBoxScope: ExposedDropdownMenuBoxScope
) {
    // The field shows the search text, and its change handler is remembered without keys because
    // it captures only the two remembered state objects.
    AppTextField(
        readSearchText(searchTextState),
        remember { { it -> updateCapitalizedName(typedState, searchTextState, it) } },
        with(menuBoxScope) {
            // Padding, full width and the focus requester are applied before the menu anchor; the
            // focus and focus-order lambdas are remembered on the callbacks they capture.
            modifier.padding(Dp(6.0F)).fillMaxWidth().focusRequester(focusRequester)
                .onFocusChanged(
                    remember(scope, onExpandedChange, filteredPartiesState, onPartyIdSelected) { { focusState ->
                        handleNameFocusChange(
                            scope,
                            onExpandedChange,
                            searchTextState,
                            filteredPartiesState,
                            onPartyIdSelected,
                            focusState
                        )
                    } }
                ).focusProperties(remember(nextFocusRequester) { { properties ->
                    applyFocusOrder(
                        nextFocusRequester,
                        properties
                    )
                } }).menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable)
        },
        textStyle = MaterialTheme.typography.labelMedium,
        shape = MaterialTheme.shapes.medium,
        interactionSource = interactionSource,
        singleLine = true,
        leadingIcon = {
            ThirdPartyCommiInfoText(label)
        },
        trailingIcon = {
            DropdownToggleButton(onExpandedChange, expanded, menuBoxScope)
        }
    )
    val modifier = Modifier
    val shape = MaterialTheme.shapes.medium
    // Any dismiss request, such as a tap outside the menu, closes it.
    val onClose = remember(onExpandedChange) { { dismissDropdown(onExpandedChange) } }
    val content: @Composable ColumnScope.() -> Unit = {
        PartyDropdownItems(filteredPartiesState, onExpandedChange, scope, onPartyIdSelected, nextFocusRequester, typedState, searchTextState, this)
    }
    // Menu height is capped at 280 dp, so a long list stays within that height.
    val menuModifier = modifier.heightIn(
        max = Dp(280.0f)
    ).uiModifier()
    menuBoxScope.ExposedDropdownMenu(
        expanded = expanded,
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
    // Coroutines for the delayed open and the selection run in this composition's scope and are
    // cancelled when it leaves.
    val scope = rememberCoroutineScope()
    var expanded by remember { mutableStateOf(false) }
    // Seeded once from selectedPartyName; later changes to that argument do not reset the text.
    val searchText = remember { mutableStateOf(selectedPartyName) }
    // True while the text comes from typing; a picked party clears it so the menu shows all parties.
    val typed = remember { mutableStateOf(false) }
    // Rebuilt when parties changes; in between, derivedStateOf recomputes the list when state read
    // inside filterParties changes, with the typed flag serving as the filter switch.
    val filtered = remember(parties) {
        derivedStateOf { filterParties(parties?.map { it.party }, typed, searchText) }
    }
    // Tab while the menu is open closes it and moves on to the next field.
    Column(modifier = modifier.onPreviewKeyEvent(
        ThirdPartyInfoKeyHandler(expanded, { expanded = it }, scope, typed, nextFocusRequester)
    )) {
        // The box's own expand requests write the same flag that the field, the button and the
        // items change.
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
        // The error line is composed only while isError is true.
        if (isError) {
            Text(
                text = errorText,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
