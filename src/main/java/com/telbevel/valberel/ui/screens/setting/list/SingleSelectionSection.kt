/*
 * Draws a card holding two equal-width buttons side by side, with a row of centered labels beneath
 * them; tapping a label runs the same callback as the button above it. A full-width title text is
 * also defined here. Both composables are private, so only this file can call them. Colors, shape,
 * padding and spacing default to the Material theme, and callers fill each button through RowScope
 * slots.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.CustomCard

/**
 * The primary button shows primaryLeadingContent (if any) then centerContent, and the secondary
 * button shows secondaryLeadingContent then secondaryContent. Both buttons set their normal and
 * disabled container colors to buttonDisableColor, so the background stays the same in either
 * state.
 */
@Composable
private fun SingleSelectionSection(
    primaryLabel: String,
    secondaryLabel: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(6.dp, top = 10.dp, bottom = 10.dp),
    centerBackgroundColor: Color = MaterialTheme.colorScheme.surface,
    shape: Shape = MaterialTheme.shapes.medium,
    buttonDisableColor: Color = MaterialTheme.colorScheme.surface,
    buttonSpace: Dp = 8.dp,
    primaryLeadingContent: (@Composable RowScope.() -> Unit)? = null,
    secondaryLeadingContent: (@Composable RowScope.() -> Unit)? = null,
    centerContent: @Composable RowScope.() -> Unit,
    secondaryContent: @Composable RowScope.() -> Unit
) {
    // The arguments are passed by position, so they map to CustomCard's first three parameters in
    // order.
    CustomCard(
        modifier,
        shape,
        CardDefaults.cardColors(containerColor = centerBackgroundColor)
    ) {

        // contentPadding is applied inside the card and wraps both the button row and the label
        // row.
        Column(
            modifier = Modifier.padding(contentPadding),
        ) {

            Row {

                // Left button
                Button(
                    onClick = onPrimary,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = buttonDisableColor,
                        disabledContainerColor = buttonDisableColor
                    ),
                    content = {
                        primaryLeadingContent?.invoke(this)
                        centerContent()
                    }
                )

                // Both buttons have weight 1f, so they split the width left after this spacer
                // equally. For example, a 328dp row with an 8dp spacer gives each button 160dp.
                Spacer(modifier = Modifier.width(buttonSpace))

                // Right button
                Button(
                    onClick = onSecondary,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = buttonDisableColor,
                        disabledContainerColor = buttonDisableColor
                    ),
                    content = {
                        secondaryLeadingContent?.invoke(this)
                        secondaryContent()
                    }
                )

            }
            // ---- Label row under buttons ----
            Spacer(modifier = Modifier.height(6.dp))
            // This row reuses the same weights and spacer width as the button row, so each label
            // sits directly under its button.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {

                // The click region covers the whole weighted half, not just the text. This makes
                // the label a second tap target for onPrimary.
                Box(
                    modifier = Modifier
                        .clickable {
                            onPrimary()
                        }
                        .weight(1f)
                ) {
                    // fillMaxWidth plus TextAlign.Center centers the label within its half rather
                    // than at its start.
                    CustomBodyText(
                        text = primaryLabel,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.width(buttonSpace))

                // This mirrors the left label box, so tapping anywhere in the right half calls
                // onSecondary.
                Box(
                    modifier = Modifier
                        .clickable {
                            onSecondary()
                        }
                        .weight(1f)
                ) {
                    CustomBodyText(
                        text = secondaryLabel,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }

            }
        }
    }
}

@Composable
private fun HeaderTitle(title: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxWidth and the 6dp vertical padding are added
    // after it, so this padding sits inside any size or padding the caller sets.
    CustomBodyText(
        text = title,
        style = MaterialTheme.typography.titleMedium,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
    )
}
