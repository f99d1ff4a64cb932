/*
 * Holds two stored composable lambdas for previewing the transaction bottom sheet. One draws the
 * sheet with placeholder callbacks, and the other draws a single centred text.
 */
package com.telbevel.valberel.ui.screens.home.detail.bottomsheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.telbevel.valberel.domain.local.model.AmountBreakdown
import com.telbevel.valberel.ui.components.CustomBodyText

object ComposableSingletons {
    object DeclareTransactionBottomSheetContentPreviews {
        /**
         * JvmField exposes this as a plain static field to Java callers; invoking it draws the
         * full sheet preview.
         */
        @JvmField
        val transactionSheetLambda: @Composable () -> Unit =
            @Composable {
                TransactionSheetPreview()
            }

        @JvmField
        val zeroAmountLambda: @Composable () -> Unit =
            @Composable {
                ZeroAmountPreview()
            }

        @Composable
        private fun TransactionSheetPreview() {
            // Every callback is a stub: submit ignores its five arguments, validPana accepts any
            // input, and both breakdowns return zero amounts, so no real data is needed.
            DeclareTransactionBottomSheet(
                onDismiss = { },
                submit = { _, _, _, _, _ ->
                },
                validPana = {
                    true
                },
                panaBreakdown = { _ ->
                    AmountBreakdown(0.0, 0.0, 0.0)
                },
                numberBreakdown = { _ ->
                    AmountBreakdown(0.0, 0.0, 0.0)
                },
            )
        }

        @Composable
        private fun ZeroAmountPreview() {
            // The text fills all available space and is centred horizontally.
            CustomBodyText(text = "000", modifier = Modifier.fillMaxSize(), textAlign = TextAlign.Center)
        }
    }
}
