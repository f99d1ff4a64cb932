/*
 * Follows the same flow as showResultOne: it fetches the snapshot for the result, shows the given
 * text when the snapshot is empty, and otherwise passes the result and snapshot on to PDF
 * creation.
 */
package com.telbevel.valberel.ui.screens.home.list

import androidx.compose.material3.SnackbarHostState
import com.telbevel.valberel.createResultPdf
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListViewModel
import com.telbevel.valberel.util.extensions.showCustomSnackbar

internal suspend fun showResultTwo(
    viewModel: HomeListViewModel,
    resultInfo: ResultWithBazaarInfo,
    snackbarHostState: SnackbarHostState,
    emptyResultTwoSnackBarText: String,
) {
    val snapshot = viewModel.loadTransactionListSnapshot(resultInfo)
    // Only a non-empty snapshot produces a PDF; the empty case ends after the snackbar call.
    if (snapshot.isEmpty()) {
        snackbarHostState.showCustomSnackbar(message = emptyResultTwoSnackBarText)
    } else {
        createResultPdf(resultInfo, snapshot)
    }
}
