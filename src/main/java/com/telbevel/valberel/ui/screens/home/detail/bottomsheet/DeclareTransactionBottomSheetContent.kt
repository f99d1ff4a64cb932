/*
 * Shows a form where the user types a three-digit pana, sees amount breakdowns for it, and
 * declares it for a result. DeclareTransactionBottomSheetContent connects the generic
 * DeclareTransactionBottomSheet to TransactionListViewModel. On the model, pana validation and
 * both breakdown lookups are suspend calls, and the breakdowns are bound to the result's resultID.
 * Submission goes to the model as a DeclareResult intent. Inside the sheet the typed pana drives
 * everything: the digit-sum number is derived from it, an effect refetches both breakdowns
 * whenever it changes, and the formatted amounts fill two table rows. Confirm re-checks the pana
 * before passing the pana, the number and both totals to submit.
 */
package com.telbevel.valberel.ui.screens.home.detail.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.local.model.AmountBreakdown
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.CustomTextField
import com.telbevel.valberel.ui.components.DialogActionButtons
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListContract
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListViewModel
import com.telbevel.valberel.util.extensions.toString
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.declare_game
import valberel.composeapp.generated.resources.submit
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun DeclareTransactionBottomSheetContent(
    info: ResultWithBazaarInfo,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    model: TransactionListViewModel,
    modifier: Modifier = Modifier,
) {
    // This scope belongs to this composable, so a declaration that is still running is cancelled
    // if the content leaves composition.
    val coroutineScope = rememberCoroutineScope()

    DeclareTransactionBottomSheet(
        onDismiss = onDismiss,
        submit = { pana, number, numberTotal, panaTotal, onSuccess ->
            coroutineScope.launch {
                // The view model declares the result and calls back only when it succeeded, so
                // onSuccess and onConfirm fire after the declaration is written. On failure (or an
                // expired plan) neither is called.
                model.onIntent(
                    TransactionListContract.Intent.DeclareResult(
                        info, pana, number, numberTotal, panaTotal
                    ) {
                        // onSuccess runs before onConfirm, so the sheet's own submit state is
                        // reset before the caller reacts to the confirmation.
                        onSuccess()
                        onConfirm()
                    }
                )
            }
        },
        validPana = { pana ->
            model.validPana(pana)
        },
        panaBreakdown = { pana ->
            model.getPanaBreakdown(pana, info.resultID)
        },
        numberBreakdown = { number ->
            model.getNumberBreakdown(number, info.resultID)
        },
        modifier = modifier
    )
}

// Last digit of the pana's digit sum; empty while the pana is empty or invalid.
private fun numberDigitSum(input: String, isError: Boolean): String =
    if (input.isEmpty() || isError) "" else try {
        // The last character of the decimal sum is the sum mod 10. For example, "789" gives
        // 7+8+9=24, then "24", then "4"; "123" gives "6". The caller's input filter passes only
        // digits here.
        input.map { it.digitToInt() }.sum().toString().lastOrNull()?.toString().orEmpty()
    } catch (_: NumberFormatException) {
        ""
    }

