/*
 * Provides two suspend helpers for the hawala transfer sheet. resetForm clears every field and
 * flag back to its default, waits 180 ms and requests focus. submitTransfer builds a Hawala from
 * the selected parties, the amount and the remarks, sends it to the view model as an AddHawala
 * intent, and then performs the same clearing. The caller owns all of the MutableState holders,
 * and these functions only write to them. Both functions suspend on delay, so they must be
 * launched from a coroutine.
 */
package com.telbevel.valberel.ui.screens.hawala.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListUiIntent
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListViewModel
import com.telbevel.valberel.util.date.DateConverters
import com.telbevel.valberel.util.extensions.normalizeNumber
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

public suspend fun resetForm(
  focusRequester: FocusRequester,
  toError: MutableState<Boolean>,
  fromError: MutableState<Boolean>,
  showWarning: MutableState<Boolean>,
  showNotice: MutableState<Boolean>,
  fromCode: MutableState<String>,
  fromCodeLabel: MutableState<String>,
  toCodeLabel: MutableState<String>,
  fromAmount: MutableState<String>,
  remarkText: MutableState<String>,
  fromParty: MutableState<Party?>,
  toParty: MutableState<Party?>,
): Unit {
  toError.value = false
  fromError.value = false
  showWarning.value = false
  showNotice.value = false
  fromCode.value = ""
  // Both labels go back to the placeholder text. The only code text among the parameters is
  // fromCode, so the code text on the other side is not cleared here.
  fromCodeLabel.value = "Enter Party Code"
  toCodeLabel.value = "Enter Party Code"
  fromAmount.value = ""
  remarkText.value = ""
  // clear selected accounts
  fromParty.value = null
  toParty.value = null
  // Focus is requested 180 ms after the state writes. If requestFocus throws, for example because
  // the requester is not attached, the exception is printed and swallowed, so the function still
  // returns normally.
  delay(180.milliseconds)
  try {
    focusRequester.requestFocus()
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

public suspend fun submitTransfer(
  viewModel: HawalaListViewModel,
  focusRequester: FocusRequester,
  fromParty: MutableState<Party?>,
  toParty: MutableState<Party?>,
  fromAmount: MutableState<String>,
  remarkText: MutableState<String>,
  toError: MutableState<Boolean>,
  fromError: MutableState<Boolean>,
  showWarning: MutableState<Boolean>,
  showNotice: MutableState<Boolean>,
  fromCode: MutableState<String>,
  fromCodeLabel: MutableState<String>,
  toCodeLabel: MutableState<String>,
): Unit {
  // A party that is not selected yields an empty ID instead of failing. Nothing here validates the
  // parties, so an empty ID can reach the Hawala.
  val fromId = fromParty.value?.partyID.orEmpty()
  val toId = toParty.value?.partyID.orEmpty()
  // read entered amount, falling back to zero
  val amount = normalizeNumber(fromAmount.value).toDoubleOrNull() ?: 0.0

  // Every transfer sent from this form is a manual entry (1).
  val currency = 1
  val hawala = Hawala(
    fromPartyID = fromId,
    toPartyID = toId,
    amount = amount,
    isManualEntry = currency,
    description = remarkText.value.trim(),
    hawalaDate = DateConverters.now()
  )
  // No result is checked. The form is cleared as soon as onIntent returns.
  viewModel.onIntent(HawalaListUiIntent.AddHawala(hawala))

  // reset form and UI state after submit
  toError.value = false
  fromError.value = false
  showWarning.value = false
  showNotice.value = false
  fromCode.value = ""
  fromCodeLabel.value = "Enter Party Code"
  toCodeLabel.value = "Enter Party Code"
  fromAmount.value = ""
  remarkText.value = ""
  // clear selected accounts
  fromParty.value = null
  toParty.value = null
  delay(180.milliseconds)
  try {
    focusRequester.requestFocus()
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
