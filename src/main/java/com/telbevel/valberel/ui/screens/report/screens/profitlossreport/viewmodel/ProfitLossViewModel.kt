/*
 * Backs the profit and loss report screen: it turns user intents into updates of one StateFlow of
 * screen state and runs the report query through ProfitLossUseCase. The chosen time period is
 * saved to preferences and restored when the view model starts. fetchReport reads the current
 * state once, resolves it to a millisecond range, and collects the use case flow into the state.
 * Each result or search change then rebuilds filteredList from reportList and searchQuery. Only
 * one fetch runs at a time because each new fetch cancels the one before it.
 */
package com.telbevel.valberel.ui.screens.report.screens.profitlossreport.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.usecase.ProfitLossPartyReport
import com.telbevel.valberel.domain.usecase.ProfitLossUseCase
import com.telbevel.valberel.util.date.toEndOfDayInstant
import com.telbevel.valberel.util.date.toStartOfDayInstant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class ProfitLossViewModel(
    private val useCase: ProfitLossUseCase,
    private val preferences: Preferences
) : ViewModel() {
    /**
     * Preferences key under which the selected time period is stored and restored.
     */
    companion object {
        const val REPORT_LAST_TIME_PERIOD = "ReportLastTimePeriod"
    }


    private val _state = MutableStateFlow(ProfitLossContract.State())
    val state: StateFlow<ProfitLossContract.State> = _state

    /**
     * Stays null until the first fetch; init uses that to tell whether a fetch has already been
     * sent.
     */
    private var fetchJob: Job? = null

    init {
        viewModelScope.launch {
            // Restores the last saved period with THIS_MONTH as the default. This does not fetch,
            // so the screen must send FetchReport itself; a fetch sent before this finishes used
            // the default period and is repeated here.
            val savedPeriod = preferences.getTimePeriod(REPORT_LAST_TIME_PERIOD, TimePeriod.THIS_MONTH)
            _state.update { it.copy(selectedTimePeriod = savedPeriod) }
            // CUSTOM is skipped because it would need dates that are not restored here.
            if (fetchJob != null && savedPeriod != TimePeriod.CUSTOM) {
                fetchReport()
            }
        }
    }

    fun onIntent(intent: ProfitLossContract.Intent) {
        when (intent) {
            is ProfitLossContract.Intent.Search -> {
                // Search does not query again; it only re-filters the report that is already
                // loaded.
                _state.update { it.copy(searchQuery = intent.query) }
                applySearchFilter()
            }

            is ProfitLossContract.Intent.UpdateTimePeriod -> {
                _state.update { it.copy(selectedTimePeriod = intent.period) }
                // The period is written in its own coroutine, so the fetch below does not wait for
                // the save.
                viewModelScope.launch {
                    preferences.setTimePeriod(REPORT_LAST_TIME_PERIOD, intent.period)
                }
                // CUSTOM waits for UpdateCustomDateRange, because no date range is known yet.
                if (intent.period != TimePeriod.CUSTOM) fetchReport()
            }

            is ProfitLossContract.Intent.UpdateCustomDateRange -> {
                _state.update {
                    it.copy(
                        customStartDate = intent.startDate,
                        customEndDate = intent.endDate,
                    )
                }
                // Fetches even when the selected period is not CUSTOM; in that case the stored
                // dates are ignored by fetchReport.
                fetchReport()
            }

            is ProfitLossContract.Intent.UpdateMode -> {
                _state.update { it.copy(isProfitLoss = intent.isProfitLoss) }
                fetchReport()
            }

            ProfitLossContract.Intent.FetchReport -> fetchReport()
            ProfitLossContract.Intent.Reset -> reset()

        }
    }

    /**
     * Clears the loaded rows and shows Loading, but keeps the query, period, mode and custom
     * dates.
     */
    private fun reset() {
        _state.update {
            it.copy(
                reportDataModel = RequestState.Loading,
                reportList = emptyList(),
                filteredList = persistentListOf(),
            )
        }

    }

    /**
     * Reads state once, so the range and mode are fixed when the fetch starts. Each call launches
     * a new collector and cancels the previous one, so results from an older request cannot
     * overwrite state.
     */
    private fun fetchReport() {
        val s = _state.value

        // A missing custom start or end date becomes 0L rather than stopping the fetch.
        val (startMillis, endMillis) = if (s.selectedTimePeriod == TimePeriod.CUSTOM) {
            val start = s.customStartDate?.toStartOfDayInstant()?.toEpochMilliseconds() ?: 0L
            val end = s.customEndDate?.toEndOfDayInstant()?.toEpochMilliseconds() ?: 0L
            start to end
        } else {
            s.selectedTimePeriod.getDateRangeMillis()
        }

        // Only ALL tells the use case to ignore the time range.
        val isTimeRange = s.selectedTimePeriod != TimePeriod.ALL

        // The old job is cancelled before the new one is assigned, so only the latest request
        // writes state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            useCase
                .getProfitLossReport(startMillis, endMillis, isTimeRange, s.isProfitLoss)
                .collectLatest { result ->
                    when (result) {
                        RequestState.Loading -> _state.update {
                            it.copy(reportDataModel = RequestState.Loading)
                        }

                        is RequestState.Success -> _state.update {
                            // reportList keeps the full result; applySearchFilter then re-applies
                            // the current query, so text typed before the data arrived still
                            // filters it.
                            it.copy(
                                reportDataModel = RequestState.Success(result.data),
                                reportList = result.data,
                                filteredList = result.data.toPersistentList(),
                            )
                        }.also { applySearchFilter() }

                        is RequestState.Error -> _state.update {
                            // Both lists are emptied so rows from an earlier success do not stay
                            // visible next to the error.
                            it.copy(
                                reportDataModel = RequestState.Error(result.message),
                                reportList = emptyList(),
                                filteredList = persistentListOf(),
                            )
                        }

                        RequestState.Idle -> _state.update { it.copy(reportDataModel = RequestState.Idle) }
                    }
                }
        }
    }

    private fun applySearchFilter() {
        _state.update {
            it.copy(
                filteredList = getFilteredList(it.reportList, it.searchQuery)
            )
        }
    }

    /**
     * Matches the trimmed query case-insensitively against the trimmed party name or code,
     * treating a missing value as empty; for example, the query " ab " matches code "XAB1". Both
     * branches sort by amount in ascending order, and a blank query keeps every row.
     */
    private fun getFilteredList(reportList: List<ProfitLossPartyReport>, query: String): ImmutableList<ProfitLossPartyReport> {
        val q = query.trim()
        val result = if (q.isEmpty()) {
            reportList.sortedBy { it.amount }
        } else {
            reportList.filter { pl ->
                (pl.partyWithGame?.party?.partyName ?: "").trim()
                    .contains(q, true) || (pl.partyWithGame?.party?.partyCode ?: "").trim()
                    .contains(q, true)
            }.sortedBy { it.amount }
        }

        return result.toPersistentList()
    }

}
