package com.telbevel.valberel.ui.screens.hawala.detail

import androidx.compose.material3.SnackbarHostState
import com.telbevel.valberel.createHawalaPdf
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaModelToDisplay
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import kotlinx.collections.immutable.ImmutableList

// An empty list only shows the message; otherwise the PDF is created (the all-parties view has no
// party, so its PDF gets no party line).
suspend fun showHawalaMessageOrPdf(items: ImmutableList<HawalaModelToDisplay>, snackbarHostState: SnackbarHostState, message: String, partyReport: PartyReportModel) =
    if (items.isEmpty()) snackbarHostState.showCustomSnackbar(message)
    else createHawalaPdf(partyReport.takeIf { it.partyWithGame != null }, items, partyReport.partyWithGame == null)
