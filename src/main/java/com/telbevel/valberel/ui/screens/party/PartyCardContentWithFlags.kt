/*
 * Renders a scrollable card form for adding or updating a party: a title row with a close button,
 * name and code inputs, a commission section, a collapsible third-party section, rate fields, and
 * cancel and submit buttons. The caller owns every field value and gets edits through the
 * on…Changed callbacks. This composable remembers only focus requesters, interaction sources and
 * error flags, which survive recomposition. Edits pass through helper functions that may set error
 * flags, and the submit button gives all values, error states and the sets of taken names and
 * codes to submitParty together with onSelect.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.devx.kdeviceinfo.DeviceInfoXState
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.currentOrientation
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.BottomSheetButtons
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.add_new_party
import valberel.composeapp.generated.resources.alert_enter_dp
import valberel.composeapp.generated.resources.alert_enter_hw
import valberel.composeapp.generated.resources.alert_enter_hwc
import valberel.composeapp.generated.resources.alert_enter_jodi
import valberel.composeapp.generated.resources.alert_enter_otc
import valberel.composeapp.generated.resources.alert_enter_sp
import valberel.composeapp.generated.resources.alert_enter_tp
import valberel.composeapp.generated.resources.enter_party_code
import valberel.composeapp.generated.resources.enter_party_name
import valberel.composeapp.generated.resources.partyNameAlreadyExists
import valberel.composeapp.generated.resources.update
import kotlin.time.Duration.Companion.milliseconds

/**
 * Every text and number parameter is hoisted state. The function never changes partyName,
 * hwCommission or the others itself; it only reports edits through the matching callback, so the
 * caller must feed the new value back or the field will not change. A null info selects the Add
 * label and starts the third-party section with selectedTpid "-1".
 */
