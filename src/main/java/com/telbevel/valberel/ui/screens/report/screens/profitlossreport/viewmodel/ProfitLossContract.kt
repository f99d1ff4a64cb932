/*
 * Describes the profit/loss report screen as one immutable state value plus the set of intents
 * that can act on it.
 */
package com.telbevel.valberel.ui.screens.report.screens.profitlossreport.viewmodel

import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.usecase.ProfitLossPartyReport
import kotlin.collections.emptyList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDate

object ProfitLossContract {
    /**
     * The defaults give the first state: a Loading request, empty lists and query, THIS_MONTH as
     * the period, no custom dates, and isProfitLoss true.
     */
    data class State(
        val reportDataModel: RequestState<List<ProfitLossPartyReport>> = RequestState.Loading,
        val reportList: List<ProfitLossPartyReport> = emptyList(),
        val filteredList: ImmutableList<ProfitLossPartyReport> = persistentListOf(),
        val searchQuery: String = "",
        val selectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
        val customStartDate: LocalDate? = null,
        val customEndDate: LocalDate? = null,
        val isProfitLoss: Boolean = true
    )

    /**
     * Being sealed, the interface lets a when over Intent cover every case without an else branch.
     */
    sealed interface Intent {
        data class UpdateTimePeriod(val period: TimePeriod) : Intent
        data class UpdateCustomDateRange(val startDate: LocalDate, val endDate: LocalDate) : Intent
        data class UpdateMode(val isProfitLoss: Boolean) : Intent
        data class Search(val query: String) : Intent
        /**
         * This intent has no fields, so it is a single shared instance that compares equal only to
         * itself.
         */
        data object FetchReport : Intent
        data object Reset : Intent
    }
}