@Composable
fun DeclareTransactionBottomSheet(
    onDismiss: () -> Unit,
    submit: (
        pana: String,
        number: String,
        numberTotal: String,
        panaTotal: String,
        onSuccess: () -> Unit
    ) -> Unit,
    validPana: suspend (String) -> Boolean,
    panaBreakdown: suspend (String) -> AmountBreakdown,
    numberBreakdown: suspend (String) -> AmountBreakdown,
    modifier: Modifier = Modifier
){
    // Set to true when a submit starts and reset by the onSuccess callback handed to submit.
    var placeholder by remember {
        mutableStateOf(false)
    }
    // Raw pana text. It only ever holds up to three digits, because onValueChange rejects anything
    // else before assigning it.
    var pana by remember {
        mutableStateOf("")
    }
    // Formatted breakdown for the pana row. The three ...Number fields below hold the same values
    // for the derived number row.
    var totalAmount by remember {
        mutableStateOf("")
    }
    var totalAmountNumber by remember {
        mutableStateOf("")
    }
    var selfAmount by remember {
        mutableStateOf("")
    }
    var tpAmount by remember {
        mutableStateOf("")
    }
    var selfAmountNumber by remember {
        mutableStateOf("")
    }
    var tpAmountNumber by remember {
        mutableStateOf("")
    }
    // Drives the red message and hides the number row. The text field itself is always given
    // isError = false, so this flag is the only visible error signal.
    var isPanaTextFieldError by remember {
        mutableStateOf(false)
    }
    var panaTextFieldInputErrorMessage by remember {
        mutableStateOf("Please enter a valid pana number.")
    }
    val panaTextFieldFocusRequester = remember {
        FocusRequester()
    }
    // This requester is also passed to DialogActionButtons as dismissFocusRequester, so the pana
    // field's next and down focus moves lead to that button.
    val amountTextFieldFocusRequester = remember {
        FocusRequester()
    }
    val endAmountTextFieldFocusRequester = remember {
        FocusRequester()
    }
    val coroutineScope = rememberCoroutineScope()

    // Converts a breakdown to its display strings in (total, self, tp) order. The destructuring at
    // both call sites depends on this order.
    fun AmountBreakdown.toFormatted() = Triple(
        total.toString(0, 2),
        self.toString(0, 2),
        tp.toString(0, 2)
    )

    // Recomputed only when pana or the error flag change. For example, pana "12" with no error
    // gives "3", and an errored pana gives "".
    val numberDigit by remember(pana, isPanaTextFieldError) {
        derivedStateOf { numberDigitSum(pana, isPanaTextFieldError) }
    }
    // Lets the effect below call the newest lambdas without being restarted each time the caller
    // passes new lambda instances.
    val currentPanaBreakdown by rememberUpdatedState(panaBreakdown)
    val currentNumberBreakdown by rememberUpdatedState(numberBreakdown)

    // Restarts whenever pana, the error flag or the number changes, cancelling any fetch still
    // suspended for the previous input. A slow lookup for an older pana therefore cannot overwrite
    // newer totals.
    LaunchedEffect(isPanaTextFieldError, pana, numberDigit) {
        val emptyBreakdown = AmountBreakdown(0.0, 0.0, 0.0)

        // Partial input such as "12" is not an error, because validation happens only at three
        // digits, so breakdowns are fetched for one- and two-digit panas too.
        val panaResult = if (!isPanaTextFieldError && pana.isNotEmpty()) {
            currentPanaBreakdown(pana)
        } else emptyBreakdown
        val (panaTotal, panaSelf, panaTp) = panaResult.toFormatted()
        totalAmount = panaTotal
        selfAmount = panaSelf
        tpAmount = panaTp

        // The number lookup runs only after the pana lookup has returned, so both rows update in
        // sequence within one effect run.
        val numberResult = if (!isPanaTextFieldError && numberDigit.isNotEmpty()) {
            currentNumberBreakdown(numberDigit)
        } else emptyBreakdown
        val (numberTotal, numberSelf, numberTp) = numberResult.toFormatted()
        totalAmountNumber = numberTotal
        selfAmountNumber = numberSelf
        tpAmountNumber = numberTp
    }

    // The Unit key runs this once per entry into composition. After a short delay it puts focus on
    // the pana field.
    LaunchedEffect(key1 = Unit) {
        delay(180.milliseconds)
        panaTextFieldFocusRequester.requestFocus()
    }

    // The two horizontal paddings add up to a 10dp inset, one applied outside fillMaxSize and one
    // inside it.
    Box(
        modifier = modifier
            .padding(horizontal = 6.dp)
            .fillMaxSize()
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    )
    {
        CustomCard(
            shape = RoundedCornerShape(8),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
        ) {
            // The vertical scroll lets the card's content scroll when it is taller than the space
            // it is given.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth()) {
                // Blanks all six amount fields at once. It is called only when a full three-digit
                // pana fails validation.
                fun clearTotals() {
                    totalAmount = ""
                    selfAmount = ""
                    tpAmount = ""
                    totalAmountNumber = ""
                    selfAmountNumber = ""
                    tpAmountNumber = ""
                }

                CustomBodyText(
                    text = stringResource(Res.string.declare_game),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                // The header uses the same four weight(1f) cells as the data rows below, so its
                // labels line up with the pana, self, tp and total columns.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .background(MaterialTheme.colorScheme.primary, MaterialTheme.shapes.medium),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomBodyText(
                        text = "Pana",
                        modifier = Modifier.weight(1f).padding(vertical = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    CustomBodyText(
                        text = "Self\nAmount",
                        modifier = Modifier.weight(1f).padding(vertical = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    CustomBodyText(
                        text = "Tp\nAmount",
                        modifier = Modifier.weight(1f).padding(vertical = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    CustomBodyText(
                        text = "Total\nAmount",
                        modifier = Modifier.weight(1f).padding(vertical = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomTextField(
                            text = pana,
                            onValueChange = { value ->
                                coroutineScope.launch {
                                    // Rejected input returns before pana is assigned, so the field
                                    // keeps showing its previous value. This covers text longer
                                    // than three characters and any non-digit, for example from a
                                    // paste.
                                    if (value.length > 3 || value.any { !it.isDigit() }) return@launch
                                    // The suspend validPana is the reason this handler launches a
                                    // coroutine. Validation runs only at exactly three digits, and
                                    // shorter input clears any earlier error.
                                    if (value.length == 3 && !validPana(value)) {
                                        panaTextFieldInputErrorMessage = "Please enter a valid pana number."
                                        clearTotals()
                                        isPanaTextFieldError = true
                                    } else {
                                        isPanaTextFieldError = false
                                    }
                                    // Assigned after the error flag, so the breakdown effect
                                    // restarts with the flag and the new text already in place.
                                    pana = value
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .focusRequester(panaTextFieldFocusRequester)
                                .focusProperties {
                                    // Keyboard Next and D-pad down both move focus from the pana
                                    // field to the requester shared with the dismiss button.
                                    next = amountTextFieldFocusRequester
                                    down = amountTextFieldFocusRequester
                                },
                            textStyle = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center),
                            keyboardType = KeyboardType.Number,
                            singleLine = true,
                            maxLength = 3,
                            isError = false,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = MaterialTheme.colorScheme.onPrimary,
                                unfocusedContainerColor = MaterialTheme.colorScheme.onPrimary,
                                disabledContainerColor = MaterialTheme.colorScheme.onPrimary,
                                errorContainerColor = MaterialTheme.colorScheme.onPrimary,
                                cursorColor = MaterialTheme.colorScheme.primary,
                                errorCursorColor = MaterialTheme.colorScheme.primary,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent
                            ),
                            placeholder = {
                                CustomBodyText(
                                    text = "000",
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        )
                        CustomBodyText(
                            text = selfAmount,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center
                        )
                        CustomBodyText(
                            text = tpAmount,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center
                        )
                        CustomBodyText(
                            text = totalAmount,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center
                        )
                    }
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.primary
                    )
                    // The number row appears only for a non-empty pana with no error, which
                    // matches the cases in which numberDigit is non-empty.
                    AnimatedVisibility(visible = pana.isNotEmpty() && !isPanaTextFieldError) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth().height(48.dp),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CustomBodyText(
                                    text = numberDigit,
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Center
                                )
                                CustomBodyText(
                                    text = selfAmountNumber,
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Center
                                )
                                CustomBodyText(
                                    text = tpAmountNumber,
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Center
                                )
                                CustomBodyText(
                                    text = totalAmountNumber,
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Center
                                )
                            }
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    // Shows the stored message only while the error flag is set. Both the input
                    // handler and confirm write the same text before setting it.
                    AnimatedVisibility(visible = isPanaTextFieldError) {
                        CustomBodyText(
                            text = panaTextFieldInputErrorMessage,
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                DialogActionButtons(
                    onDismiss = onDismiss,
                    onConfirm = {
                        coroutineScope.launch {
                            // The pana is validated again here because a pana shorter than three
                            // digits never gets an error from the input handler. Submitting "12"
                            // therefore lands in the else branch.
                            if (pana.length == 3 && validPana(pana)) {
                                placeholder = true
                                // Argument order must match submit's signature: pana, number,
                                // number total, pana total. The totals passed are the formatted
                                // display strings, not raw numbers.
                                submit(
                                    pana, numberDigit, totalAmountNumber, totalAmount
                                ) { placeholder = false }
                            } else {
                                // A failed check on confirm shows the same message as a failed
                                // check while typing, but it leaves the displayed amounts
                                // unchanged.
                                isPanaTextFieldError = true
                                panaTextFieldInputErrorMessage = "Please enter a valid pana number."
                            }
                        }
                    },
                    modifier = Modifier.padding(horizontal = 12.dp),
                    confirmText = stringResource(Res.string.submit),
                    dismissFocusRequester = amountTextFieldFocusRequester,
                    confirmFocusRequester = endAmountTextFieldFocusRequester,
                    nextFocusRequester = panaTextFieldFocusRequester,
                    containerColor = MaterialTheme.colorScheme.primary
                )
                // Matches the 20dp spacer above the buttons, so the buttons have equal space above
                // and below inside the card.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