@Composable
internal fun PartyCardContentWithFlags(
    info: PartyWithGameInfo?,
    parties: ImmutableList<PartyWithGameInfo>,
    takeCommission: Int,
    partyName: String,
    partyCode: String,
    hwCommission: String,
    otherCommission: String,
    tpHwCommission: String,
    tpOtherCommission: String,
    tpBhag: String,
    onPartyNameChanged: (String) -> Unit,
    onPartyCodeChanged: (String) -> Unit,
    onHwCommissionChanged: (String) -> Unit,
    onOtherCommissionChanged: (String) -> Unit,
    onTakeCommissionChanged: (Int) -> Unit,
    onTpHwCommissionChanged: (String) -> Unit,
    onTpOtherCommissionChanged: (String) -> Unit,
    onTpBhagChanged: (String) -> Unit,
    hajarWarli: String,
    singlePana: String,
    doublePana: String,
    triplePana: String,
    jodi: String,
    onHajarWarliChanged: (String) -> Unit,
    onSinglePanaChanged: (String) -> Unit,
    onDoublePanaChanged: (String) -> Unit,
    onTriplePanaChanged: (String) -> Unit,
    onJodiChanged: (String) -> Unit,
    onDismiss: () -> Unit,
    onSelect: (PartyWithGameInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read only by the iOS check at the bottom, which sizes the spacer under the buttons.
    val deviceState: DeviceInfoXState = rememberDeviceInfoXState()

    // submitParty reads the party's own name and code from info, so a new party (info null) has
    // none to keep and every taken name or code counts as a duplicate.
    val nameHint = stringResource(Res.string.enter_party_name)
    // stringResource is composable, so this message is resolved here during composition. The click
    // handler that calls submitParty cannot resolve it.
    val nameExistsMessage = stringResource(Res.string.partyNameAlreadyExists)
    // Used only as the starting code error message; onPartyCodeChange is not given this prompt.
    val codeHint = stringResource(Res.string.enter_party_code)
    // Keyed on parties, so the set of taken names is rebuilt only when the party list changes, not on
    // every keystroke recomposition.
    val partyNames = remember(parties) { parties.map { it.party.partyName?.lowercase().orEmpty() }.toSet() }
    // Codes are stored as they are, not lowercased like names, so a membership test against this
    // set is case-sensitive: "AB1" does not match "ab1".
    val partyCodes = remember(parties) { parties.map { it.party.partyCode.orEmpty() }.toSet() }

    // Remembered without keys, so each requester stays the same object across recompositions and
    // stays bound to its field. nameFocusRequest goes both to PartyNameInput and to the buttons as
    // requestFocusCancelAbove.
    val nameFocusRequest = remember { FocusRequester() }
    val hwCommissionFocusRequest = remember { FocusRequester() }
    val hajarWarliFocusRequest = remember { FocusRequester() }
    // Links the rate fields to the cancel button: ThirdPartyCommissionInfo gets it as
    // nextFocusRequester and BottomSheetButtons gets it as cancelFocus.
    val cancelFocusRequest = remember { FocusRequester() }
    val submitFocusRequest = remember { FocusRequester() }
    val tpPartyFocusRequest = remember { FocusRequester() }
    val tpFirstFocusRequest = remember { FocusRequester() }

    // Each source goes both to its field composable and to a collectIsFocusedAsState read below.
    // Giving a field a different instance would break the focus tracking that drives the iOS
    // spacer.
    val nameInteraction = remember { MutableInteractionSource() }
    val codeInteraction = remember { MutableInteractionSource() }
    val otherCommissionInteraction = remember { MutableInteractionSource() }
    val hwCommissionInteraction = remember { MutableInteractionSource() }
    val hajarWarliInteraction = remember { MutableInteractionSource() }
    val singlePanaInteraction = remember { MutableInteractionSource() }
    val doublePanaInteraction = remember { MutableInteractionSource() }
    val triplePanaInteraction = remember { MutableInteractionSource() }
    val jodiInteraction = remember { MutableInteractionSource() }
    val tpPartyInteraction = remember { MutableInteractionSource() }
    val tpFirstInteraction = remember { MutableInteractionSource() }
    val tpSecondInteraction = remember { MutableInteractionSource() }
    val tpThirdInteraction = remember { MutableInteractionSource() }

    // Error flags are kept as MutableState objects rather than plain booleans, so the input
    // helpers and submitParty can write them. Reading .value during composition then recomposes
    // the fields when a flag flips.
    val nameError = remember { mutableStateOf(false) }
    // Start with the program's prompts, so a submit with an empty name or code shows them.
    val nameErrorMessage = remember { mutableStateOf(nameHint) }
    val codeErrorMessage = remember { mutableStateOf(codeHint) }
    val codeError = remember { mutableStateOf(false) }
    val hwCommissionError = remember { mutableStateOf(false) }
    val otherCommissionError = remember { mutableStateOf(false) }
    // Starts collapsed; submitParty receives this state and the TP party error state, so a failed
    // submit can change them along with the error flags.
    val tpSectionExpanded = remember { mutableStateOf(info?.partyGame?.tpid != null && info.partyGame.tpid != "-1") }
    // Handed to both PartyCardTpContent and submitParty as the same object, so an error set on
    // submit shows in the section.
    val tpPartyError = remember { mutableStateOf(false) }
    // "-1" is the same no-third-party value the expansion check above tests against. This remember
    // has no key, so it takes info's tpid only once; a later change to info does not reset it.
    val selectedTpid = remember { mutableStateOf(info?.partyGame?.tpid ?: "-1") }
    val tpFirstError = remember { mutableStateOf(false) }
    val tpSecondError = remember { mutableStateOf(false) }
    val tpThirdError = remember { mutableStateOf(false) }
    val hajarWarliError = remember { mutableStateOf(false) }
    val singlePanaError = remember { mutableStateOf(false) }
    val doublePanaError = remember { mutableStateOf(false) }
    val triplePanaError = remember { mutableStateOf(false) }
    val jodiError = remember { mutableStateOf(false) }

    // These focus flags feed only the bottom spacer decision. They recompose this card whenever
    // any of the tracked fields gains or loses focus.
    val nameFocused by nameInteraction.collectIsFocusedAsState()
    val codeFocused by codeInteraction.collectIsFocusedAsState()
    val otherCommissionFocused by otherCommissionInteraction.collectIsFocusedAsState()
    // Tracks the hajar warli field's interaction source, not a commission field's.
    val hajarWarliFocused by hajarWarliInteraction.collectIsFocusedAsState()
    val tpFirstFocused by tpFirstInteraction.collectIsFocusedAsState()
    val hwCommissionFocused by hwCommissionInteraction.collectIsFocusedAsState()
    val jodiFocused by jodiInteraction.collectIsFocusedAsState()
    val singlePanaFocused by singlePanaInteraction.collectIsFocusedAsState()
    val doublePanaFocused by doublePanaInteraction.collectIsFocusedAsState()
    val tpSecondFocused by tpSecondInteraction.collectIsFocusedAsState()
    val tpThirdFocused by tpThirdInteraction.collectIsFocusedAsState()
    val tpPartyFocused by tpPartyInteraction.collectIsFocusedAsState()
    val triplePanaFocused by triplePanaInteraction.collectIsFocusedAsState()

    val focusManager = LocalFocusManager.current
    val orientation = currentOrientation()

    // Clear focus on orientation change
    LaunchedEffect(orientation) {
        // Waits one frame so the clear runs after the layout for the new orientation.
        // LaunchedEffect also runs on first composition, so this clear happens once when the card
        // appears too.
        withFrameNanos { }
        focusManager.clearFocus(force = true)
    }

    // Initial focus
    LaunchedEffect(Unit) {
        // Gives the commission field time to be composed and attached. Calling requestFocus on a
        // FocusRequester whose modifier is not yet attached throws in Compose.
        delay(180.milliseconds)
        hwCommissionFocusRequest.requestFocus()
    }

    // The column scrolls so the whole form stays reachable on short screens and in landscape.
    Card(modifier = modifier) {
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(10.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) takes all width left over by the 40 dp close button, so the title is
                // centred in that remaining space.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the first character is uppercased, so "add new party" becomes "Add new
                    // party". The same title resource is used whether info is null or not.
                    Text(
                        text = stringResource(Res.string.add_new_party).replaceFirstChar { it.uppercase() },
                        fontSize = 28.sp,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // A 4% black circle behind the close icon; the IconButton inside adds 8 dp of
                // padding within the 40 dp size.
                Surface(
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    color = Color.Black.copy(0.04f)
                ) {
                    // Both this close button and the go_back of the bottom buttons end in the same
                    // onDismiss.
                    IconButton(
                        onClick = { onDismiss() },
                        modifier = Modifier.padding(8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                            tint = Color.Black
                        )
                    }
                }
            }
            PartyInfoHeader()

            Spacer(Modifier.size(8.dp))
            // Name and code edits go through validators that update the error state alongside
            // forwarding the text; nameHint is passed so an emptied name shows the program's prompt.
            PartyNameInput(
                partyName,
                { onRequiredTextChange(nameHint, onPartyNameChanged, nameErrorMessage, nameError, it) },
                nameError.value,
                nameErrorMessage.value,
                partyCode,
                codeError.value,
                codeErrorMessage.value,
                { onPartyCodeChange(onPartyCodeChanged, codeErrorMessage, codeError, it) },
                nameInteraction,
                codeInteraction,
                nameFocusRequest
            )

            Spacer(Modifier.size(8.dp))
            // The hw commission text goes through forwardTextChange and the other commission through
            // forwardValueChange; neither is handed its error state here, so those flags change only
            // through submitParty.
            commissionSection(
                hwCommission,
                otherCommission,
                takeCommission,
                { forwardTextChange(onHwCommissionChanged, it) },
                { forwardValueChange(onOtherCommissionChanged, it) },
                onTakeCommissionChanged,
                hwCommissionError.value,
                otherCommissionError.value,
                stringResource(Res.string.alert_enter_hwc),
                stringResource(Res.string.alert_enter_otc),
                otherCommissionInteraction,
                hwCommissionInteraction,
                hwCommissionFocusRequest,
                Modifier.fillMaxWidth()
            )

            // The third-party fields stay composed only while expanded; their error states are
            // owned here, so they keep their values while the section is hidden.
            AnimatedVisibility(visible = tpSectionExpanded.value) {
                // The selected tpid and all four third-party error states are passed as
                // MutableState, so the section can read and change them. submitParty gets the same
                // objects.
                PartyCardTpContent(
                    parties,
                    tpPartyInteraction,
                    tpPartyFocusRequest,
                    tpFirstFocusRequest,
                    tpHwCommission,
                    tpOtherCommission,
                    tpBhag,
                    onTpHwCommissionChanged,
                    onTpOtherCommissionChanged,
                    onTpBhagChanged,
                    tpFirstInteraction,
                    tpSecondInteraction,
                    tpThirdInteraction,
                    tpPartyError,
                    info,
                    selectedTpid,
                    tpFirstError,
                    tpSecondError,
                    tpThirdError
                )
            }
            Spacer(Modifier.size(8.dp))

            // Each rate field's edit goes through its own input helper, which also receives that
            // field's error state. Unlike the commission fields, these flags can change while the
            // user types.
            ThirdPartyCommissionInfo(
                hajarWarli,
                singlePana,
                doublePana,
                triplePana,
                jodi,
                { onHajarWarliInput(onHajarWarliChanged, hajarWarliError, it) },
                { onSinglePanaInput(onSinglePanaChanged, singlePanaError, it) },
                { onDoublePanaInput(onDoublePanaChanged, doublePanaError, it) },
                { onTriplePanaInput(onTriplePanaChanged, triplePanaError, it) },
                { onJodiInput(onJodiChanged, jodiError, it) },
                hajarWarliError.value,
                singlePanaError.value,
                doublePanaError.value,
                triplePanaError.value,
                jodiError.value,
                stringResource(Res.string.alert_enter_hw),
                stringResource(Res.string.alert_enter_sp),
                stringResource(Res.string.alert_enter_dp),
                stringResource(Res.string.alert_enter_tp),
                stringResource(Res.string.alert_enter_jodi),
                hajarWarliInteraction,
                singlePanaInteraction,
                doublePanaInteraction,
                triplePanaInteraction,
                jodiInteraction,
                hajarWarliFocusRequest,
                Modifier.fillMaxWidth(),
                nextFocusRequester = cancelFocusRequest
            )

            Spacer(Modifier.size(15.dp))

            // The onClick lambda is rebuilt on each recomposition, so submitParty always gets the
            // field values from the latest composition. The button reads Add when info is null and
            // Update otherwise.
            BottomSheetButtons(
                go_back = onDismiss,
                onClick = {
                    submitParty(
                        partyName,
                        partyCode,
                        tpHwCommission,
                        tpOtherCommission,
                        tpBhag,
                        hajarWarli,
                        singlePana,
                        doublePana,
                        triplePana,
                        jodi,
                        nameExistsMessage,
                        info,
                        takeCommission,
                        hwCommission,
                        otherCommission,
                        onSelect,
                        nameError,
                        codeError,
                        tpSectionExpanded,
                        selectedTpid,
                        tpPartyError,
                        tpFirstError,
                        tpSecondError,
                        tpThirdError,
                        hajarWarliError,
                        singlePanaError,
                        doublePanaError,
                        triplePanaError,
                        jodiError,
                        hwCommissionError,
                        otherCommissionError,
                        partyNames,
                        nameErrorMessage,
                        partyCodes,
                        codeErrorMessage
                    )
                },
                btnText = if (info == null) stringResource(Res.string.add) else stringResource(Res.string.update),
                cancelFocus = cancelFocusRequest,
                submitFocus = submitFocusRequest,
                requestFocusCancelAbove = nameFocusRequest
            )

            // Extra bottom space on iOS while a field is focused, so the keyboard does not cover the buttons
            if (deviceState.isIos && (nameFocused || codeFocused || nameFocused || otherCommissionFocused || hajarWarliFocused
                        || tpFirstFocused || hwCommissionFocused ||
                        jodiFocused || singlePanaFocused || doublePanaFocused || tpSecondFocused
                        || tpThirdFocused || tpPartyFocused || triplePanaFocused)
            ) {
                // 50 dp instead of the usual 15 dp while any tracked field is focused on iOS. Once
                // focus leaves them all, the spacer drops back to 15 dp.
                Spacer(Modifier.size(50.dp))
            } else {
                Spacer(Modifier.size(15.dp))
            }
        }
    }
}
