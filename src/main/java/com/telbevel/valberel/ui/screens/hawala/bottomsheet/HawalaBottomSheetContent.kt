/*
 * Builds a bottom-sheet form that records a transfer from one party to another. The form has a
 * From Party and a To Party dropdown, an amount field, a description field and cancel/save
 * buttons. HawalaBottomSheetContent keeps one remembered form state object and a set of focus
 * requesters. It looks up each selected party's balance in the successful transactions list and
 * previews the balance after the entered amount: added for the from party, subtracted for the to
 * party. On iOS, while any field is focused, a popup toolbar steps focus through the fields.
 * Confirm checks the form in a fixed order, then starts the save and hides the sheet, calling
 * onDismiss only once the sheet is no longer visible.
 */
package com.telbevel.valberel.ui.screens.hawala.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import org.jetbrains.compose.resources.stringResource

import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.rememberOrientation
import com.telbevel.valberel.ui.components.BottomSheetButtons
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.CustomText
import com.telbevel.valberel.ui.components.CustomTextField
import com.telbevel.valberel.ui.components.Dropdown
import com.telbevel.valberel.ui.components.infoRow
import com.telbevel.valberel.util.extensions.formatNumber
import com.telbevel.valberel.util.transformation.IndianCurrencyTransformation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.amount
import valberel.composeapp.generated.resources.bazaar_desc
import valberel.composeapp.generated.resources.description

/**
 * Draws one header row with the title on the left and the value on the right, drawn through
 * infoRow with withSign = true. In this file it receives the report model's party name and amount,
 * falling back to empty text and 0.0 when the model or its nested party is null.
 */
@Composable
private fun HawalaInfoHeader(title:String,infoValue:Double,modifier: Modifier = Modifier.Companion) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CustomText(
            text = title,
            fontWeight = FontWeight.ExtraBold,
            textStyle = MaterialTheme.typography.titleMedium
        )
        infoRow(
            value = infoValue,
            textStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.ExtraBold),
            withSign = true
        )
    }
}

/**
 * Remembers one HawalaBottomSheetFormState for this spot in the composition, so typed values and
 * selections survive recomposition. A fresh instance is created whenever the sheet content leaves
 * and re-enters composition.
 */
@Composable
internal fun rememberHawalaBottomSheetFormState(): HawalaBottomSheetFormState = remember { HawalaBottomSheetFormState() }

/**
 * Draws a popup anchored to the bottom with a hide-keyboard button and a Next/Done button. The
 * three focus flags come from the caller's interaction sources, so the toolbar only reflects focus
 * and never tracks it itself.
 */
