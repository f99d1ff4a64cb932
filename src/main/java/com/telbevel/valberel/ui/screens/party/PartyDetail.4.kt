package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.devx.kdeviceinfo.DeviceInfoXState
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.BottomSheetButtons
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.alertEnterDp
import valberel.composeapp.generated.resources.alertEnterHw
import valberel.composeapp.generated.resources.alertEnterHwc
import valberel.composeapp.generated.resources.alertEnterJodi
import valberel.composeapp.generated.resources.alertEnterOtc
import valberel.composeapp.generated.resources.alertEnterSp
import valberel.composeapp.generated.resources.alertEnterTp
import valberel.composeapp.generated.resources.update

@Composable
private fun PartyCardContent(
    existingParty: PartyWithGameInfo?,
    games: ImmutableList<PartyWithGameInfo>,
    selectedType: Int,
    name: String,
    code: String,
    opening: String,
    closing: String,
    commission: String,
    jodiDpTpCommission: String,
    otcCommission: String,
    onNameChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onOpeningChange: (String) -> Unit,
    onClosingChange: (String) -> Unit,
    onSelectedTypeChange: (Int) -> Unit,
    onCommissionChange: (String) -> Unit,
    onJodiDpTpCommissionChange: (String) -> Unit,
    onOtcCommissionChange: (String) -> Unit,
    hw: String,
    jodi: String,
    dp: String,
    tp: String,
    otc: String,
    onHwChange: (String) -> Unit,
    onJodiChange: (String) -> Unit,
    onDpChange: (String) -> Unit,
    onTpChange: (String) -> Unit,
    onOtcChange: (String) -> Unit,
    onCancelClick: () -> Unit,
    onSubmitClick: (PartyWithGameInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions; only its isIos flag is read, to size the bottom spacer.
    val deviceState: DeviceInfoXState = rememberDeviceInfoXState()

    // Empty when adding a new party (existingParty null), so submitParty gets blank originals and
    // every name and code counts as new.
    val originalName = existingParty?.partyName.orEmpty()
    val originalCode = existingParty?.partyCode?.toString().orEmpty()
    // Keyed on games, so the set of taken names is rebuilt only when the game list changes, not on
    // every keystroke recomposition.
    val partyNames = remember(games) { games.map { it.partyName }.toSet() }
    // Codes are compared as strings because the inputs are text fields; a party's code is
    // stringified once here so lookups during validation need no parsing.
    val partyCodes = remember(games) { games.map { it.partyCode.toString() }.toSet() }

    // Focus requesters are remembered so the same instance survives recomposition; a fresh one
    // each pass would lose the link to the field it was attached to.
    val nameFocusRequest = remember { FocusRequester() }
    val openingFocusRequest = remember { FocusRequester() }
    val hwFocusRequest = remember { FocusRequester() }
    val cancelFocusRequest = remember { FocusRequester() }
    val submitFocusRequest = remember { FocusRequester() }
    val commissionFocusRequest = remember { FocusRequester() }
    val jodiDpTpCommissionFocusRequest = remember { FocusRequester() }

    // Each field gets its own interaction source so its focus can be observed separately for the
    // iOS keyboard spacer below.
    val nameInteraction = remember { MutableInteractionSource() }
    val codeInteraction = remember { MutableInteractionSource() }
    val openingInteraction = remember { MutableInteractionSource() }
    val closingInteraction = remember { MutableInteractionSource() }
    val hwInteraction = remember { MutableInteractionSource() }
    val jodiInteraction = remember { MutableInteractionSource() }
    val dpInteraction = remember { MutableInteractionSource() }
    val tpInteraction = remember { MutableInteractionSource() }
    val otcInteraction = remember { MutableInteractionSource() }
    val dpFixedInteraction = remember { MutableInteractionSource() }
    val fixedInteraction = remember { MutableInteractionSource() }
    val jodiFixedInteraction = remember { MutableInteractionSource() }
    val otcFixedInteraction = remember { MutableInteractionSource() }

    // Error flags live here rather than in the caller, so they reset when this card leaves
    // composition and are set by submitParty on a failed submit.
    val nameError = remember { mutableStateOf(false) }
    val nameErrorMessage = remember { mutableStateOf("") }
    val codeErrorMessage = remember { mutableStateOf("") }
    val codeError = remember { mutableStateOf(false) }
    val openingError = remember { mutableStateOf(false) }
    val closingError = remember { mutableStateOf(false) }
    // Starts collapsed; submitParty receives this state and the game-menu state, so a failed
    // submit can change them along with the error flags.
    val commissionSectionExpanded = remember { mutableStateOf(false) }
    val gameMenuExpanded = remember { mutableStateOf(false) }
    val dpFixedError = remember { mutableStateOf(false) }
    val fixedError = remember { mutableStateOf(false) }
    val jodiFixedError = remember { mutableStateOf(false) }
    val otcFixedError = remember { mutableStateOf(false) }
    val hwError = remember { mutableStateOf(false) }
    val jodiError = remember { mutableStateOf(false) }
    val dpError = remember { mutableStateOf(false) }
    val tpError = remember { mutableStateOf(false) }
    val otcError = remember { mutableStateOf(false) }

    // Focus flags are read as state so the spacer at the bottom recomposes as soon as any field
    // gains or loses focus.
    val nameFocused by nameInteraction.collectIsFocusedAsState()
    val codeFocused by codeInteraction.collectIsFocusedAsState()
    val opening_focused by openingInteraction.collectIsFocusedAsState()
    // Tracks the hw field's interaction source, not a commission field's.
    val commission_focused by hwInteraction.collectIsFocusedAsState()
    val fixed_focused by fixedInteraction.collectIsFocusedAsState()
    val closing_focused by closingInteraction.collectIsFocusedAsState()
    val otc_focused by otcInteraction.collectIsFocusedAsState()
    val jodi_focused by jodiInteraction.collectIsFocusedAsState()
    val dp_focused by dpInteraction.collectIsFocusedAsState()
    val jodi_fixed_focused by jodiFixedInteraction.collectIsFocusedAsState()
    val otc_fixed_focused by otcFixedInteraction.collectIsFocusedAsState()
    val dp_fixed_focused by dpFixedInteraction.collectIsFocusedAsState()
    val tp_focused by tpInteraction.collectIsFocusedAsState()

    Card(modifier = modifier) {
        // The card scrolls as one column, so the extra iOS spacer at the end extends the
        // scrollable area and lets the buttons scroll above the keyboard.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(10.dp)
        ) {
            PartyInfoHeader()

            Spacer(Modifier.size(8.dp))
            // Name and code edits go through validators that update the error state alongside
            // forwarding the text; originalName is passed so the validator has the party's current
            // name.
            PartyNameInput(
                name,
                { onPartyNameChanged(originalName, onNameChange, nameErrorMessage, nameError, it) },
                nameError.value,
                nameErrorMessage.value,
                code,
                codeError.value,
                codeErrorMessage.value,
                { validatePartyCode(onCodeChange, codeErrorMessage, codeError, it) },
                nameInteraction,
                codeInteraction,
                nameFocusRequest
            )

            Spacer(Modifier.size(8.dp))
            // Opening text goes through notifyTextChanged and closing through forwardText; neither
            // is handed the opening or closing error state here, so those flags change only
            // through submitParty.
            OpeningClosingInput(
                opening,
                closing,
                selectedType,
                { notifyTextChanged(onOpeningChange, it) },
                { forwardText(onClosingChange, it) },
                onSelectedTypeChange,
                openingError.value,
                closingError.value,
                stringResource(Res.string.alertEnterHwc),
                stringResource(Res.string.alertEnterSp),
                openingInteraction,
                closingInteraction,
                openingFocusRequest,
                Modifier.fillMaxWidth()
            )

            // The commission fields stay composed only while expanded; their error states are
            // owned here, so they keep their values while the section is hidden.
            AnimatedVisibility(visible = commissionSectionExpanded.value) {
                PartyEditFields(
                    games,
                    dpFixedInteraction,
                    commissionFocusRequest,
                    jodiDpTpCommissionFocusRequest,
                    commission,
                    jodiDpTpCommission,
                    otcCommission,
                    onCommissionChange,
                    onJodiDpTpCommissionChange,
                    onOtcCommissionChange,
                    fixedInteraction,
                    jodiFixedInteraction,
                    otcFixedInteraction,
                    gameMenuExpanded,
                    existingParty,
                    dpFixedError,
                    fixedError,
                    jodiFixedError,
                    otcFixedError
                )
            }
            Spacer(Modifier.size(8.dp))

            // nextFocus points at the cancel button, so moving on from the last field here lands
            // on the bottom buttons.
            ThirdPartyCommissionInfo(
                hw,
                jodi,
                dp,
                tp,
                otc,
                { onNameInput(onHwChange, hwError, it) },
                { onCodeInput(onJodiChange, jodiError, it) },
                { onRemarksInput(onDpChange, dpError, it) },
                { onOpeningInput(onTpChange, tpError, it) },
                { onClosingInput(onOtcChange, otcError, it) },
                hwError.value,
                jodiError.value,
                dpError.value,
                tpError.value,
                otcError.value,
                stringResource(Res.string.alertEnterHw),
                stringResource(Res.string.alertEnterJodi),
                stringResource(Res.string.alertEnterDp),
                stringResource(Res.string.alertEnterTp),
                stringResource(Res.string.alertEnterOtc),
                hwInteraction,
                jodiInteraction,
                dpInteraction,
                tpInteraction,
                otcInteraction,
                hwFocusRequest,
                Modifier.fillMaxWidth(),
                nextFocus = cancelFocusRequest
            )

            Spacer(Modifier.size(15.dp))

            // Submit passes every field value together with all error and expansion states, so one
            // call can both validate and flag every failing field at once.
            BottomSheetButtons(
                go_back = onCancelClick,
                onClick = {
                    submitParty(
                        name,
                        code,
                        commission,
                        jodiDpTpCommission,
                        otcCommission,
                        hw,
                        jodi,
                        dp,
                        tp,
                        otc,
                        originalCode,
                        existingParty,
                        selectedType,
                        opening,
                        closing,
                        onSubmitClick,
                        nameError,
                        codeError,
                        commissionSectionExpanded,
                        dpFixedError,
                        gameMenuExpanded,
                        fixedError,
                        jodiFixedError,
                        otcFixedError,
                        hwError,
                        jodiError,
                        dpError,
                        tpError,
                        otcError,
                        openingError,
                        closingError,
                        partyNames,
                        nameErrorMessage,
                        partyCodes,
                        codeErrorMessage
                    )
                },
                btnText = if (existingParty == null) stringResource(Res.string.add) else stringResource(Res.string.update),
                cancelFocus = cancelFocusRequest,
                submitFocus = submitFocusRequest,
                requestFocusCancelAbove = nameFocusRequest
            )

            // Extra bottom space on iOS while a field is focused, so the keyboard does not cover the buttons
            if (deviceState.isIos && (nameFocused || codeFocused || nameFocused || opening_focused || commission_focused
                        || fixed_focused || closing_focused ||
                        otc_focused || jodi_focused || dp_focused || jodi_fixed_focused
                        || otc_fixed_focused || dp_fixed_focused || tp_focused)
            ) {
                // 50dp replaces the normal 15dp bottom space only on iOS and only while some
                // tracked field has focus.
                Spacer(Modifier.size(50.dp))
            } else {
                Spacer(Modifier.size(15.dp))
            }
        }
    }
}
