/*
 * Supplies two stateless composables for the party screen: one floats a keyboard focus toolbar
 * over the screen, the other draws a centered section title. The caller owns every value the
 * toolbar needs: the flags for which field or menu is active, the focus requesters, the coroutine
 * scope and the bring-into-view requester. The popup helper only forwards these to
 * ImeFocusToolbar. The header reads its text from the generated string resources, so the title
 * follows the active locale.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.telbevel.valberel.ui.components.CustomBodyText
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.partyInfo

// Hosts the focus navigation helper in a popup that never takes focus or dismisses itself.
@Composable
private fun IosFocusHelper(
    isDateKeyboard: Boolean,
    isDateEntry: Boolean,
    isCommissionNumeric: Boolean,
    isCommissionAsPerPercentage: Boolean,
    isCommiQuantityMenuExpanded: Boolean,
    isPartyMenuExpanded: Boolean,
    isItemMenuExpanded: Boolean,
    isProductRatePerItem: Boolean,
    isOrderUnitMenuExpanded: Boolean,
    isShipByMenuExpanded: Boolean,
    isTermsOfDeliveryMenuExpanded: Boolean,
    isSalesTaxApplyTermsExpanded: Boolean,
    isTaxNumeric: Boolean,
    isCommissionAsPerQuantity: Boolean,
    focusManager: FocusManager,
    scope: CoroutineScope,
    bringIntoViewRequester: BringIntoViewRequester,
    commissionFocusRequester: FocusRequester,
    ratePerQtyFocusRequester: FocusRequester,
    orderFocusRequester: FocusRequester,
    firstCommiItemsFocusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // Bottom-center alignment with a zero offset pins the toolbar to the bottom edge of the
    // parent's bounds. Because the popup is not focusable, focus stays on the text field being
    // edited, so the on-screen keyboard can stay open under the toolbar. A null dismiss callback
    // matches the disabled back-press and outside-click dismissal, so the popup's presence depends
    // only on whether the caller composes it.
    Popup(
        alignment = Alignment.BottomCenter,
        offset = IntOffset(0, 0),
        onDismissRequest = null,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // Arguments are passed positionally and not in declaration order, so each flag and
        // requester must stay in the slot ImeFocusToolbar expects; reordering here silently
        // swaps which field a flag controls.
        ImeFocusToolbar(
            modifier,
            isDateKeyboard,
            focusManager,
            isDateEntry,
            commissionFocusRequester,
            isCommissionNumeric,
            isCommissionAsPerPercentage,
            isCommissionAsPerQuantity,
            scope,
            bringIntoViewRequester,
            ratePerQtyFocusRequester,
            firstCommiItemsFocusRequester,
            isCommiQuantityMenuExpanded,
            orderFocusRequester,
            isPartyMenuExpanded,
            isItemMenuExpanded,
            isProductRatePerItem,
            isOrderUnitMenuExpanded,
            isShipByMenuExpanded,
            isTermsOfDeliveryMenuExpanded,
            isSalesTaxApplyTermsExpanded,
            isTaxNumeric
        )
    }
}

/**
 * The caller's modifier comes first and fillMaxWidth is chained after it, so the caller's
 * constraints apply before the width fill. Centered alignment needs the full width to center
 * across the row rather than inside the text's own width. Vertical padding of 8.dp adds 16.dp to
 * the header's total height.
 */
@Composable
internal fun PartyInfoHeader(modifier: Modifier = Modifier) {
    CustomBodyText(
        text = stringResource(Res.string.partyInfo),
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge
    )
}
