package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.components.LabelText
import com.telbevel.valberel.util.date.formatDate
import com.telbevel.valberel.util.extensions.iconButtonModifier
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThirdPartyInfo(
    label: String,
    value: String,
    isError: Boolean,
    errorText: String,
    options: ImmutableList<String>,
    onValueChange: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    placeholder: String,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester
) {
    // Menu open state is local and resets whenever this composable leaves composition.
    var expanded by remember { mutableStateOf(false) }

    Column {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The label and input split the row 30/70.
            LabelText(
                text = label,
                modifier = Modifier.weight(0.3f).padding(start = 3.dp).padding(horizontal = 6.dp)
            )
            // Expansion follows the box's own toggling. Typing into the field does not by itself
            // open or close the menu.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it },
                modifier = Modifier.weight(0.7f)
            ) {
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = modifier.menuAnchor().focusRequester(focusRequester),
                    placeholder = { Text(placeholder) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { nextFocusRequester.requestFocus() }),
                    interactionSource = interactionSource
                )
                // Dismissing by tapping outside closes the menu without changing the value.
                ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Picking an option goes through the same onValueChange as typing, so the
                    // caller cannot tell a pick from typed text. With an empty options list the
                    // menu opens with no items.
                    options.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                onValueChange(option)
                                expanded = false
                            }
                        )
                    }
                }
            }
        }

        // Error message, aligned under the input column
        if (isError) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // This matches the label's 0.3 weight above so the error text lines up under the
                // input column. Both weights must change together.
                Spacer(modifier = Modifier.weight(0.3f))
                LabelText(
                    text = errorText,
                    modifier = Modifier.weight(0.7f).padding(8.dp),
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

/**
 * Only the full-name field receives focusRequester. The short-name field has no focus hook and no
 * IME action.
 */
@Composable
fun PartyNameField(
    name: String,
    onNameChange: (String) -> Unit,
    isNameError: Boolean,
    nameErrorText: String,
    shortName: String,
    isShortNameError: Boolean,
    shortNameErrorText: String,
    onShortNameChange: (String) -> Unit,
    nameInteractionSource: MutableInteractionSource,
    shortNameInteractionSource: MutableInteractionSource,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        OutlinedTextField(
            value = name,
            onValueChange = { input ->
                // Capitalize the first letter of every word
                onNameChange(
                    input.split(" ").joinToString(" ") { word ->
                        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                    }
                )
            },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            isError = isNameError,
            supportingText = if (isNameError) {
                { Text(nameErrorText) }
            } else null,
            singleLine = true,
            interactionSource = nameInteractionSource
        )
        OutlinedTextField(
            value = shortName,
            onValueChange = { input ->
                // Short names are at most three upper-case characters
                if (input.length <= 3) {
                    onShortNameChange(input.uppercase())
                }
            },
            modifier = Modifier.fillMaxWidth(),
            isError = isShortNameError,
            supportingText = if (isShortNameError) {
                { Text(shortNameErrorText) }
            } else null,
            singleLine = true,
            interactionSource = shortNameInteractionSource
        )
    }
}

@Composable
fun PartyItemSection(
    party: Party,
    shape: Shape,
    containerColor: Color,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 lets the text column take all space left after the add button, pushing the
            // button to the end.
            Column(modifier = Modifier.weight(1f)) {
                // Party name
                AppText(text = party.partyName ?: "")

                // Party date (if available)
                val dateString = formatDate(party.partyDate)
                // The date line is hidden whenever formatDate returns an empty string, so the card
                // shows only the name.
                if (dateString.isNotEmpty()) {
                    AppText(
                        text = dateString,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium.copy(color = Color.DarkGray, fontSize = 12.sp)
                    )
                }
            }
            Row {
                IconButton(
                    onClick = onAddClick,
                    modifier = Modifier.iconButtonModifier()
                ) {
                    // This description is what accessibility services announce for the button.
                    Icon(imageVector = Icons.Default.Add, contentDescription = "Add")
                }
            }
        }
    }
}
