/*
 * Draws one saved result as a clickable card: the bazaar name and game date in the header, an edit
 * button in the trailing slot, and a row with the commission state, share and delete buttons above
 * a last-time label. Tapping the card calls onViewClick, edit and share pass straight to their
 * callbacks, and delete goes through a confirmation dialog whose open state is kept here. When
 * both transition scopes are given, the card bounds and the bazaar name join a shared-element
 * animation keyed by the result ID; otherwise the card renders without it. Selection changes only
 * the border, which animates toward the primary color.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.components.ConfirmationDialog
import com.telbevel.valberel.ui.components.AppIconButton
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.util.date.convertToDisplayDate
import com.telbevel.valberel.util.extensions.iconButtonStyle

import org.jetbrains.compose.resources.painterResource

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_commission_on
import valberel.composeapp.generated.resources.ic_commission_off

/**
 * The border color animates from Color.Unspecified to the theme's primary color when isSelected
 * turns true, and back when it turns false; the card's fill comes from the borderColor parameter
 * instead.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ResultItemSection(
    resultInfo: ResultWithBazaarInfo,
    shape: Shape,
    borderColor: Color,
    onEditClick: () -> Unit,
    onViewClick: () -> Unit,
    onShareClick: () -> Unit,
    onDeleteClick: () -> Unit,
    isSelected: Boolean,
    lastLocalTime: String,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // Color animation for selection effect
    val animatedBorderColor by
            animateColorAsState(
                    targetValue = if (isSelected) MaterialTheme.colorScheme.primary else Color.Unspecified,
                    label = ""
            )

    // Dialog state
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Function to handle delete confirmation
    fun onDeleteConfirmed() {
        // The caller's delete callback runs before the flag is cleared; if that callback removes
        // this item, the remembered flag leaves composition along with it.
        onDeleteClick()
        showDeleteDialog = false
    }

    // Delete confirmation dialog
    if (showDeleteDialog) {
        // Shown only while the flag is set; dismissing clears it without calling onDeleteClick, so
        // nothing is deleted.
        ConfirmationDialog(
            title = "Delete Result",
            message = "Are you sure you want to delete this result?",
            onConfirm = { onDeleteConfirmed() },
            onDismiss = { showDeleteDialog = false }
        )
    }

    // Apply shared element transition modifier if scopes are available
    val modifierWithTransition = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        // Both scopes must be present; if either is null, the plain modifier is used and no shared
        // transition happens. The key embeds the result ID, so result 42 becomes card_42, and the
        // matching element on the other screen must use the same key.
        with(sharedTransitionScope) {
            modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(key = "card_${resultInfo.resultID}"),
                animatedVisibilityScope = animatedVisibilityScope,
            )
        }
    } else {
        modifier
    }

    CustomCard(
        modifier = modifierWithTransition,
        onClick = onViewClick,
        shape = shape,
        containerColor = borderColor,
        borderColor = animatedBorderColor,
        border = BorderStroke(0.8.dp, animatedBorderColor),

        header = {
            if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                // Only the bazaar name gets a shared element, keyed bazaar_name_ plus the ID;
                // skipToLookaheadSize measures the text with its lookahead (target) constraints
                // while the animation runs.
                with(sharedTransitionScope) {
                    // Apply shared element transition only to bazaar name
                    AppText(
                        modifier = Modifier
                            .sharedElement(
                                rememberSharedContentState(key = "bazaar_name_${resultInfo.resultID}"),
                                animatedVisibilityScope = animatedVisibilityScope,
                            )
                            .skipToLookaheadSize(),
                        text = resultInfo.bazaarName,
                    )
                }
            } else {
                // Normal rendering without shared transitions
                AppText(
                    text = resultInfo.bazaarName,
                )
            }

            // Formatted game date, shown only when available
            val formattedDate = convertToDisplayDate(resultInfo.gameDate)
            if (formattedDate.isNotEmpty()) {
                // The date line is left out whenever convertToDisplayDate returns an empty string,
                // so the header then shows only the bazaar name.
                AppText(
                    text = formattedDate,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                )
            }
        },

        trailingContent = {
            AppIconButton(
                onClick = onEditClick,
                modifier = Modifier.iconButtonStyle()
            ) {
                // Edit is the only action in the trailing slot and calls onEditClick directly,
                // with no confirmation.
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        },

        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Commission / No commission icon
                    val icon = if (resultInfo.isGameCommission == 1) {
                        // Only a value of exactly 1 counts as commission on; 0 or any other number
                        // shows the off icon.
                        painterResource(Res.drawable.ic_commission_on)
                    } else {
                        painterResource(Res.drawable.ic_commission_off)
                    }

                    // Drawn at 15 dp, smaller than the default-sized share and delete icons next
                    // to it.
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp)
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // Share goes straight to onShareClick; only the delete button below is gated
                    // behind the dialog.
                    AppIconButton(
                        onClick = onShareClick,
                        modifier = Modifier.iconButtonStyle()
                    ) {
                        Icon(
                            imageVector = Icons.Default.Share,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    // This button only raises the dialog flag; onDeleteClick runs later, from the
                    // dialog's confirm.
                    AppIconButton(
                        onClick = { showDeleteDialog = true },
                        modifier = Modifier.iconButtonStyle()
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }

                Spacer(modifier = Modifier.width(4.dp))

                // maxLines is unbounded, so the text wraps to the available width rather than being
                // cut after one line.
                AppText(
                    text = lastLocalTime,
                    modifier = Modifier,
                    fontWeight = FontWeight.Medium,
                    maxLines = Int.MAX_VALUE,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = Color.Gray,
                        fontSize = 11.5.sp
                    )
                )
            }
        },
    )
}
