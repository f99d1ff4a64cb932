/*
 * Pastes clipboard text into the focused add-transaction field by sending a change intent built
 * from the current state; a null or empty clipboard, or any other focused field, changes nothing.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.runtime.State
import com.telbevel.valberel.ClipboardUtil
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionContract
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionViewModel

internal suspend fun pasteFromClipboard(
    currentFocus: FocusedField,
    viewModel: AddTransactionViewModel,
    state: State<AddTransactionContract.State>,
) {
    val clipboardText = ClipboardUtil.getClipboardText() ?: return
    if (clipboardText.isNotEmpty()) {
        when (currentFocus) {
            // Clipboard text is appended to pastString as is, with no filtering or length limit.
            FocusedField.Number -> {
                viewModel.onIntent(
                    AddTransactionContract.Intent.ChangePastString(
                        state.value.pastString + clipboardText
                    )
                )
            }
            FocusedField.Amount -> {
                // Only ASCII digits are pasted; the amount is limited to 4 characters
                val digitsOnly = clipboardText.filter { it in '0'..'9' }
                // Example: amountString "12" plus clipboard "3a45" gives "12345", which is cut to
                // "1234".
                viewModel.onIntent(
                    AddTransactionContract.Intent.ChangeAmountString(
                        (state.value.amountString + digitsOnly).take(4)
                    )
                )
            }
            else -> {}
        }
    }
}
