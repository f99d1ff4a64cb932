/*
 * Builds one form entry as a vertical stack: a label, a 6dp gap, a single-line decimal input whose
 * leading slot shows the info string, and an error line only while showError is true. The caller
 * owns the state: it supplies value, receives each edit through onValueChange, and decides when
 * the error appears. modifier styles the whole column, while fieldModifier reaches only the input.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telbevel.valberel.ui.components.autoSizeText
import com.telbevel.valberel.ui.components.customTextFieldLimited

// Third-party commission info item: a labelled input field, with an optional error text below it.
@Composable
internal fun ThirdPartyCommiInfoItem(
    label: String,
    value: String,
    info: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Default,
    showError: Boolean = false,
    errorText: String = "",
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = MaterialTheme.shapes.medium
) {

    // Children stack from the top and align to the start edge, so the label and field line up on
    // the left.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is inset 6dp on each side.
        autoSizeText(
            text = label, modifier = Modifier.padding(horizontal = 6.dp)
        )
        // In a Column only the height of this 6dp square adds space.
        androidx.compose.foundation.layout.Spacer(Modifier.size(6.dp))
        // fieldModifier comes before wrapContentHeight and fillMaxWidth, so the caller's modifiers
        // apply first and the field spans the column's width.
        customTextFieldLimited(value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier
                .wrapContentHeight()
                .fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 13.sp, textAlign = TextAlign.Start
            ),
            keyboardType = KeyboardType.Decimal,
            imeAction = imeAction,
            singleLine = true,
            maxLines = 1,
            leadingIcon = {
                ThirdPartyCommiInfoText(info)
            },
            interactionSource = interactionSource,
            shape = shape
        )
        // Show error if needed
        if (showError) {
            // Hiding the error removes this row from layout, so the entry shrinks. The text spans
            // the full width with 8dp padding and is centered.
            autoSizeText(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
