/*
 * Shows a card row that pairs a read-only value with an editable dropdown of string options, with
 * an optional hint line below. Three local states work together. query holds the field text,
 * expanded records whether the user has typed since the last pick or clear and so chooses between
 * the full list and the prefix-filtered one, and isFocused decides whether the menu is open. A
 * launch effect opens the menu and focuses the field once, on first composition. Picking an item
 * writes it into the field, reports it through onSelect and closes the menu.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telbevel.valberel.ui.components.CustomCard as AppCard
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.components.AppTextField
import com.telbevel.valberel.util.extensions.withUiDefaults

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * value is drawn at the left of the row, and label is only the field's placeholder. initialText
 * seeds the typed text. focusRequester can be passed in so the caller shares the requester the
 * launch effect focuses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameSelection(
    value: String,
    label: String,
    enabled: Boolean,
    hint: String,
    options: ImmutableList<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    initialText: String = ""
) {
    // Used only by the launch effect, to drop any focus held before this field takes it.
    val focusManager = LocalFocusManager.current

    // Keyed on initialText, so typed text survives recreation, but a different initialText
    // discards it and starts over from the new value.
    var query by rememberSaveable(initialText) { mutableStateOf(initialText) }

    // This does not control whether the menu is shown. It is true after any edit and false after a
    // pick, a clear or the launch effect, and it only switches filtering on and off.
    var expanded by remember { mutableStateOf(false) }

    // This is the menu's open flag. Destructuring it lets the setter be passed straight to
    // onExpandedChange.
    val (isFocused, setFocused) = remember { mutableStateOf(false) }

    // Key Unit never changes, so this runs once each time the composable enters composition.
    LaunchedEffect(Unit) {
        focusManager.clearFocus(force = true)
        // Suspends for 120 ms between clearing focus and reopening. If the composable leaves
        // composition during the wait, the effect is cancelled and the remaining steps do not run.
        delay(120.milliseconds)
        expanded = false
        // Opens the menu before moving focus onto the field.
        setFocused(true)
        focusRequester.requestFocus()
    }

    // Once the user has typed, only options starting with the query are offered
    val filtered by remember(options, query, expanded) {
        // Worked example: with options Chess, Checkers and Go, typing "ch" leaves Chess and
        // Checkers. After Chess is picked, the query is "Chess" but expanded is false, so
        // reopening lists all three.
        derivedStateOf {
            if (!expanded) {
                options
            } else {
                // If the user deletes all text, startsWith("") holds for every option, so the full
                // list returns while filtering is still on.
                options.filter { it.startsWith(query, ignoreCase = true) }
            }
        }
    }

    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHighest)

    AppCard(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = colors
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value takes 20% of the row width and the dropdown takes the remaining 80%.
            AppText(
                text = value,
                modifier = Modifier
                    .weight(0.2f)
                    .padding(start = 3.dp)
                    .padding(horizontal = 6.dp)
            )

            // Both the open state and its change callback go through isFocused, so taps on the
            // field anchor toggle the same menu that the arrow and the launch effect open.
            ExposedDropdownMenuBox(
                expanded = isFocused,
                onExpandedChange = setFocused,
                modifier = Modifier.weight(0.8f)
            ) {
                // Editing turns filtering on but does not open or close the menu.
                AppTextField(
                    value = query,
                    onValueChange = { text ->
                        expanded = true
                        query = text
                    },
                    modifier = containerModifier
                        .padding(vertical = 6.dp)
                        .padding(end = 6.dp)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable),
                    textStyle = MaterialTheme.typography.bodyMedium,
                    singleLine = true,
                    maxLines = 1,
                    shape = MaterialTheme.shapes.large,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        disabledContainerColor = Color.DarkGray,
                        errorContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    placeholder = {
                        AppText(text = label, style = MaterialTheme.typography.labelMedium)
                    },
                    trailingIcon = {
                        Row(
                            modifier = Modifier.withUiDefaults(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Appears only while there is text. Tapping it resets local state
                            // only, and onSelect is not called.
                            AnimatedVisibility(query.isNotEmpty()) {
                                IconButton(
                                    onClick = {
                                        query = ""
                                        expanded = false
                                    },
                                    modifier = Modifier.size(26.dp).withUiDefaults()
                                ) {
                                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                }
                            }
                            // Flips the same flag the box and the menu use, so the arrow and the
                            // field stay in step.
                            IconButton(
                                onClick = { setFocused(!isFocused) },
                                modifier = Modifier.withUiDefaults()
                            ) {
                                // Marks the arrow as a secondary anchor, which is separate from
                                // the editable text anchor on the field.
                                ExposedDropdownMenuDefaults.TrailingIcon(
                                    expanded = isFocused,
                                    modifier = Modifier
                                        .menuAnchor(ExposedDropdownMenuAnchorType.SecondaryEditable)
                                        .withUiDefaults()
                                )
                            }
                        }
                    }
                )

                // A dismissal outside the menu closes it. The height is capped at 280 dp, and
                // longer lists scroll inside it.
                ExposedDropdownMenu(
                    expanded = isFocused,
                    onDismissRequest = { setFocused(false) },
                    modifier = Modifier.withUiDefaults().heightIn(max = 280.dp),
                    shape = MaterialTheme.shapes.large
                ) {
                    // Each click sets the query to the picked text and turns filtering off before
                    // reporting the choice, so the next time the menu opens it shows every option
                    // again.
                    filtered.forEach { text ->
                        DropdownMenuItem(
                            text = { AppText(text = text) },
                            onClick = {
                                expanded = false
                                query = text
                                onSelect(text)
                                setFocused(false)
                            },
                            modifier = Modifier.withUiDefaults(),
                            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                        )
                    }
                }
            }
        }

        // Message shown under the field when enabled
        if (enabled) {
            // Here enabled only decides whether this row is shown; it is not passed to the field
            // above.
            Row(
                modifier = Modifier.fillMaxWidth().withUiDefaults(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spacer takes 30% of the width and the hint the other 70%. The hint is
                // centred, in the error colour, at 12 sp.
                Spacer(modifier = Modifier.weight(0.3f).withUiDefaults())
                AppText(
                    text = hint,
                    modifier = Modifier
                        .weight(0.7f)
                        .padding(8.dp)
                        .withUiDefaults(),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
