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
  // Every field goes back to its initial state so the next entry starts blank with no leftover
  // error or warning.
  setToError(toError, false)
  setFromError(fromError, false)
  setShowWarning(showWarning, false)
  setShowNotice(showNotice, false)
  setFromCode(fromCode, "")
  // Both code labels return to their prompt text rather than an empty string.
  setFromCodeLabel(fromCodeLabel, "Enter Party Code")
  setToCodeLabel(toCodeLabel, "Enter Party Code")
  setFromAmount(fromAmount, "")
  setRemarkText(remarkText, "")
  // clear selected accounts
  setFromParty(fromParty, null)
  setToParty(toParty, null)
  // The short pause lets the cleared state settle before focus is requested; requestFocus throws
  // if the requester is not yet attached.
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
  // A missing party becomes an empty ID instead of null, so the Hawala is still built.
  val fromId = readFromParty(fromParty)?.partyID.orEmpty()
  val toId = readToParty(toParty)?.partyID.orEmpty()
  // read entered amount, falling back to zero
  val amount = normalizeNumber(readFromAmountText(fromAmount)).toDoubleOrNull() ?: 0.0

  // Every transfer sent from this form is a manual entry (1).
  val currency = 1
  val hawala = Hawala(
    fromPartyID = fromId,
    toPartyID = toId,
    amount = amount,
    isManualEntry = currency,
    description = readRemarkText(remarkText).trim(),
    hawalaDate = DateConverters.now()
  )
  // The intent is sent before the form is cleared, because the values were already copied into the
  // Hawala.
  viewModel.onIntent(HawalaListUiIntent.AddHawala(hawala))

  // reset form and UI state after submit
  setToError(toError, false)
  setFromError(fromError, false)
  setShowWarning(showWarning, false)
  setShowNotice(showNotice, false)
  setFromCode(fromCode, "")
  setFromCodeLabel(fromCodeLabel, "Enter Party Code")
  setToCodeLabel(toCodeLabel, "Enter Party Code")
  setFromAmount(fromAmount, "")
  setRemarkText(remarkText, "")
  // clear selected accounts
  setFromParty(fromParty, null)
  setToParty(toParty, null)
  delay(180.milliseconds)
  try {
    focusRequester.requestFocus()
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

// The helpers below only read or write .value of the form's state holders.
private fun setToError(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun setFromError(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun setShowWarning(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun setShowNotice(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun setFromCode(state: MutableState<String>, value: String) {
  state.value = value
}

private fun setFromCodeLabel(state: MutableState<String>, value: String) {
  state.value = value
}

private fun setToCodeLabel(state: MutableState<String>, value: String) {
  state.value = value
}

private fun setFromAmount(state: MutableState<String>, value: String) {
  state.value = value
}

private fun setRemarkText(state: MutableState<String>, value: String) {
  state.value = value
}

private fun setFromParty(state: MutableState<Party?>, value: Party?) {
  state.value = value
}

private fun setToParty(state: MutableState<Party?>, value: Party?) {
  state.value = value
}

private fun readFromParty(state: MutableState<Party?>): Party? = state.value

private fun readToParty(state: MutableState<Party?>): Party? = state.value

private fun readFromAmountText(state: MutableState<String>): String = state.value

private fun readRemarkText(state: MutableState<String>): String = state.value