@Composable
private fun HawalaKeyboardToolbar(
    showToolbar: Boolean,
    isFromFieldFocused: Boolean,
    isToFieldFocused: Boolean,
    isAmountFieldFocused: Boolean,
    focusManager: FocusManager,
    toPartyFocusRequester: FocusRequester,
    amountFocusRequester: FocusRequester,
    descriptionFocusRequester: FocusRequester
) {
    // Returning early removes the popup from composition entirely, so its visibility depends only
    // on showToolbar.
    if (!showToolbar) return
    // The popup is not focusable, so showing it does not pull focus away from the field being
    // edited. Back press and outside clicks are ignored, so only the caller's flag can hide it.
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
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .animateContentSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            Row(modifier = Modifier.animateContentSize(), verticalAlignment = Alignment.CenterVertically) {
                // Forced clearFocus drops focus from whichever field holds it and closes the
                // keyboard. All focus flags then turn false, so the caller stops showing the
                // toolbar on the next recomposition.
                OutlinedButton(
                    onClick = {
                        focusManager.clearFocus(force = true)
                    },
                    modifier = Modifier
                        .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                        .animateContentSize(),
                    shape = RoundedCornerShape(20)
                ) {
                    Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
                }
                // Steps focus in the order From Party → To Party → amount → description. When the
                // description field or no tracked field is focused, it clears focus instead.
                // Example: with the amount field focused, a tap moves focus to description, and
                // since the three flags are now false, the label switches to "Done".
                OutlinedButton(
                    onClick = {
                        if (isFromFieldFocused) {
                            toPartyFocusRequester.requestFocus()
                        } else if (isToFieldFocused) {
                            amountFocusRequester.requestFocus()
                        } else if (isAmountFieldFocused) {
                            descriptionFocusRequester.requestFocus()
                        } else {
                            focusManager.clearFocus(force = true)
                        }
                    },
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                        .animateContentSize(),
                    shape = RoundedCornerShape(20)
                ) {
                    // The label reads "Done" only when none of the from, to or amount fields are
                    // focused, which includes the case where the description field has focus.
                    CustomText(
                        text = if (!isFromFieldFocused && !isToFieldFocused && !isAmountFieldFocused) "Done" else "Next",
                        modifier = Modifier
                            .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                            .animateContentSize(),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = (MaterialTheme.typography.bodyMedium.fontSize.value + 2).sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        textStyle = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

// Shows the party's current balance and its balance after the entered amount is applied.
@Composable
private fun HawalaAmountPreviewColumn(partyAmount: Double?, resultingAmount: Double) {
    Column(modifier = Modifier.width(110.dp), verticalArrangement = Arrangement.SpaceEvenly) {
        // Both rows appear and disappear together, based only on whether partyAmount is null. The
        // caller passes null until a party is selected. The column's fixed 110dp width keeps the
        // dropdown beside it the same size in either case.
        AnimatedVisibility(partyAmount != null) {
            // The 0.0 fallback only satisfies the non-null parameter, because the row is shown
            // only while partyAmount is non-null.
            infoRow(
                value = partyAmount ?: 0.0,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 25.dp),
                textStyle = MaterialTheme.typography.labelMedium.copy(fontSize = 13.sp),
                withSign = true
            )
        }
        AnimatedVisibility(partyAmount != null) {
            // Shows the balance after the entered amount. Unlike the row above, it omits withSign.
            infoRow(
                value = resultingAmount,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 25.dp),
                textStyle = MaterialTheme.typography.labelMedium.copy(fontSize = 13.sp)
            )
        }
    }
}

/**
 * The amount list fills the From Party dropdown and the receipt list fills the To Party dropdown.
 * The transactions list supplies balances, and partyReportModel only feeds the header. onConfirm
 * is not called directly; it is handed to HawalaSaveAction together with the form state when a
 * valid form is saved.
 */
@Composable
fun HawalaBottomSheetContent(
    partyReportModel: PartyReportModel?,
    amount: ImmutableList<Party>?,
    receipt: ImmutableList<Party>?,
    transactions: RequestState<ImmutableList<PartyReportModel>>,
    modalSheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: (transaction: Hawala) -> Unit,
    modifier: Modifier = Modifier
) {

    // Coroutines from the button callbacks run in this scope, so they are cancelled if this
    // content leaves composition.
    val scope = rememberCoroutineScope()
    val state = rememberHawalaBottomSheetFormState()
    // There is one requester per focus target. The remark and save requesters are passed to
    // BottomSheetButtons as its cancel and confirm targets, and the description field sends
    // next/previous focus to the remark requester.
    val fromPartyFocusRequester = remember { FocusRequester() }
    val toPartyFocusRequester = remember { FocusRequester() }
    val amountFocusRequester = remember { FocusRequester() }
    val descriptionFocusRequester = remember { FocusRequester() }
    val remarkFocusRequester = remember { FocusRequester() }
    val saveFocusRequester = remember { FocusRequester() }

    // Keyed on Unit, so this runs once each time the content enters composition. The delay gives
    // the sheet time to attach the From Party field before focus is requested. requestFocus throws
    // when the requester is not yet attached to a focus target, so that failure is printed instead
    // of crashing the sheet.
    LaunchedEffect(Unit) {
        delay(300.milliseconds)
        try {
            fromPartyFocusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val deviceInfoState = rememberDeviceInfoXState()


    // These interaction sources are shared with the fields so focus can be observed here. The four
    // booleans derived from them decide both the toolbar visibility and the height of the bottom
    // spacer.
    val fromPartyInteractionSource = remember { MutableInteractionSource() }
    val toPartyInteractionSource = remember { MutableInteractionSource() }
    val amountInteractionSource = remember { MutableInteractionSource() }
    val descriptionInteractionSource = remember { MutableInteractionSource() }
    val isToFieldFocused by toPartyInteractionSource.collectIsFocusedAsState()
    val isFromFieldFocused by fromPartyInteractionSource.collectIsFocusedAsState()
    val isAmountFieldFocused by amountInteractionSource.collectIsFocusedAsState()
    val isDescriptionFieldFocused by descriptionInteractionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current
    val orientation = rememberOrientation()
    // Restarts whenever the orientation value changes. It waits one frame so the new layout is in
    // place, then clears focus, which closes the keyboard. It also runs on first composition, but
    // after only one frame, so it finishes before the 300 ms request above gives focus to From
    // Party.
    LaunchedEffect(orientation) {
        withFrameNanos { }
        focusManager.clearFocus(force = true)
    }

    // Recomputes whenever the success list or the selected from party changes. A failed or loading
    // request is treated as an empty list. The value is the amount of the first report whose
    // nested party ID equals the selected party's ID, or 0.0 when nothing matches. It stays null
    // only until the producer first runs.
    val amountOfFirstParty by produceState<Double?>(null, transactions.getSuccessDataOrNull() ?: emptyList<PartyReportModel>(), state.firstParty) {
        value = (transactions.getSuccessDataOrNull() ?: emptyList<PartyReportModel>()).find { state.firstParty?.partyID == it.partyWithGame?.party?.partyID }?.amount ?: 0.0
    }
    // Same lookup as above, but keyed on and matched against the selected to party.
    val amountOfSecondParty by produceState<Double?>(null, transactions.getSuccessDataOrNull() ?: emptyList<PartyReportModel>(), state.secondParty) {
        value = (transactions.getSuccessDataOrNull() ?: emptyList<PartyReportModel>()).find { state.secondParty?.partyID == it.partyWithGame?.party?.partyID }?.amount ?: 0.0
    }

    // Parses the raw amount text after formatNumber, keyed on state.amount. Any text that still
    // does not parse as a Double counts as 0.0, so the previews never fail on partial input.
    val enteredAmount = remember(state.amount) { state.amount.formatNumber().toDoubleOrNull() ?: 0.0 }

    // Example: a from balance of 500.0 with an enteredAmount of 200.0 previews 700.0. A to balance
    // of 500.0 with the same amount previews 300.0. A balance that is still null counts as 0.0.
    val firstPartyGot = remember(amountOfFirstParty, enteredAmount) {
        (amountOfFirstParty ?: 0.0) + enteredAmount
    }
    val secondPartyGot = remember(amountOfSecondParty, enteredAmount) {
        (amountOfSecondParty ?: 0.0) - enteredAmount
    }

    // Shown only on iOS while any of the four tracked fields is focused. This condition must stay
    // the same as the spacer condition at the end of the form.
    HawalaKeyboardToolbar(
        showToolbar = deviceInfoState.isIos() && (isAmountFieldFocused || isDescriptionFieldFocused || isToFieldFocused || isFromFieldFocused),
        isFromFieldFocused = isFromFieldFocused,
        isToFieldFocused = isToFieldFocused,
        isAmountFieldFocused = isAmountFieldFocused,
        focusManager = focusManager,
        toPartyFocusRequester = toPartyFocusRequester,
        amountFocusRequester = amountFocusRequester,
        descriptionFocusRequester = descriptionFocusRequester
    )
    Box(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Size changes, such as the error text or the preview rows appearing, animate with a
        // non-bouncy medium-stiffness spring instead of jumping.
        CustomCard(
            modifier = Modifier.animateContentSize(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            ),
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(MaterialTheme.colorScheme.primaryContainer)
        ) {
            // The column scrolls, so the form still fits when the keyboard or the extra 50dp
            // spacer makes it taller than the sheet.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(10.dp)
                    .animateContentSize(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioNoBouncy,
                            stiffness = Spring.StiffnessMedium
                        )
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HawalaInfoHeader(partyReportModel?.partyWithGame?.party?.partyName.orEmpty(),partyReportModel?.amount?:0.0)
                CustomCard(
                    modifier = Modifier.animateContentSize(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioNoBouncy,
                            stiffness = Spring.StiffnessMedium
                        )
                    ),
                    shape = MaterialTheme.shapes.large,
                    colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // The dropdown reports the chosen name as text. It is matched against the
                        // amount list by partyName, with spaces trimmed from both sides before
                        // comparing. With duplicate names the first match wins. No match, or a
                        // null list, passes null to updateFirstParty, which clears the selection.
                        // After a choice, focus moves on to To Party.
                        Dropdown(state.firstParty?.partyName?:"", onValueChange = {
                            val party = amount?.find { value -> value.partyName.orEmpty().trim(' ') == it.trim(' ') }
                            state.updateFirstParty(party)
                        }, options = amount, modifier = Modifier.weight(1f), textFieldModifier = Modifier.padding(start = 4.dp).focusRequester(fromPartyFocusRequester), label = "From Party", textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp), nextFocusRequester = toPartyFocusRequester, interactionSource = fromPartyInteractionSource)
                        Spacer(modifier = Modifier.width(2.dp))
                        // Passes null until a party is selected, which hides both preview rows
                        // even though the lookup already holds a value.
                        HawalaAmountPreviewColumn(if (state.firstParty != null) amountOfFirstParty else null, firstPartyGot)
                    }
                }
                CustomCard(
                    modifier = Modifier.animateContentSize(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioNoBouncy,
                            stiffness = Spring.StiffnessMedium
                        )
                    ),
                    shape = MaterialTheme.shapes.large,
                    colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(2.dp))
                        // Same matching as the from dropdown, but against the receipt list and
                        // into secondParty. After a choice, focus moves on to the amount field.
                        Dropdown(state.secondParty?.partyName?:"", onValueChange = {
                            val party = receipt?.find { value -> value.partyName.orEmpty().trim(' ') == it.trim(' ') }
                            state.updateSecondParty(party)
                        }, options = receipt, modifier = Modifier.weight(1f), textFieldModifier = Modifier.padding(horizontal = 4.dp).focusRequester(toPartyFocusRequester), label = "To Party", textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp), nextFocusRequester = amountFocusRequester, interactionSource = toPartyInteractionSource)
                        Spacer(modifier = Modifier.width(2.dp))
                        HawalaAmountPreviewColumn(if (state.secondParty != null) amountOfSecondParty else null, secondPartyGot)
                    }
                }

                // Sends both next and previous keyboard focus from the amount field to the
                // description field.
                val amountModifier = Modifier
                    .focusRequester(amountFocusRequester)
                    .focusProperties {
                        next = descriptionFocusRequester
                        previous = descriptionFocusRequester
                    }

                // The three party errors share one message line, whose text comes from
                // state.searchQuery. An empty amount is reported through the amount field's own
                // errorText instead.
                if (state.firstPartyError || state.secondPartyError || state.samePartyError) {
                    CustomText(
                        text = state.searchQuery,
                        modifier = Modifier.fillMaxWidth()
                            .padding(8.dp),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        textStyle = MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.error,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                // The change listener is remembered per state instance, so the same object is
                // reused across recompositions. The regex accepts an optional leading minus
                // followed by any digits, commas and dots, including empty text. state.amount
                // keeps the raw text, and the currency transformation is passed only as the visual
                // transformation.
                CustomTextField(
                    label = stringResource(Res.string.amount),
                    value = state.amount,
                    isError = state.amountError,
                    errorText = "Enter Amount First",
                    onValueChange = remember(state) { HawalaAmountChangeListener(state) },
                    modifier = Modifier.fillMaxWidth(),
                    textFieldModifier = amountModifier,
                    interactionSource = amountInteractionSource,
                    keyboardType = KeyboardType.Text,
                    textAlign = TextAlign.Center,
                    visualTransformation = IndianCurrencyTransformation(),
                    titleWeight = 2.7f,
                    fieldWeight = 7.4f,
                    regex = "^-?[0-9,\\.]*$",
                    leadingIcon = { CustomText(text = "₹") }
                )

                // The description is never marked as an error. Its next and previous focus lead to
                // the remark requester, which BottomSheetButtons uses as its cancel target.
                CustomTextField(
                    label = stringResource(Res.string.description),
                    value = state.description,
                    isError = false,
                    errorText = "",
                    onValueChange = remember(state) { HawalaDescriptionChangeListener(state) },
                    modifier = Modifier.fillMaxWidth(),
                    textFieldModifier = Modifier
                        .focusRequester(descriptionFocusRequester)
                        .focusProperties {
                            next = remarkFocusRequester
                            previous = remarkFocusRequester
                        },
                    interactionSource = descriptionInteractionSource,
                    keyboardType = KeyboardType.Text,
                    textAlign = TextAlign.Center,
                    titleWeight = 2.7f,
                    fieldWeight = 7.4f,
                    leadingIcon = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) }
                )

                Spacer(Modifier.height(2.dp))
                BottomSheetButtons(
                    onCancel = {
                        scope.launch {
                            // hide() suspends until the sheet's hide animation ends.
                            // invokeOnCompletion runs on success or cancellation, and the
                            // isVisible check calls onDismiss only if the sheet really ended
                            // hidden. A hide cancelled midway leaves the sheet visible and skips
                            // onDismiss.
                            modalSheetState.hide()
                        }.invokeOnCompletion {
                            if (!modalSheetState.isVisible) {
                                onDismiss()
                            }
                        }
                    },
                    onConfirm = {
                        val isValid = if (state.firstParty?.partyName.orEmpty().isEmpty()) {
                            state.updateFirstPartyError(true)
                            state.updateSearchQuery("Please Select From Party")
                            false
                        } else if (state.secondParty?.partyName.orEmpty().isEmpty()) {
                            state.updateSecondPartyError(true)
                            state.updateSearchQuery("Please Select To Party")
                            false
                        } else if (state.firstParty?.partyName contentEquals state.secondParty?.partyName) {
                            state.updateSamePartyError(true)
                            state.updateSearchQuery("Both Parties Cannot be Same")
                            false
                        } else if (state.amount.isEmpty()) {
                            state.updateAmountError(true)
                            false
                        } else {
                            true
                        }
                        if (isValid) {
                            // The save runs in its own coroutine, and hiding the sheet is launched
                            // separately below, so the hide does not wait for the save to finish.
                            scope.launch {
                                HawalaSaveAction(onConfirm, state)()
                            }
                            scope.launch {
                                modalSheetState.hide()
                            }.invokeOnCompletion {
                                if (!modalSheetState.isVisible) {
                                    onDismiss()
                                }
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.bazaar_desc),
                    cancelRequester = remarkFocusRequester,
                    confirmRequester = saveFocusRequester,
                    nextRequester = fromPartyFocusRequester
                )
                // Leaves room for the keyboard toolbar while it is shown.
                if (deviceInfoState.isIos() && (isAmountFieldFocused || isDescriptionFieldFocused || isToFieldFocused || isFromFieldFocused)) {
                    // The extra height keeps the last buttons above the popup toolbar while it is
                    // shown.
                    Spacer(Modifier.height(50.dp))
                } else {
                    Spacer(Modifier.height(2.dp))
                }
            }
        }
    }

}
