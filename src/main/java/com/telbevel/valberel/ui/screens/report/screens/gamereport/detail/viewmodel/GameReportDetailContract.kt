/*
 * Defines the state and intents for the game report detail screen: State holds the loaded report
 * request, the full and filtered party lists, the search query, the selected item and the bottom
 * sheet entries, while Intent lists the actions that can change it.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel

import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.usecase.LedgerBottomSheetItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object GameReportDetailContract {

    /**
     * Defaults give a loading state with empty lists, an empty query and no selection.
     */
    data class State(
        val reportDataModel: RequestState<List<PartyReportModel>> = RequestState.Loading,
        val partyReportList: List<PartyReportModel> = emptyList(),
        val filteredList: ImmutableList<PartyReportModel> = persistentListOf(),
        val searchQuery: String = "",
        val selectedItemId: String? = null,
        val bottomSheetItems: List<LedgerBottomSheetItem> = emptyList()
    )

    sealed interface Intent {
        data class LoadReport(val resultIds: String) : Intent
        data class LoadBottomSheet(
            val partyReport: PartyReportModel,
            val resultIds: String
        ) : Intent

        data class Search(val query: String) : Intent
        data class SelectItem(val id: String?) : Intent
        data object ClearBottomSheet : Intent
        data object Reset : Intent
    }
}
