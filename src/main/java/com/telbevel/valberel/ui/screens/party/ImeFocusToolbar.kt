/*
 * Provides the focus toolbar shown above the keyboard on the party screen, plus two small helpers
 * for focus links and commission text. ImeFocusToolbar draws the bar and sends each Next/Done tap
 * to handleImeAction, which uses the caller's state flags to pick where focus goes next. Focus
 * moves through FocusManager, through FocusRequesters the caller must attach to its fields, or
 * through a launched coroutine when a scroll must come first. The Next/Done label and the chosen
 * action are worked out separately.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.util.extensions.applyUiStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forcing the clear drops focus even when a focused node would hold on to it; once no text field
 * is focused, the keyboard closes.
 */
private fun clearFocus(focusManager: FocusManager) {
    focusManager.clearFocus(force = true)
}

// Moves focus on from the field being edited, or hides the keyboard when nothing follows.
private fun handleImeAction(
    isDateKeyboard: Boolean,
    focusManager: FocusManager,
    isDateEntry: Boolean,
    commissionFocusRequester: FocusRequester,
    isCommissionNumeric: Boolean,
    isCommissionAsPerPercentage: Boolean,
    isCommissionAsPerQuantity: Boolean,
    coroutineScope: CoroutineScope,
    ratePerQtyFocusRequester: FocusRequester,
    isCommiQuantityMenuExpanded: Boolean,
    firstCommiItemsFocusRequester: FocusRequester,
    isPartyMenuExpanded: Boolean,
    isItemMenuExpanded: Boolean,
    isProductRatePerItem: Boolean,
    isOrderUnitMenuExpanded: Boolean,
    isShipByMenuExpanded: Boolean,
    isTermsOfDeliveryMenuExpanded: Boolean,
    isSalesTaxApplyTermsExpanded: Boolean,
    bringIntoViewRequester: BringIntoViewRequester,
    orderFocusRequester: FocusRequester
) {
    // Flags are checked top to bottom and the first true one wins, so their order sets priority.
    // For example, if isDateKeyboard and isPartyMenuExpanded are both true, only the first branch
    // runs. When every flag is false, the else branch clears focus instead of moving it.
    when {
        isDateKeyboard -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        // Jumps straight to the commission field rather than following the normal traversal order.
        isDateEntry -> {
            commissionFocusRequester.requestFocus()
        }

        isCommissionNumeric -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        // isCommissionAsPerQuantity is only checked inside this branch, so on its own it never
        // changes the result.
        isCommissionAsPerPercentage -> {
            if (isCommissionAsPerQuantity) {
                // bringIntoView suspends until the scroll finishes, so it has to run in a
                // coroutine. Focus is requested only after that, which keeps the order field on
                // screen before it takes focus.
                coroutineScope.launch {
                    bringIntoViewRequester.bringIntoView()
                    orderFocusRequester.requestFocus()
                }
            } else {
                ratePerQtyFocusRequester.requestFocus()
            }
        }

        // Focus goes to the first entry of the open commission quantity list, not to the next
        // field in order.
        isCommiQuantityMenuExpanded -> {
            firstCommiItemsFocusRequester.requestFocus()
        }

        isPartyMenuExpanded -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        isItemMenuExpanded -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        // Uses the same rate-per-quantity target as the percentage branch when no quantity
        // commission applies.
        isProductRatePerItem -> {
            ratePerQtyFocusRequester.requestFocus()
        }

        isOrderUnitMenuExpanded -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        isShipByMenuExpanded -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        isTermsOfDeliveryMenuExpanded -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        isSalesTaxApplyTermsExpanded -> {
            focusManager.moveFocus(FocusDirection.Next)
        }

        else -> {
            // Does the same forced clear as clearFocus, so the keyboard closes when no flag says
            // where to go.
            focusManager.clearFocus(force = true)
        }
    }
}

/**
 * The label depends only on isTaxNumeric and is never affected by the branch handleImeAction
 * takes. The font is labelLarge plus 2 sp; for example, a 14 sp labelLarge gives 16 sp.
 */
