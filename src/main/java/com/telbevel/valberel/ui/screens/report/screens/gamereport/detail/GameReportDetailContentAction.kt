/*
 * Runs the report export action. With no party reports, it shows the given message in a snackbar.
 * Otherwise it passes fileName and the party reports to createGameReportPdf.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.material3.SnackbarHostState
import com.telbevel.valberel.createGameReportPdf
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel.GameReportDetailContract
import com.telbevel.valberel.util.extensions.showCustomSnackbar

internal suspend fun runGameReportAction(
  state: GameReportDetailContract.State,
  snackbarHostState: SnackbarHostState,
  message: String,
  fileName: String
)
 {
  if(state.partyReportList.isEmpty())
        snackbarHostState.showCustomSnackbar(message)
    else
        createGameReportPdf(fileName,state.partyReportList)
}
