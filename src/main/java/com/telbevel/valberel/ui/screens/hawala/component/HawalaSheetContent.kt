/*
 * Renders a form for entering an amount between two parties: a from-party dropdown, a to-party
 * dropdown, an amount field and a remarks field, with clear and add buttons underneath. The party
 * lists and the party report come from the view model's UI state. The chosen parties, the typed
 * text, the error flags and the messages are held in remembered local state that this function
 * owns and resets. Each chosen party's balance is looked up in the report, and the typed amount is
 * added to the from balance and subtracted from the to balance to preview new balances. Submitting
 * checks the fields in a fixed order and shows the first failure; only when every check passes
 * does it launch submitTransfer with the model and the state holders.
 */
package com.telbevel.valberel.ui.screens.hawala.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import com.telbevel.valberel.rememberOrientation
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.ui.components.amountCell
import com.telbevel.valberel.ui.components.DialogActionButtons
import com.telbevel.valberel.ui.components.CustomCard as customCard
import com.telbevel.valberel.ui.components.AppText as customText
import com.telbevel.valberel.ui.components.customTextFieldLimited
import com.telbevel.valberel.ui.components.Dropdown
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListViewModel
import com.telbevel.valberel.util.extensions.normalizeNumber
import com.telbevel.valberel.util.transformation.IndianCurrencyTransformation
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.amount
import valberel.composeapp.generated.resources.clear
import valberel.composeapp.generated.resources.remarks
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun HawalaSheetContent(
    modifier: Modifier = Modifier,
    model: HawalaListViewModel = koinViewModel()
) {
    // Collection is lifecycle-aware, so updates pause while the lifecycle is below started.
    // Reading value in this body makes each new state recompose the form.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // These lists are read again on every recomposition. The dropdown callbacks search them, so a
    // name only resolves to a party that is in the latest state.
    val arrFromParty = uiState.value.fromPartyList
    val arrToParty = uiState.value.toPartyList
    // Focus target of the from-party dropdown. The startup effect, the clear action and
    // DialogActionButtons all point back to it.
    val fromPty = remember { FocusRequester() }

    val coroutineScope = rememberCoroutineScope()

    // Null means no party is chosen. The submit checks treat null the same as an empty name.
    var fromParty = remember {
        mutableStateOf<Party?>(null)
    }

    var toParty = remember {
        mutableStateOf<Party?>(null)
    }

    // Shown under the from dropdown only while errorFrom is true. It is reset to the prompt on
    // start and on clear, and submit overwrites it.
    var messageFrom = remember {
        mutableStateOf("Enter Party Code")
    }
    var messageTo = remember {
        mutableStateOf("Enter Party Code")
    }
    // Blank until submit finds equal party names. It is blanked again whenever either dropdown
    // resolves a party.
    val messageSameParty = remember {
        mutableStateOf("")
    }
    // These flags drive the AnimatedVisibility blocks and the amount field's error state. Submit
    // sets them; startup and clear reset all of them, and a resolved selection clears only the
    // party and same-party flags.
    val errorFrom = remember { mutableStateOf(false) }
    val errorTo = remember { mutableStateOf(false) }
    val errorSameParty = remember { mutableStateOf(false) }
    val amountError = remember { mutableStateOf(false) }
    // Holds the raw text as typed, including commas and minus signs. It is normalised and parsed
    // only when computing amt.
    val amountAdd = remember { mutableStateOf("") }
    val remark = remember {
        mutableStateOf("")
    }

    // The Unit key makes this run once, when the form first enters composition, so every field
    // starts empty. The delay lets layout finish before focusing. requestFocus throws when its
    // requester is not yet attached to a node, and the catch keeps that from ending the effect
    // with an exception.
    LaunchedEffect(Unit) {
        amountError.value = false
        errorSameParty.value = false
        errorFrom.value = false
        errorTo.value = false
        messageSameParty.value = ""
        messageFrom.value = "Enter Party Code"
        messageTo.value = "Enter Party Code"
        amountAdd.value = ""
        remark.value = ""
        fromParty.value = null
        toParty.value = null
        kotlinx.coroutines.delay(300.milliseconds)
        try {
            fromPty.requestFocus()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    // Focus targets for the chain that follows the from party. The amount and remark fields set
    // next and down to walk amount, then remark, then the add button.
    val toPty = remember { FocusRequester() }
    val amountFocus = remember { FocusRequester() }
    val remarkFocus = remember { FocusRequester() }
    val addButtonFocus = remember { FocusRequester() }
    val clearButtonFocus = remember { FocusRequester() }
    // Interaction sources handed to the dropdowns and text fields, one per input, so each
    // component can track its own focus and press interactions.
    val focusedFromParty = remember { MutableInteractionSource() }
    val focusedToParty = remember { MutableInteractionSource() }
    val focusedAmount = remember { MutableInteractionSource() }
    val focusedRemark = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    val currentOrientation = rememberOrientation()
    // Drop focus on the next frame after the orientation changes
    LaunchedEffect(currentOrientation) {
        // withFrameNanos suspends until the next frame, so clearFocus runs after the layout for
        // the new orientation. Passing true forces focus off even if the focused node would keep
        // it.
        withFrameNanos { }
        focusManager.clearFocus(true)
    }

    // Restarts whenever the report or the chosen from party changes. It begins as null, which
    // keeps the balance rows hidden, and then becomes the first matching entry's amount, compared
    // by partyID through the entry's first component. If the report has no success data or no
    // entry matches, the value is 0.0, so an unlisted party shows a balance of 0.0 rather than
    // hiding the row.
    val fromAmount by produceState<Double?>(initialValue = null, uiState.value.arrPartyReport, fromParty.value) {
        value = uiState.value.arrPartyReport.getSuccessDataOrNull()
            ?.find { (partyInfo) -> fromParty.value?.partyID == partyInfo?.party?.partyID }?.amount ?: 0.0
    }

    // The same lookup as fromAmount, keyed on the chosen to party instead.
    val toAmount by produceState<Double?>(initialValue = null, uiState.value.arrPartyReport, toParty.value) {
        value = uiState.value.arrPartyReport.getSuccessDataOrNull()
            ?.find { (partyInfo) -> toParty.value?.partyID == partyInfo?.party?.partyID }?.amount ?: 0.0
    }

    // Recomputed only when the amount text changes. Whenever the normalised text does not parse as
    // a double, amt falls back to 0.0 and the previews equal the current balances.
    val amt     = remember(amountAdd.value) { normalizeNumber(amountAdd.value).toDoubleOrNull() ?: 0.0 }
    // Previews the new balances. For example, with both balances at 2000 and amt at 1500, the from
    // preview is 3500 and the to preview is 500; a negative amount reverses both changes. A null
    // balance counts as 0.0.
    val updateAmountFrom = remember(fromAmount, amt) { (fromAmount ?: 0.0) + amt }
    val updateAmountTo = remember(toAmount, amt) { (toAmount ?: 0.0) - amt }

    // The size animation uses a non-bouncy spring, so rows that appear or disappear through
    // AnimatedVisibility resize the card smoothly instead of jumping.
    customCard(
        modifier = modifier
            .padding(10.dp)
            .animateContentSize(animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium)),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface),
    ) {
        customCard(
            modifier = Modifier.animateContentSize(animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium)),
            colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)),
        ) {}

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The callback maps the picked name back to a Party by comparing names with spaces
            // trimmed from both ends. A name with no match sets the selection to null and leaves
            // the existing errors as they are; only a match clears the from and same-party errors.
            Dropdown(
                fromParty.value?.partyName ?: "",
                { name ->
                    val party = arrFromParty.find { it.partyName?.trim(' ') == name.trim(' ') }
                    fromParty.value = party
                    if (party != null) {
                        errorFrom.value = false
                        errorSameParty.value = false
                        messageSameParty.value = ""
                    }
                },
                arrFromParty,
                Modifier.weight(1f).focusRequester(fromPty),
                Modifier.padding(start = 4.dp).focusRequester(fromPty),
                "From Party",
                MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                toPty,
                focusedFromParty,
            )
            Spacer(Modifier.width(2.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // Shows once the balance lookup has produced a value and a party with a non-empty
                // name is chosen.
                AnimatedVisibility(visible = fromAmount != null && (fromParty.value?.partyName ?: "").isNotEmpty()) {
                    Row(
                        modifier = Modifier.height(40.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        customText(
                            "Current Amount",
                            modifier = Modifier.weight(.4f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                        amountCell(
                            fromAmount ?: 0.0,
                            modifier = Modifier.weight(.6f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                    }
                }
                // Shows under the same conditions as the Current Amount row, and additionally only
                // while amount text is present.
                AnimatedVisibility(
                    visible = fromAmount != null && (fromParty.value?.partyName ?: "").isNotEmpty() && amountAdd.value.isNotEmpty()
                ) {
                    Row(
                        modifier = Modifier.height(40.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        customText(
                            "New Amount",
                            modifier = Modifier.weight(.4f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                        // Displays the from balance plus the typed amount.
                        amountCell(
                            updateAmountFrom,
                            modifier = Modifier.weight(.6f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                    }
                }
            }
        }
        // Shows the from message; the text itself is set by startup, by clear or by submit.
        AnimatedVisibility(visible = errorFrom.value) {
            customText(
                messageFrom.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error, fontSize = 13.sp, textAlign = TextAlign.Center),
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Resolves the picked name against arrToParty in the same way as the from dropdown,
            // clearing the to and same-party errors only on a match.
            Dropdown(
                toParty.value?.partyName ?: "",
                { name ->
                    val party = arrToParty.find { it.partyName?.trim(' ') == name.trim(' ') }
                    toParty.value = party
                    if (party != null) {
                        errorTo.value = false
                        errorSameParty.value = false
                        messageSameParty.value = ""
                    }
                },
                arrToParty,
                Modifier.weight(1f),
                Modifier.padding(start = 4.dp).focusRequester(toPty),
                "To Party",
                MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                amountFocus,
                focusedToParty,
            )
            Spacer(Modifier.width(2.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start,
            ) {
                // Uses heightIn with a 40 dp minimum instead of the from column's fixed 40 dp
                // height, so these rows can grow taller when their content needs more room.
                AnimatedVisibility(visible = toAmount != null && (toParty.value?.partyName ?: "").isNotEmpty()) {
                    Row(
                        modifier = Modifier.heightIn(min = 40.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        customText(
                            "Current Amount",
                            modifier = Modifier.weight(.4f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                        amountCell(
                            toAmount ?: 0.0,
                            modifier = Modifier.weight(.6f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                    }
                }
                AnimatedVisibility(
                    visible = toAmount != null && (toParty.value?.partyName ?: "").isNotEmpty() && amountAdd.value.isNotEmpty()
                ) {
                    Row(
                        modifier = Modifier.heightIn(min = 40.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        customText(
                            "New Amount",
                            modifier = Modifier.weight(.4f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                        // Displays the to balance minus the typed amount.
                        amountCell(
                            updateAmountTo,
                            modifier = Modifier.weight(.6f),
                            style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                        )
                    }
                }
            }
        }
        AnimatedVisibility(visible = errorTo.value) {
            customText(
                messageTo.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error, fontSize = 13.sp, textAlign = TextAlign.Center),
            )
        }
        // Shown only after submit finds both party names equal.
        AnimatedVisibility(visible = errorSameParty.value) {
            customText(
                messageSameParty.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error, fontSize = 13.sp, textAlign = TextAlign.Center),
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // IndianCurrencyTransformation changes only how the text is displayed; amountAdd keeps
            // the characters that passed the filter. The error flag is cleared by startup and by
            // clear, not by this change handler.
            customTextFieldLimited(
                label = stringResource(Res.string.amount),
                value = amountAdd.value,
                isError = amountError.value,
                errorMessage = "Enter Amount First",
                // Accept the input only when it holds nothing but digits, commas and minus signs
                onValueChange = {
                    if (it.all { ch -> ch.isDigit() || ch == ',' || ch == '-' }) amountAdd.value = it
                },
                modifier = Modifier.weight(1f),
                textFieldModifier = Modifier
                    .focusRequester(amountFocus)
                    .focusProperties {
                        // Moving next or down from the amount goes to remarks, and from remarks to
                        // the add button, which completes the keyboard path.
                        next = remarkFocus
                        down = remarkFocus
                    },
                focusedInteraction = focusedAmount,
                keyboardType = KeyboardType.Text,
                textAlign = TextAlign.Center,
                visualTransformation = IndianCurrencyTransformation(),
                labelWeight = 2.7f,
                fieldWeight = 7.4f,
                maxLines = 1,
                regex = "^-?[0-9,\\.]*$",
                trailingIcon = {},
            )
            // This field never shows an error. Each edit re-capitalises every word, so "paid in
            // cash" becomes "Paid In Cash". Because the text is split on single spaces, runs of
            // spaces rejoin unchanged as empty pieces.
            customTextFieldLimited(
                label = stringResource(Res.string.remarks),
                value = remark.value,
                isError = false,
                errorMessage = "",
                // Capitalise the first letter of every word
                onValueChange = {
                    remark.value = it.split(" ").joinToString(" ") { word ->
                        word.replaceFirstChar { first ->
                            if (first.isLowerCase()) first.titlecase() else first.toString()
                        }
                    }
                },
                modifier = Modifier.weight(1f),
                textFieldModifier = Modifier
                    .focusRequester(remarkFocus)
                    .focusProperties {
                        next = addButtonFocus
                        down = addButtonFocus
                    },
                focusedInteraction = focusedRemark,
                keyboardType = KeyboardType.Text,
                textAlign = TextAlign.Center,
                labelWeight = 2.7f,
                fieldWeight = 7.4f,
                maxLines = 1,
                trailingIcon = {},
            )
        }
        Spacer(Modifier.height(2.dp))

        // Both labels are resolved during composition and passed to DialogActionButtons as plain
        // strings.
        val clearText = stringResource(Res.string.clear)
        val addText = stringResource(Res.string.add)

        // Reset the form and focus the from-party field again
        val onDismiss: () -> Unit = {
            coroutineScope.launch {
                amountError.value = false
                errorSameParty.value = false
                errorFrom.value = false
                errorTo.value = false
                messageSameParty.value = ""
                messageFrom.value = "Enter Party Code"
                messageTo.value = "Enter Party Code"
                amountAdd.value = ""
                remark.value = ""
                fromParty.value = null
                toParty.value = null
                kotlinx.coroutines.delay(300.milliseconds)
                try {
                    fromPty.requestFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The checks run in order and stop at the first failure: empty from party, empty to party,
        // equal names, then empty amount. Only one new error appears per press, and earlier errors
        // stay until a selection or clear resets them. A null party gives an empty name, so it
        // fails the first two checks before contentEquals is reached.
        val submit: () -> Unit = {
            when {
                (fromParty.value?.partyName ?: "").isEmpty() -> {
                    errorFrom.value = true
                    messageFrom.value = "Please Enter Valid PartyCode"
                }

                (toParty.value?.partyName ?: "").isEmpty() -> {
                    errorTo.value = true
                    messageTo.value = "Please Enter Valid PartyCode"
                }

                (fromParty.value?.partyName).contentEquals(toParty.value?.partyName) -> {
                    errorSameParty.value = true
                    messageSameParty.value = "Both Parties Cannot be Same"
                }

                // This branch is reached only with empty text, so it always sets the flag to true.
                amountAdd.value.isEmpty() -> {
                    amountError.value = amountAdd.value.isEmpty()
                }

                else -> {
                    // Passes the state holders themselves rather than their current values, so the
                    // launched call reads and can write the live form state.
                    coroutineScope.launch {
                        submitTransfer(
                            model,
                            fromPty,
                            fromParty,
                            toParty,
                            amountAdd,
                            remark,
                            amountError,
                            errorSameParty,
                            errorFrom,
                            errorTo,
                            messageSameParty,
                            messageFrom,
                            messageTo
                        )
                    }
                }
            }
        }

        // Receives onDismiss and submit as its two actions, together with the add and clear labels
        // and the clear, add and from-party focus requesters.
        DialogActionButtons(
            onDismiss,
            submit,
            Modifier.fillMaxWidth(),
            addText,
            clearText,
            clearButtonFocus,
            addButtonFocus,
            fromPty,
        )
        Spacer(Modifier.height(2.dp))
    }
}
