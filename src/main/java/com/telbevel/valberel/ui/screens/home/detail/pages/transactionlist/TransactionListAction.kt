/*
 * Exports the party's transaction list as a PDF, or shows the given message in a snackbar when
 * there are no transactions to export.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist

import androidx.compose.material3.SnackbarHostState
import com.telbevel.valberel.createTransactionListPdf
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.util.extensions.showCustomSnackbar

suspend fun transactionListAction(
    transactionListShow: TransactionListShow,
    snackbarHostState: SnackbarHostState,
    message: String,
) {
    // shouldShow is true only for an empty list, and that case picks the snackbar instead of the
    // PDF.
    val shouldShow = transactionListShow.arrTransactionShow.isEmpty()

    if (shouldShow) {
        showCustomSnackbar(snackbarHostState, message)
    } else {
        createTransactionListPdf(
            transactionListShow.partyName,
            transactionListShow.arrTransactionShow
        )
    }
}
