/*
 * Defines the deleted-results screen contract: State holds the loaded results, the search-filtered
 * subset and the filter choices, Intent lists the user actions, and Effect lists one-off outcomes
 * such as a recall message or an expired plan.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDate

object DeletedGameContract {
    /**
     * The defaults start in Loading with an empty filtered list, so filteredResults stays empty
     * until deletedResults becomes Success.
     */
    data class State(
        val deletedResults: RequestState<List<ResultWithBazaarInfo>> = RequestState.Loading,
        val filteredResults: ImmutableList<ResultWithBazaarInfo> = persistentListOf(),
        val searchQuery: String = "",
        val selectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
        val customStartDate: LocalDate? = null,
        val customEndDate: LocalDate? = null,
    )

    sealed interface Intent {
        data class Search(val query: String) : Intent
        data class UpdateTimePeriod(val period: TimePeriod) : Intent
        data class UpdateCustomDateRange(val startDate: LocalDate, val endDate: LocalDate) : Intent
        /**
         * Carries the whole result row, not just an id, for the recall action.
         */
        data class RecallResult(val result: ResultWithBazaarInfo) : Intent
    }

    sealed interface Effect {
        data class ShowRecallMessage(val success: Boolean) : Effect
        data object PlanExpired : Effect
    }
}
