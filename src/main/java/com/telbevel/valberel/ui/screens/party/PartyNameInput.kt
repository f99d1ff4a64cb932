/*
 * A stateless form row where the caller owns every value and error flag. Each edit is normalized
 * before being passed back through onNameChange or onCodeChange. The caller's focusRequester is
 * attached to the name field so the caller can focus it, and the two interaction sources let the
 * caller observe each field's interactions.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ui.components.GenericTextField
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.partyName

// Lays out the party name and party code inputs side by side; a field in error shows its error
// text as its label.
@Composable
internal fun PartyNameInput(
    name: String,
    onNameChange: (String) -> Unit,
    nameError: Boolean,
    nameErrorText: String,
    codeValue: String,
    codeError: Boolean,
    codeErrorText: String,
    onCodeChange: (String) -> Unit,
    nameInteraction: MutableInteractionSource,
    codeInteraction: MutableInteractionSource,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // Weights 0.6 and 0.4 split the width left after the 6 dp gap, so the name field is always one
    // and a half times as wide as the code field.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Splitting on a single space keeps runs of spaces as empty words, so spacing survives.
        // For example, "red  rIVER" becomes "Red  RIVER": only each word's first character changes
        // and the rest stays as typed.
        GenericTextField(
            value = name,
            onValueChange = { input ->
                // Capitalize the first letter of every word
                onNameChange(
                    input.split(" ").joinToString(" ") { word ->
                        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                    }
                )
            },
            textAlign = TextAlign.Center,
            modifier = Modifier
                .weight(0.6f)
                .focusRequester(focusRequester),
            label = if (nameError) nameErrorText else "",
            placeholder = stringResource(Res.string.partyName),
            interactionSource = nameInteraction,
            shape = MaterialTheme.shapes.small

        )

        // Input longer than three characters is dropped rather than trimmed, so the field keeps
        // its previous value. Pasting "abcd" into an empty field leaves it empty.
        GenericTextField(
            value = codeValue,
            onValueChange = { input ->
                // Short names are at most three upper-case characters
                if (input.length <= 3) {
                    // The keyboard capitalization setting is only a hint to the input method, so
                    // this call enforces the case: "ab1" is reported as "AB1".
                    onCodeChange(input.uppercase())
                }
            },
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(0.4f),
            label = if (codeError) codeErrorText else "",
            pattern = "^[A-Za-z0-9]{1,3}",
            placeholder = "Party Code",
            keyboardCapitalization = KeyboardCapitalization.Characters,
            interactionSource = codeInteraction,
            shape = MaterialTheme.shapes.small
        )
    }
}
