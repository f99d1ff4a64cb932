/*
 * Renders one transaction as a card, with the amount row in the main area and a footer strip below
 * a thin divider holding the date and the comment. The card fill, the amount text colour and the
 * outline come from negativeAmount and showTimeInfo, and each one animates when those inputs
 * change. Deleting goes through a local flag: the delete icon sets it, a confirmation dialog is
 * composed while it is true, and confirming calls onDelete before clearing it. onEdit is handed to
 * the card as its click handler.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telbevel.valberel.ExpenseRedDark
import com.telbevel.valberel.ExpenseRedLight
import com.telbevel.valberel.ui.components.CustomCard as AppCard
import com.telbevel.valberel.ui.components.AppIconButton
import androidx.compose.ui.text.style.TextOverflow
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.components.ConfirmationDialog
import com.telbevel.valberel.util.extensions.actionIconStyle
import com.telbevel.valberel.util.helper.LocalIsDark
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_delete

@Composable
fun TransactionItemSection(
    amount: String,
    entryDate: String,
    comment: String,
    modifier: Modifier = Modifier,
    onDelete: (() -> Unit) = {},
    onEdit: (() -> Unit)? = null,
    showActions: Boolean = false,
    showTimeInfo: Boolean = false,
    negativeAmount: Boolean = false,
    extraTime: String = "",
    deletedTime: String? = null
) {
    // The dark-theme flag is read from a composition local, and it only changes which red is used
    // for a negative card.
    val isDark = LocalIsDark.current
    // Card fill: a negative entry uses ExpenseRedDark under a dark theme and ExpenseRedLight
    // otherwise, and any other entry uses the theme's surfaceContainerHigh.
    val targetAmountColor =
        if (negativeAmount) {
            if (isDark) ExpenseRedDark else ExpenseRedLight
        } else {
            MaterialTheme.colorScheme.surfaceContainerHigh
        }

    // This value colours the amount text further down: half-transparent black on a red card, and
    // onSurface otherwise.
    val targetBorderC =
        if (negativeAmount) {
            Color.Black.copy(alpha = 0.5f)
        } else {
            MaterialTheme.colorScheme.onSurface
        }

    // Used as the outline colour, so the card shows a primary-coloured edge only when showTimeInfo
    // is true and no visible edge otherwise.
    val targetBgC = if (showTimeInfo) {
        MaterialTheme.colorScheme.primary
    } else {
        Color.Transparent
    }

    // Each animated value moves toward its target when the inputs change, so flipping
    // negativeAmount fades the card between colours instead of snapping.
    val colorAmount by animateColorAsState(targetAmountColor)
    val colorBorder by animateColorAsState(targetBorderC)
    val colorBackground by animateColorAsState(targetBgC)

    // The flag is remembered across recompositions and starts false, so the dialog stays hidden
    // until the delete icon is tapped.
    val state = remember { mutableStateOf(false) }
    // Confirm runs onDelete first and then hides the dialog, while dismiss only hides it, so
    // onDelete is never called on cancel.
    if (state.value) {
        ConfirmationDialog(
            "Delete Transaction",
            "Are you sure you want to delete this transaction?",
            {
                onDelete()
                state.value = false
            },
            {
                state.value = false
            }
        )
    }

    // Shared by the divider and all footer text, matching the amount's half-transparent black on a
    // red card. copy(alpha = 0.2f) on the divider replaces the alpha rather than multiplying it,
    // so the divider draws at alpha 0.2 in both cases.
    val dividerColor = if (negativeAmount) {
        Color.Black.copy(alpha = 0.5f)
    } else {
        Color.Gray
    }

    // The onEdit default is null, so the card gets no click handler unless a caller passes one.
    AppCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onEdit,
        shape = MaterialTheme.shapes.medium,
        containerColor = colorAmount,
        borderColor = colorBackground,
        border = BorderStroke(0.8.dp, colorBackground),
        bottomContent = {
            Column(modifier = Modifier.fillMaxWidth()) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    thickness = 0.5.dp,
                    color = dividerColor.copy(alpha = 0.2f)
                )

                // Transaction info
                Spacer(modifier = Modifier.height(4.dp))

                // The date column takes all the width left over through weight(1f), while the
                // comment is capped at 100dp on one line with an ellipsis, so a long comment is
                // cut off instead of squeezing the date.
                Row(
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 2.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        AppText(
                            text = entryDate,
                            style = MaterialTheme.typography.labelSmall
                                .copy(
                                    fontSize = 10.sp,
                                    color = dividerColor,
                                ),
                        )
                        // The deleted-at line appears only on negative entries and is struck
                        // through. With the default empty extraTime it reads just "Deleted at: ".
                        if (negativeAmount) {
                            Spacer(modifier = Modifier.height(2.dp))
                            AppText(
                                text = "Deleted at: $extraTime",
                                style = MaterialTheme.typography.labelSmall
                                    .copy(
                                        fontSize = 10.sp,
                                        color = dividerColor,
                                        textDecoration = TextDecoration.LineThrough
                                    ),
                            )
                        }
                    }

                    AppText(
                        text = comment,
                        modifier = Modifier.widthIn(Dp.Unspecified, 100.dp),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                            .copy(
                                fontSize = 10.sp,
                                color = dividerColor
                            )
                    )

                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        },
        content = {
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The header line is composed only when deletedTime is non-null, so an empty
                // string still adds an empty text row and its 4dp spacing.
                deletedTime?.let {
                    AppText(
                        text = it,
                        style = MaterialTheme.typography.labelMedium
                            .copy(
                                fontSize = 10.5.sp,
                                fontWeight = FontWeight.Medium,
                                color = dividerColor
                            )
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The amount takes the width the icon leaves and may wrap up to five lines
                    // before being cut, so the delete button keeps its place at the top right.
                    AppText(
                        text = amount,
                        style = MaterialTheme.typography.titleMedium
                            .copy(color = colorBorder),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start,
                        maxLines = 5
                    )
                    // The delete button appears only when actions are enabled and the entry is not
                    // negative, and a tap opens the confirmation dialog rather than deleting right
                    // away.
                    if (showActions && !negativeAmount) {
                        AppIconButton(
                            onClick = { state.value = true },
                            modifier = Modifier.actionIconStyle(),
                            size = 32.dp
                        ) {
                            Icon(
                                painter = painterResource(Res.drawable.ic_delete),
                                contentDescription = "Delete"
                            )
                        }
                    }
                }
            }
        }
    )

}
