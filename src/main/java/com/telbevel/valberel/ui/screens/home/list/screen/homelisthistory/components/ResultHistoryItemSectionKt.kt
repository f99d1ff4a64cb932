/*
 * Renders one saved result as a tappable card that shows the bazaar name, an optional game date, a
 * commission indicator and a result-type label, with edit, recall and delete buttons. Recall and
 * delete each go through their own confirmation dialog, driven by two local flags, so the caller's
 * callbacks run only after the user confirms. When both animation scopes are supplied, the card
 * bounds and the name text take part in a shared-element transition keyed by the result's ID. A
 * highlighted item gets an animated error-coloured border.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelisthistory.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.components.ConfirmationDialogRecompose
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.CustomCard as customCard
import com.telbevel.valberel.ui.components.AppIconButton as customIconButton
import com.telbevel.valberel.util.date.toDateStringOrEmpty
import com.telbevel.valberel.util.extensions.uiModifier
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_commission_off
import valberel.composeapp.generated.resources.ic_commission_on

/**
 * onAction, onCardClick and the confirmed onRecall/onDelete are only forwarded or invoked here;
 * the caller decides what they do, and shape and backgroundColor pass straight to the card.
 */
@Composable
fun ResultHistoryItemSection(
    info: ResultWithBazaarInfo,
    highlighted: Boolean,
    shape: Shape,
    backgroundColor: Color,
    onAction: () -> Unit,
    onCardClick: () -> Unit,
    onRecall: () -> Unit,
    onDelete: () -> Unit,
    resultType: String,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // When highlighted is false the target is transparent, so the border stays in the layout but
    // cannot be seen.
    val targetColor = if (highlighted) MaterialTheme.colorScheme.error else Color.Transparent
    // Toggling highlighted fades the border between the two colours rather than switching it at
    // once.
    val animatedColor = animateColorAsState(targetValue = targetColor, label = "")

    // The flags are held with remember, not rememberSaveable, so an open dialog closes if this
    // item leaves composition, for example when it scrolls out of a lazy list.
    val deleteOpen = remember { mutableStateOf(false) }
    val recallOpen = remember { mutableStateOf(false) }

    // onDelete runs before the flag is cleared, so the dialog closes even if the deletion removes
    // this item.
    if (deleteOpen.value) {
        ConfirmationDialogRecompose(
            title = "Delete Result",
            text = "Are you sure you want to delete this result?",
            onConfirm = {
                onDelete()
                deleteOpen.value = false
            },
            onDismiss = { deleteOpen.value = false },
        )
    }

    if (recallOpen.value) {
        ConfirmationDialogRecompose(
            title = "Recall Result",
            text = "Are you sure you want to recall this result?",
            onConfirm = {
                onRecall()
                recallOpen.value = false
            },
            onDismiss = { recallOpen.value = false },
        )
    }

    // The card joins the shared transition only when both scopes are available
    val sharedModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        // The key for resultID 42 is card_42; a transition pairs elements whose keys match, so the
        // destination must use the same scheme.
        with(sharedTransitionScope) {
            Modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(key = "card_${info.resultID}"),
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    } else {
        // Modifier alone adds nothing, so modifier.then(sharedModifier) below behaves like plain
        // modifier.
        Modifier
    }

    // The same animated colour feeds both borderColor and the 0.8 dp BorderStroke so the two stay
    // in step.
    customCard(
        modifier = modifier.then(sharedModifier),
        onClick = onCardClick,
        shape = shape,
        containerColor = backgroundColor,
        borderColor = animatedColor.value,
        border = BorderStroke(0.8.dp, animatedColor.value),
        content = {
            if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                // skipToLookaheadSize measures the name at its target size during the transition,
                // which keeps the text from reflowing while the bounds animate.
                with(sharedTransitionScope) {
                    CustomBodyText(
                        text = info.bazaarName,
                        modifier = Modifier.sharedElement(
                            sharedContentState = rememberSharedContentState(key = "bazaar_name_${info.resultID}"),
                            animatedVisibilityScope = animatedVisibilityScope
                        ).skipToLookaheadSize()
                    )
                }
            } else {
                // Without both scopes the name is shown as plain text with no transition.
                CustomBodyText(text = info.bazaarName)
            }
            val text = info.gameDate.toDateStringOrEmpty()
            if (text.isNotEmpty()) {
                CustomBodyText(
                    text = text,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall.copy(color = Color.Gray, fontSize = 12.sp),
                )
            }
        },
        leadingContent = {
            customIconButton(
                onClick = onAction,
                modifier = Modifier.uiModifier(),
                content = { Icon(Icons.Default.Edit, contentDescription = null) },
            )
        },
        trailingContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only isGameCommission == 1 shows the "on" icon; 0, 2 or any other value
                    // shows the "off" icon.
                    Icon(
                        painter = painterResource(
                            if (info.isGameCommission == 1) Res.drawable.ic_commission_on
                            else Res.drawable.ic_commission_off
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // These buttons only set a flag; the dialog shown on the next recomposition is
                    // what calls onRecall or onDelete.
                    customIconButton(
                        onClick = { recallOpen.value = true },
                        modifier = Modifier.uiModifier(),
                        content = { Icon(Icons.Default.Refresh, contentDescription = null) },
                    )
                    customIconButton(
                        onClick = { deleteOpen.value = true },
                        modifier = Modifier.uiModifier(),
                        content = { Icon(Icons.Default.Delete, contentDescription = null) },
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                // Width is held between 10 and 70 dp and the line count is unlimited, so a long
                // result type wraps onto more lines instead of widening the trailing column.
                CustomBodyText(
                    text = resultType,
                    modifier = Modifier.widthIn(10.dp, 70.dp),
                    fontWeight = FontWeight.Bold,
                    maxLines = Int.MAX_VALUE,
                    style = MaterialTheme.typography.labelSmall.copy(color = Color.Gray, fontSize = 11.5.sp),
                )
            }
        },
    )
}
