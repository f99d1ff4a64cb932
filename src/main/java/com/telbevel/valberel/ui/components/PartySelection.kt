/*
 * Provides two form sections for choosing a party: a searchable dropdown field and a short code
 * field with inline completion. In PartySelection, the typed text narrows the menu by name prefix.
 * Losing focus or picking a menu item fixes the text to a party's name and reports it through
 * onPartySelected. Tab or a selection then hands focus to the caller's FocusRequester.
 * PartyCodeSection looks up the first party whose name starts with the typed value and shows the
 * rest of that name as a gray hint and the whole name beside the field. Tab, a keyboard action or
 * losing focus writes that name back through onValueChange. Each composable keeps its own
 * remembered state, and both wait 200 ms before their first focus request.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.animateBounds
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.util.extensions.pointerCursor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add_new_party
import kotlin.time.Duration.Companion.milliseconds

/**
 * Shows a titled card whose editable field anchors a dropdown of parties plus an "add new party"
 * entry. All state is local to this call, so the caller learns of a choice only through
 * onPartySelected and learns of add requests only through onAddPartyClick. focusRequester is the
 * target that focus moves to afterwards; it is not attached to this field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartySelection(
    title: String,
    label: String,
    isError: Boolean,
    errorMessage: String,
    parties: ImmutableList<PartyWithGameInfo>?,
    onPartySelected: (PartyWithGameInfo) -> Unit,
    onAddPartyClick: () -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    initialPartyName: String = "",
    focusRequester: FocusRequester? = null,
    focusNextOnStart: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
) {
    // Attached to the text field below. It is separate from the focusRequester parameter, which
    // always points at the next field.
    val textFieldFocusRequester = remember { FocusRequester() }
    // Saved across recreation. initialPartyName is read only when this state is first created, so
    // later changes to that argument do not replace what is shown.
    var partyName by rememberSaveable { mutableStateOf(initialPartyName) }
    // False shows every party; typing sets it to true and a menu pick or Tab resets it. It is not
    // saveable, so after recreation the menu starts unfiltered again.
    var isFiltering by remember { mutableStateOf(false) }
    // Case-insensitive prefix filter over the names. Parties without a name never pass it. For
    // example, with names "Alpha", "Beta" and "alpine" and a typed "Al", the result is Alpha and
    // alpine. An empty text while filtering keeps every named party, and null parties give an
    // empty list.
    val filteredParties by remember(parties, partyName, isFiltering) {
        derivedStateOf {
            if (!isFiltering) {
                parties ?: emptyList()
            } else {
                parties?.filter {
                    it.party.partyName?.startsWith(partyName, ignoreCase = true) == true
                } ?: emptyList()
            }
        }
    }

    // Runs once when the section enters composition. The 200 ms wait comes before either request.
    // With focusNextOnStart set and no focusRequester, nothing is focused.
    LaunchedEffect(Unit) {
        if (!focusNextOnStart) {
            delay(200.milliseconds)
            textFieldFocusRequester.requestFocus()
        } else {
            delay(200.milliseconds)
            focusRequester?.requestFocus()
        }
    }

    // The pair is handed to ExposedDropdownMenuBox, so the box's own anchor clicks and this code
    // both drive the same flag.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // The keyboard check is skipped on the first run of the effect below.
    var skipKeyboardCheck by remember { mutableStateOf(true) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Restarts on every change of expanded, so a second toggle within the 200 ms delay cancels the
    // pending check. After the delay, a menu that is closed hides the soft keyboard unless the
    // text equals some listed name, ignoring case. filteredParties and partyName are read when the
    // check runs, not when expanded changed.
    LaunchedEffect(expanded) {
        delay(200.milliseconds)
        if (skipKeyboardCheck) {
            skipKeyboardCheck = false
            return@LaunchedEffect
        }
        // contentEquals with ignoreCase treats "alpha" and "Alpha" as equal, so typing a full name
        // in any case keeps the keyboard up.
        val exactMatch =
            filteredParties.firstOrNull {
                it.party.partyName?.contentEquals(partyName, ignoreCase = true) == true
            }
        if (!expanded && exactMatch == null) {
            keyboardController?.hide()
        }
    }

    // Focus and expansion changes are launched here so they run after the current callback rather
    // than inside it.
    val scope = rememberCoroutineScope()

    CustomCard(
        modifier =
            modifier
                .fillMaxWidth()
                .animateContentSize(),
        shape = MaterialTheme.shapes.large,
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            ),
    ) {
        // The title takes 0.2 of the width and the dropdown takes 0.8; the error row below uses a
        // similar split.
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = title,
                modifier =
                    Modifier
                        .weight(0.2f)
                        .padding(start = 3.dp)
                        .padding(horizontal = 6.dp),
            )

            // SELECTING Party Number
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = setExpanded,
                modifier =
                    Modifier
                        .weight(0.8f)
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.Tab && expanded) {
                                // Only while the menu is open, Tab closes it, drops the filter and
                                // moves focus to focusRequester. Returning true consumes the key.
                                // With the menu closed the key passes through and the
                                // focusProperties below send default traversal to the same target.
                                setExpanded(false)
                                isFiltering = false
                                scope.launch {
                                    focusRequester?.requestFocus()
                                }
                                true
                            } else {
                                false
                            }
                        },
            ) {
                // Its modifier chain ties the field to textFieldFocusRequester, to the menu as its
                // primary editable anchor, and to focus-driven opening and completion.
                AppTextField(
                    value = partyName,
                    onValueChange = {
                        val capitalized =
                            it.split(" ").joinToString(" ") {
                                // Capitalizes each space-separated word: "new york" becomes "New
                                // York". Runs of spaces survive because the empty pieces from
                                // split are joined back unchanged. Characters already upper case
                                // or non-letters are kept as typed.
                                it.replaceFirstChar {
                                    if (it.isLowerCase()) {
                                        it.titlecase()
                                    } else {
                                        it.toString()
                                    }
                                }
                            }
                        isFiltering = true
                        partyName = capitalized
                    },
                    modifier =
                        textFieldModifier
                            .padding(vertical = 6.dp)
                            .padding(end = 6.dp)
                            .fillMaxWidth()
                            .focusRequester(textFieldFocusRequester)
                            .onFocusChanged {
                                // Gaining focus opens the menu through a launched coroutine, while
                                // losing focus closes it at once.
                                if (it.isFocused) {
                                    scope.launch {
                                        setExpanded(true)
                                    }
                                }
                                if (!it.isFocused) {
                                    setExpanded(false)
                                    // On losing focus, a non-empty name is completed to the party
                                    // of that name, else to the first party whose name starts with
                                    // it, and that party is reported as selected. If nothing
                                    // matches, the typed text stays and no selection is reported.
                                    if (partyName.isNotEmpty()) {
                                        val newParty =
                                            filteredParties.firstOrNull {
                                                // This first lookup is case-sensitive, unlike the
                                                // prefix fallback. With a typed "alpha" and a party
                                                // "Alpha", it finds nothing, the fallback finds
                                                // "Alpha", and the text is rewritten to "Alpha". The
                                                // search uses filteredParties, which is the full
                                                // list when not filtering.
                                                it.party.partyName == partyName
                                            } ?: filteredParties.firstOrNull {
                                                it.party.partyName?.startsWith(
                                                    partyName,
                                                    ignoreCase = true,
                                                ) == true
                                            }
                                        if (newParty != null) {
                                            partyName = newParty.party.partyName ?: ""
                                            // Called on every focus loss that finds a match, even
                                            // when the same party was already chosen.
                                            onPartySelected(newParty)
                                        }
                                    }
                                }
                            }.focusProperties {
                                // Both forward and backward traversal from this field jump to
                                // focusRequester, or use the default order when none is given.
                                next = focusRequester ?: FocusRequester.Default
                                previous = focusRequester ?: FocusRequester.Default
                            }.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable),
                    textStyle = MaterialTheme.typography.bodyMedium,
                    singleLine = true,
                    maxLines = 1,
                    interactionSource = interactionSource,
                    shape = MaterialTheme.shapes.medium,
                    colors =
                        TextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                            disabledContainerColor = Color.Black,
                            errorContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        ),
                    label = {
                        AppText(
                            text = label,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    },
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                setExpanded(!expanded)
                            },
                            modifier =
                                Modifier
                                    .menuAnchor(ExposedDropdownMenuAnchorType.SecondaryEditable)
                                    .pointerCursor(),
                        ) {
                            // The arrow reflects expanded. A click on the surrounding IconButton
                            // toggles the menu without touching focus or the filter.
                            ExposedDropdownMenuDefaults.TrailingIcon(
                                expanded = expanded,
                                modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.SecondaryEditable),
                            )
                        }
                    },
                )
                // Lists at most 320 dp of content. A dismiss request, such as an outside click,
                // only closes the menu and leaves the text and filter as they are.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = {
                        setExpanded(false)
                    },
                    modifier =
                        Modifier
                            .heightIn(max = 320.dp)
                            .pointerCursor(),
                    shape = MaterialTheme.shapes.medium,
                ) {
                    // The add entry is always the first row, so it stays reachable even when the
                    // filter leaves no parties.
                    Column(Modifier.pointerCursor()) {
                        // ADDING NEW PARTY
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // A click on the row closes the menu before asking for a
                                        // new party.
                                        setExpanded(false)
                                        onAddPartyClick()
                                    }.pointerCursor(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AppText(
                                text = stringResource(Res.string.add_new_party),
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(start = 3.dp)
                                        .padding(horizontal = 6.dp),
                            )
                            // The icon has its own onClick, which calls onAddPartyClick directly.
                            IconButton(
                                onClick = onAddPartyClick,
                                modifier = Modifier.pointerCursor(),
                            ) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                        }
                        HorizontalDivider(Modifier.padding(horizontal = 10.dp))
                        Spacer(Modifier.height(10.dp))
                        // Picking an item clears the filter, so the next opening lists every
                        // party, and shows the chosen name. It closes the menu and then, in a
                        // coroutine, reports the party and moves focus to focusRequester.
                        filteredParties.forEach { selectionOption ->
                            DropdownMenuItem(
                                text = {
                                    AppText(text = selectionOption.party.partyName ?: "")
                                },
                                onClick = {
                                    isFiltering = false
                                    partyName = selectionOption.party.partyName ?: ""
                                    setExpanded(false)
                                    scope.launch {
                                        onPartySelected(selectionOption)
                                        focusRequester?.requestFocus()
                                    }
                                },
                                modifier = Modifier.pointerCursor(),
                                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                            )
                        }
                    }
                }
            }
        }
        // Shown only while isError is set. The 0.24 spacer pushes the message under the field side
        // of the card.
        if (isError) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.weight(0.24f))
                AppText(
                    text = errorMessage,
                    modifier =
                        Modifier
                            .weight(0.76f)
                            .padding(8.dp),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style =
                        MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.error,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        ),
                )
            }
        }
    }
}

/**
 * Card with a title, a centered code field, a read-only field showing the matched party name, and
 * a full-width add button. value is owned by the caller, and every change, including committed
 * suggestions, goes out through onValueChange. onDone is called after Tab or a keyboard action,
 * and onSuggestionChange receives each new suggestion.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PartyCodeSection(
    title: String,
    value: String,
    isError: Boolean,
    errorMessage: String,
    parties: ImmutableList<PartyWithGameInfo>?,
    onValueChange: (String) -> Unit,
    onButtonClick: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    autoFocus: Boolean = false,
    focusRequester: FocusRequester? = null,
    interactionSource: MutableInteractionSource? = null,
    onSuggestionChange: (String) -> Unit = {},
) {
    // A given focusRequester becomes this section's own requester, so the caller can focus the
    // code column with it. Because the remember has no key, a different requester passed later is
    // ignored.
    val codeFocusRequester = remember { focusRequester ?: FocusRequester() }
    // The full name of the current match, or empty when none. It drives the gray hint and what
    // Tab, a keyboard action or focus loss writes back.
    var suggestion by remember { mutableStateOf("") }
    var suggestedPartyName by remember { mutableStateOf("") }

    // Keyed on value and the list size only, so a list that changes without changing size keeps
    // the old suggestion until value changes. For example, "ab" with parties "Abc" and "Abd" picks
    // "Abc", the first in list order. An empty value clears both names.
    LaunchedEffect(value, parties?.size ?: 0) {
        val match =
            if (value.isEmpty()) {
                null
            } else {
                parties?.firstOrNull {
                    it.party.partyName?.startsWith(value, ignoreCase = true) == true
                }
            }
        // Both names are set from the same match here; suggestion feeds the hint and the commit
        // paths, while suggestedPartyName feeds the side field.
        suggestion = match?.party?.partyName ?: ""
        suggestedPartyName = match?.party?.partyName ?: ""
    }

    // Focuses the code field 200 ms after entering composition, and only when autoFocus is set.
    LaunchedEffect(Unit) {
        if (autoFocus) {
            delay(200.milliseconds)
            codeFocusRequester.requestFocus()
        }
    }

    // Also runs once at start with an empty suggestion, so the caller always gets an initial
    // value.
    LaunchedEffect(suggestion, onSuggestionChange) {
        onSuggestionChange(suggestion)
    }

    // Shows the rest of the current suggestion after the typed text.
    val suggestionVisualTransformation =
        remember(suggestion) {
            // Recreated whenever suggestion changes, so filter always reads the current hint.
            object : VisualTransformation {
                override fun filter(text: AnnotatedString): TransformedText {
                    val hint = suggestion
                    // Leaves the text untouched when the hint is no longer than the text or does
                    // not start with it, ignoring case. That covers empty hints and text that
                    // already reached the full name.
                    if (hint.length <= text.length || !hint.startsWith(text.text, ignoreCase = true)) {
                        return TransformedText(text, OffsetMapping.Identity)
                    }
                    // Keeps the typed characters as entered and appends only the remainder in
                    // gray. Typed "AB" with hint "Abc" displays "AB" followed by a gray "c".
                    val transformed =
                        buildAnnotatedString {
                            append(text)
                            withStyle(SpanStyle(color = Color.Gray)) {
                                append(hint.substring(text.length))
                            }
                        }
                    return TransformedText(
                        transformed,
                        object : OffsetMapping {
                            // Original offsets are unchanged because the hint only follows the
                            // original text.
                            override fun originalToTransformed(offset: Int): Int = offset

                            // Offsets inside the gray tail clamp to the end of the typed text, so
                            // the cursor cannot land in the hint. With "AB" and hint "Abc", offset
                            // 3 maps back to 2.
                            override fun transformedToOriginal(offset: Int): Int = offset.coerceAtMost(text.length)
                        },
                    )
                }
            }
        }

    // animateBounds in the card, row and column below share this scope, so they move and resize
    // smoothly when the side name field appears or disappears.
    LookaheadScope {
        val lookaheadScope = this
        CustomCard(
            modifier =
                modifier
                    .fillMaxWidth()
                    .animateBounds(lookaheadScope)
                    .animateContentSize()
                    .onPreviewKeyEvent { event ->
                        if (event.type == KeyEventType.KeyDown && event.key == Key.Tab) {
                            // Tab anywhere in the card writes back the full suggested name, if
                            // any, then calls onDone. Returning true consumes the key, so default
                            // focus traversal never sees it.
                            if (suggestion.isNotEmpty()) {
                                onValueChange(suggestion)
                            }
                            onDone()
                            true
                        } else {
                            false
                        }
                    }.onFocusChanged {
                        // When the observed focus state reports unfocused and a suggestion exists,
                        // the name is written back. Once value equals the name, the lookup above
                        // finds the same party and the suggestion stays.
                        if (!it.isFocused && suggestion.isNotEmpty()) {
                            onValueChange(suggestion)
                        }
                    },
            shape = MaterialTheme.shapes.large,
            colors =
                CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                ),
        ) {
            // The title takes 0.2 of the width and the field group takes 0.8, matching
            // PartySelection.
            Row(
                Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(
                    text = title,
                    modifier =
                        Modifier
                            .weight(0.2f)
                            .padding(start = 3.dp)
                            .padding(horizontal = 6.dp),
                )
                Row(
                    Modifier
                        .animateBounds(lookaheadScope)
                        .animateContentSize()
                        .weight(0.8f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        Modifier
                            .animateBounds(lookaheadScope)
                            .animateContentSize()
                            .weight(1f)
                            .sizeIn(minWidth = 100.dp)
                            .focusRequester(codeFocusRequester)
                            .padding(top = 6.dp)
                            .padding(end = 6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The typed code is shown through the hint transformation with a maxLength
                        // of 3. Every keyboard action runs the same write-back-then-onDone
                        // sequence as Tab.
                        AppTextField(
                            value = value,
                            onValueChange = onValueChange,
                            modifier = Modifier.padding(start = 2.dp),
                            textStyle =
                                MaterialTheme.typography.bodyMedium.copy(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center,
                                ),
                            visualTransformation = suggestionVisualTransformation,
                            keyboardType = KeyboardType.Text,
                            capitalization = KeyboardCapitalization.Characters,
                            keyboardActions =
                                KeyboardActions(
                                    onAny = {
                                        if (suggestion.isNotEmpty()) {
                                            onValueChange(suggestion)
                                        }
                                        onDone()
                                    },
                                ),
                            singleLine = true,
                            interactionSource = interactionSource,
                            shape = MaterialTheme.shapes.medium,
                            maxLength = 3,
                            colors =
                                TextFieldDefaults.colors(
                                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                    disabledContainerColor = Color.Black,
                                    errorContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                ),
                        )
                        // The error text sits directly under the code field inside the same
                        // column, so it shares the column's width.
                        if (isError) {
                            AppText(
                                text = errorMessage,
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.error,
                                textAlign = TextAlign.Center,
                                style =
                                    MaterialTheme.typography.bodyMedium.copy(
                                        color = MaterialTheme.colorScheme.error,
                                        fontSize = 12.sp,
                                        textAlign = TextAlign.Start,
                                    ),
                            )
                        }
                    }
                    // Slides in only while a party name is matched. It is read-only with a no-op
                    // change handler, so the name cannot be edited here.
                    AnimatedVisibility(visible = suggestedPartyName.isNotEmpty()) {
                        AppTextField(
                            value = suggestedPartyName,
                            onValueChange = {},
                            modifier =
                                Modifier
                                    .pointerCursor()
                                    .sizeIn(maxWidth = 180.dp)
                                    .padding(vertical = 6.dp)
                                    .padding(end = 6.dp),
                            textStyle =
                                MaterialTheme.typography.bodyMedium.copy(
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center,
                                ),
                            readOnly = true,
                            singleLine = true,
                            shape = MaterialTheme.shapes.medium,
                            colors =
                                TextFieldDefaults.colors(
                                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                    disabledContainerColor = Color.Black,
                                    errorContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent,
                                ),
                        )
                    }
                }
            }
            // Calls onButtonClick and nothing else; it does not touch the typed code or the
            // suggestion.
            OutlinedButton(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.small,
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}
