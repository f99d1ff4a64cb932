/*
 * Renders one transaction entry as a flat card with a header row (timestamp, an optional second
 * date and a name), a main row (party name, a side-prefixed number, and amount times rate) and an
 * optional delete button. The isFaded flag switches the whole colour set, and in dark mode it
 * picks a different container colour. Deletion goes through local dialog state: the trash button
 * only opens a confirmation dialog, and onConfirmDelete runs only when the user confirms.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telbevel.valberel.primaryColor as PrimaryColor
import com.telbevel.valberel.secondaryColor as SecondaryColor
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.ui.components.ConfirmationDialogRecompose
import com.telbevel.valberel.ui.components.AppIconButton as GenericIconButton
import com.telbevel.valberel.ui.components.GenericItemSectionFlat
import com.telbevel.valberel.ui.components.GenericText
import com.telbevel.valberel.util.date.DateConverters
import com.telbevel.valberel.util.date.toDMAHSA
import com.telbevel.valberel.util.extensions.iconButtonStyle
import com.telbevel.valberel.util.extensions.toString
import com.telbevel.valberel.util.helper.LocalIsDark

/**
 * The date parameter is shown only when isFaded is true. showDate affects nothing except, together
 * with showDeleteIcon and a non-faded state, whether the delete button appears.
 */
@Composable
fun TransactionItemSection(
    slave: TransactionSlave,
    showDate: Boolean,
    onConfirmDelete: () -> Unit,
    name: String,
    modifier: Modifier = Modifier,
    isFaded: Boolean = false,
    date: String = "",
    showDeleteIcon: Boolean = false,
    partyName: String =  ""
) {
    val isDarkMode = LocalIsDark.current
    val colorScheme = MaterialTheme.colorScheme
    // Faded cards use an app colour picked by theme. Normal cards use onSurfaceVariant as the
    // background and surfaceVariant as the text colour, which reverses the usual pairing of those
    // two roles.
    val cardContainerColor = when {
        isFaded && isDarkMode -> PrimaryColor
        isFaded -> SecondaryColor
        else -> colorScheme.onSurfaceVariant
    }
    val cardContentColor = when {
        isFaded -> Color.Black.copy(alpha = .5f)
        else -> colorScheme.surfaceVariant
    }

    // Both colours ease toward their new targets when isFaded or the theme changes, instead of
    // switching at once.
    val animatedColorCard = animateColorAsState(cardContainerColor)
    val animatedColor = animateColorAsState(cardContentColor)

    // The dialog flag is kept per item across recompositions, but it is not saved across
    // configuration changes.
    val showDeleteDialog = remember { mutableStateOf(false) }

    // The dialog exists only while the flag is true. Confirm and dismiss both clear the flag, and
    // confirm calls the delete callback first.
    if (showDeleteDialog.value) {
        ConfirmationDialogRecompose(
            title = "Delete Transaction",
            message = "Are you sure you want to delete this transaction?",
            onConfirm = {
                onConfirmDelete()
                showDeleteDialog.value = false
            },
            onDismiss = { showDeleteDialog.value = false },
        )
    }


    // Unlike the card colours, the header text colour is not animated, so it switches at once
    // between white and half-transparent black.
    val textColor = if (isFaded) Color.Black.copy(alpha = .5f) else Color.White

    GenericItemSectionFlat(
        modifier = modifier.fillMaxWidth(),
        containerColor = animatedColorCard.value,
        firstRowContent = {
            Spacer(modifier = Modifier.height(4.dp))
            HorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp), thickness = 0.8.dp)
            Spacer(modifier = Modifier.height(4.dp))

            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted column takes all the width left over, which keeps the name pinned
                // to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    // A null tSlaveDate shows as empty text rather than failing.
                    GenericText(
                        text = slave.tSlaveDate?.toDMAHSA().orEmpty(),
                        fontStyle = MaterialTheme.typography.labelSmall.copy(color = textColor, fontSize = 11.sp)
                    )

                    // The extra underlined date appears only on faded cards.
                    if (isFaded) {
                        Spacer(Modifier.height(2.dp))
                        GenericText(
                            text = DateConverters.formatDateStringInMyanmar(date),
                            textDecoration = TextDecoration.Underline,
                            fontStyle = MaterialTheme.typography.labelSmall.copy(color = textColor, fontSize = 11.sp),
                        )
                    }
                }

                // The name is capped at 100dp wide and may wrap onto as many lines as it needs, so
                // a long name grows the header downward.
                GenericText(
                    text = name,
                    fontStyle = MaterialTheme.typography.bodySmall.copy(color = textColor, fontSize = 11.sp),
                    modifier = Modifier.widthIn(max = 100.dp),
                    maxLines = Int.MAX_VALUE
                )
            }

            Spacer(Modifier.height(4.dp))
        },
        mainContent = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                GenericText(
                    text = partyName,
                    fontStyle = MaterialTheme.typography.titleSmall.copy(color = animatedColor.value),
                )
                Spacer(modifier = Modifier.width(6.dp))
                // A nonzero isLagai gives the "L" prefix and zero gives "K", with the number
                // trimmed. For example, isLagai = 1 and number " 12 " display as "L - 12".
                GenericText(
                    text = if (slave.isLagai != 0) "L - ${slave.number.trim()}" else "K - ${slave.number.trim()}",
                    fontStyle = MaterialTheme.typography.titleSmall.copy(color = animatedColor.value),
                )
                // Amount and rate are formatted with different toString arguments. A null value
                // leaves its side blank, so if both are null the text is "( * )". The weight
                // centres this text in the remaining row width.
                GenericText(
                    text = "(${slave.bettingAmount
                        ?.toString(0, 0).orEmpty()} * ${slave.bettingRate
                        ?.toString(0, 1).orEmpty()})",
                    fontStyle = MaterialTheme.typography.bodySmall.copy(color = animatedColor.value),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center
                )
            }
        },
        trailingContent = if (showDeleteIcon && showDate && !isFaded) {
            {
                // The button is built only when showDeleteIcon and showDate are true and the card
                // is not faded; otherwise the trailing slot is null. A tap only raises the dialog
                // flag.
                GenericIconButton(
                    onClick = {
                        showDeleteDialog.value = true
                    },
                    modifier = Modifier.iconButtonStyle()
                ) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
            }
        } else null,
    )
}