@Composable
private fun RowScope.ImeActionText(isTaxNumeric: Boolean) {
    AppText(
        text = if (isTaxNumeric) "Done" else "Next",
        modifier = Modifier
            .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
            .animateContentSize(),
        color = MaterialTheme.colorScheme.primary,
        fontSize = (MaterialTheme.typography.labelLarge.fontSize.value + 2f).sp,
        style = MaterialTheme.typography.labelLarge,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Normal
    )
}

// Bar shown above the keyboard with a button that hides it and a Next/Done button.
@Composable
internal fun ImeFocusToolbar(
    modifier: Modifier,
    isDateKeyboard: Boolean,
    focusManager: FocusManager,
    isDateEntry: Boolean,
    commissionFocusRequester: FocusRequester,
    isCommissionNumeric: Boolean,
    isCommissionAsPerPercentage: Boolean,
    isCommissionAsPerQuantity: Boolean,
    coroutineScope: CoroutineScope,
    bringIntoViewRequester: BringIntoViewRequester,
    ratePerQtyFocusRequester: FocusRequester,
    firstCommiItemsFocusRequester: FocusRequester,
    isCommiQuantityMenuExpanded: Boolean,
    orderFocusRequester: FocusRequester,
    isPartyMenuExpanded: Boolean,
    isItemMenuExpanded: Boolean,
    isProductRatePerItem: Boolean,
    isOrderUnitMenuExpanded: Boolean,
    isShipByMenuExpanded: Boolean,
    isTermsOfDeliveryMenuExpanded: Boolean,
    isSalesTaxApplyTermsExpanded: Boolean,
    isTaxNumeric: Boolean
) {
    // Only the top corners are rounded, and CenterEnd keeps the buttons at the right edge whatever
    // the bar's width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            )
            .animateContentSize(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The click lambda reads the flags passed in at the latest composition. When the caller's
        // state changes, recomposition rebuilds the lambda with the new values.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hides the keyboard
            IconButton(onClick = { clearFocus(focusManager) }) {
            }
            // Next/Done button aligned to the right
            Button(
                onClick = {
                    handleImeAction(
                        isDateKeyboard = isDateKeyboard,
                        focusManager = focusManager,
                        isDateEntry = isDateEntry,
                        commissionFocusRequester = commissionFocusRequester,
                        isCommissionNumeric = isCommissionNumeric,
                        isCommissionAsPerPercentage = isCommissionAsPerPercentage,
                        isCommissionAsPerQuantity = isCommissionAsPerQuantity,
                        coroutineScope = coroutineScope,
                        bringIntoViewRequester = bringIntoViewRequester,
                        ratePerQtyFocusRequester = ratePerQtyFocusRequester,
                        firstCommiItemsFocusRequester = firstCommiItemsFocusRequester,
                        isCommiQuantityMenuExpanded = isCommiQuantityMenuExpanded,
                        orderFocusRequester = orderFocusRequester,
                        isPartyMenuExpanded = isPartyMenuExpanded,
                        isItemMenuExpanded = isItemMenuExpanded,
                        isProductRatePerItem = isProductRatePerItem,
                        isOrderUnitMenuExpanded = isOrderUnitMenuExpanded,
                        isShipByMenuExpanded = isShipByMenuExpanded,
                        isTermsOfDeliveryMenuExpanded = isTermsOfDeliveryMenuExpanded,
                        isSalesTaxApplyTermsExpanded = isSalesTaxApplyTermsExpanded
                    )
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                    .animateContentSize()
                    .applyUiStyle(),
                shape = RoundedCornerShape(20)
            ) {
                ImeActionText(isTaxNumeric)
            }
        }
    }
}

/**
 * Sets next and previous to the same requester, so moving focus either way lands on that one
 * target. When current is null, both use FocusRequester.Default, which leaves the choice to the
 * focus system's usual ordering.
 */
internal fun linkFocusRequesters(current: FocusRequester?, properties: FocusProperties) {
    properties.next = current ?: FocusRequester.Default
    properties.previous = current ?: FocusRequester.Default
}

/**
 * Shows the given string centred in bodySmall at a fixed 13 sp, whatever size the theme sets.
 */
@Composable
internal fun ThirdPartyCommiInfoText(thirdPartyCommi: String) {
    AppText(
        text = thirdPartyCommi,
        // Only as wide as its text: it is the field's leading icon, and at full width it leaves the
        // field's value no room.
        modifier = Modifier,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp, textAlign = TextAlign.Center)
    )
}
