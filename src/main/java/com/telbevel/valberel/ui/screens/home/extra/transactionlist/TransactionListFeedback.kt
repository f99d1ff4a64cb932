/*
 * Turns a transaction list into user feedback: an empty list shows only a snackbar with the empty
 * message, and a non-empty one goes with the title and footer to createTransactionListPdf.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist

import androidx.compose.material3.SnackbarHostState

import com.telbevel.valberel.createTransactionListPdf
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.util.extensions.showCustomSnackbar

suspend fun showTransactionListFeedback(
    transactions: List<TransactionShow>,
    snackbarHostState: SnackbarHostState,
    emptyMessage: String,
    pdfTitle: String,
    pdfFooter: String
) {
    if (transactions.isEmpty()) {
        snackbarHostState.showCustomSnackbar(emptyMessage)
    } else {
        // Of the five boolean arguments only the first is true.
        createTransactionListPdf(
            pdfTitle,
            transactions,
            true,
            false,
            false,
            false,
            false,
            pdfFooter
        )
    }
}
