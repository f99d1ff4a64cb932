/*
 * Shows message in a snackbar when the party list is empty, and otherwise passes the whole list to
 * createTransactionSummaryPdf; it is a suspend function, so call it from a coroutine.
 */
package com.telbevel.valberel.ui.screens.hawala.list

import androidx.compose.material3.SnackbarHostState
import com.telbevel.valberel.createTransactionSummaryPdf
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.util.extensions.showCustomSnackbar

internal suspend fun showSnackbarOrCreatePdf(
    parties: List<PartyReportModel>,
    snackbarHostState: SnackbarHostState,
    message: String
) {
    if (parties.isEmpty()) {
        showCustomSnackbar(
            snackbarHostState = snackbarHostState,
            message = message
        )
    } else {
        createTransactionSummaryPdf(parties)
    }
}
