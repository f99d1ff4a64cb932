/*
 * Defines the game report screen's contract: State is one immutable snapshot that the screen
 * renders, Intent lists the actions that change it, and Effect carries one-off messages such as
 * errors.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel

import com.telbevel.valberel.domain.local.model.ReportDataModel
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDate

object GameContract {

    /**
     * resultList holds every loaded game; filteredList is what the search leaves of it.
     * startDate/endDate are the bounds of a CUSTOM period.
     */
    data class State(
        val requestState: RequestState<List<ReportDataModel>> = RequestState.Loading,
        val resultList: List<ReportDataModel> = emptyList(),
        val filteredList: ImmutableList<ReportDataModel> = persistentListOf(),
        val searchText: String = "",
        val timePeriod: TimePeriod = TimePeriod.THIS_MONTH,
        val startDate: LocalDate? = null,
        val endDate: LocalDate? = null,
    )

    /**
     * Checked games are what GoToDetail collects. Expanded and checked are separate flags, each
     * set per game by its ResultWithBazaarInfo.
     */
    sealed interface Intent {
        data object FetchGameList : Intent
        data object Reset : Intent
        data class Search(val searchText: String) : Intent
        /**
         * Choosing a period separately from setting dates lets CUSTOM exist before startDate and
         * endDate are set.
         */
        data class UpdateTimePeriod(val timePeriod: TimePeriod) : Intent
        data class UpdateCustomDateRange(val startDate: LocalDate, val endDate: LocalDate) : Intent
        data class UpdateGameListExpanded(val info: ResultWithBazaarInfo, val isExpanded: Boolean) : Intent
        data class UpdateGameList(val info: ResultWithBazaarInfo, val isChecked: Boolean) : Intent
        /**
         * SelectAll and UnselectAll carry no data and act on the whole list.
         */
        data object SelectAll : Intent
        data object UnselectAll : Intent
        /** onResult gets the checked games' result ids joined by commas. */
        data class GoToDetail(val onResult: (String) -> Unit) : Intent
    }

    /**
     * Errors travel as effects rather than as State fields, so each message is a single event and
     * does not come back with the next snapshot.
     */
    sealed interface Effect {
        data class ShowError(val message: String) : Effect
    }
}
