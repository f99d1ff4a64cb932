/*
 * Drives the detail screen for one party's hawala transactions: screen intents come in through
 * onIntent, and the screen reads a single UI state flow plus a separate stream of one-shot alert
 * events. Changes to the period, date range or manual-entry flag go through loadHawalas, which
 * works out a date window and restarts the one list collection job. The search text is applied to
 * whichever list last loaded successfully. A second job, started once from init, keeps the party's
 * running amount up to date from the per-party report. Add and delete first check the
 * device-expiry preference and always answer with an alert event.
 */
package com.telbevel.valberel.ui.screens.hawala.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.usecase.HawalaUseCase
import com.telbevel.valberel.util.date.toEndOfDayInstant
import com.telbevel.valberel.util.date.toStartOfDayInstant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import org.jetbrains.compose.resources.getString
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.KoinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.failed_to_add_transaction
import valberel.composeapp.generated.resources.failed_to_delete_transaction
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.transactionAddedSuccessfully
import valberel.composeapp.generated.resources.transactionDeletedSuccessfully

@KoinViewModel
class HawalaDetailViewModel(
    private val hawalaUseCase: HawalaUseCase,
    private val preferences: Preferences,
    @InjectedParam private val partyId: String
) : ViewModel() {

    /**
     * Every state change goes through update on this flow, and the screen only sees the read-only
     * uiState view of it.
     */
    private val _uiState = MutableStateFlow(HawalaDetailUiState())
    val uiState: StateFlow<HawalaDetailUiState> = _uiState

    /**
     * No replay or buffer is configured, so an alert emitted while nothing is collecting is
     * dropped and is not shown later.
     */
    private val _resultEvent = MutableSharedFlow<HawalaDetailScreenEvent>()
    val resultEvent: SharedFlow<HawalaDetailScreenEvent> = _resultEvent

    /**
     * Holds the current list collection; getHawalaListByQuery cancels and replaces it, and init
     * treats non-null as meaning a load has already run.
     */
    private var hawalaJob: Job? = null
    private var calculationHawalaHisabJob: Job? = null
    /**
     * Set before the report job launches, so this flag alone makes every call after the first
     * return early.
     */
    private var isCalculationStarted = false

    init {
        viewModelScope.launch {
            // The saved period is restored asynchronously, so a load that runs before this
            // finishes uses the default period from HawalaDetailUiState and is repeated here.
            val lastPeriod = preferences.getTimePeriod(HAWALA_LAST_TIME_PERIOD, TimePeriod.THIS_MONTH)
            _uiState.update { it.copy(selectedTimePeriod = lastPeriod) }
            if (hawalaJob != null && lastPeriod != TimePeriod.CUSTOM) {
                loadHawalas()
            }
        }
        calculationHawalaHisab()

    }

    private fun calculationHawalaHisab(){
        // && binds tighter than ||, so this reads as isCalculationStarted || (job active &&
        // partyId not blank).
        if (isCalculationStarted || calculationHawalaHisabJob?.isActive==true && partyId.isNotBlank()) return
        isCalculationStarted=true
        calculationHawalaHisabJob = viewModelScope.launch {
            delay(120.milliseconds)
            hawalaUseCase.getHawalaReportByParty(partyId)
                .collectLatest { hawalaList ->
                    _uiState.update {
                        // An Error resets the amount to 0.0, while Loading and Idle keep the
                        // amount already shown.
                        it.copy(
                            partyAmount =  when(hawalaList){
                                is RequestState.Success ->{
                                     // Takes the first report row whose party id equals partyId;
                                     // if no row matches, the amount becomes 0.0.
                                     hawalaList.data.find { it.partyWithGame?.party?.partyID == partyId }?.amount ?:0.0
                                }
                                is RequestState.Error->0.0
                                else -> it.partyAmount
                            }
                        )
                    }
                }
        }
    }

    fun onIntent(intent: HawalaDetailUiIntent) {
        when (intent) {
            is HawalaDetailUiIntent.Search -> {
                _uiState.update { it.copy(searchQuery = intent.query) }
                applyFilters()
            }
            is HawalaDetailUiIntent.FetchHawalas -> {
                // This branch and UpdateManualEntry have the same effect: store the flag, then
                // reload with it.
                _uiState.update { it.copy(isManualEntry = intent.isManualEntry) }
                loadHawalas()
            }

            is HawalaDetailUiIntent.AddHawala -> addHawala(intent.hawala)

            is HawalaDetailUiIntent.DeleteHawala -> deleteHawala(intent.hawala)

            is HawalaDetailUiIntent.ResetHawala -> {
                // The running collection is not cancelled, so its next emission replaces this
                // Loading state.
                _uiState.update { it.copy(hawalaListState = RequestState.Loading) }
            }

            is HawalaDetailUiIntent.UpdateManualEntry -> {
                _uiState.update { it.copy(isManualEntry = intent.isManual) }
                loadHawalas()
            }
            
            is HawalaDetailUiIntent.UpdateTimePeriod -> {
                _uiState.update { it.copy(selectedTimePeriod = intent.period) }
                // The period is saved in its own coroutine, so the reload below does not wait for
                // the write to finish.
                viewModelScope.launch {
                    preferences.setTimePeriod(HAWALA_LAST_TIME_PERIOD, intent.period)
                }
                // CUSTOM holds off loading until UpdateCustomDateRange supplies the dates.
                if (intent.period != TimePeriod.CUSTOM) {
                    loadHawalas()
                }
            }
            
            is HawalaDetailUiIntent.UpdateCustomDateRange -> {
                _uiState.update { 
                    it.copy(
                        customStartDate = intent.startDate,
                        customEndDate = intent.endDate
                    )
                }
                loadHawalas()
            }
        }
    }

    private fun loadHawalas() {
        val state = _uiState.value
        
        // Calculate date range based on time period
        val (startDate, endDate) = if (state.selectedTimePeriod == TimePeriod.CUSTOM) {
            // A missing custom date becomes 0L, so CUSTOM with no dates picked queries the window
            // (0, 0).
            val start = state.customStartDate?.toStartOfDayInstant()?.toEpochMilliseconds() ?: 0L
            val end = state.customEndDate?.toEndOfDayInstant()?.toEpochMilliseconds() ?: 0L
            Pair(start, end)
        } else {
            // For any non-custom period, including ALL, the window comes from the period itself.
            state.selectedTimePeriod.getDateRangeMillis()
        }
        
        getHawalaListByQuery(
            startDate = startDate,
            endDate = endDate,
            applyDateRange = state.selectedTimePeriod != TimePeriod.ALL,
            partyId = partyId,
            showManualEntryTransactions = state.isManualEntry
        )
    }

    private fun getHawalaListByQuery(
        startDate: Long,
        endDate: Long,
        applyDateRange: Boolean,
        partyId: String,
        showManualEntryTransactions: Boolean
    ) {
        // Loading is shown right away, before the delay, so the screen reacts even if this request
        // is later replaced.
        _uiState.update { it.copy(hawalaListState = RequestState.Loading) }

        // Cancelling here during the 180 ms delay means the earlier query never starts. For
        // example, calls 50 ms apart leave only the last one running its query.
        hawalaJob?.cancel()
        hawalaJob = viewModelScope.launch {
            delay(180.milliseconds)
            hawalaUseCase.getProcessedHawalas(
                selectedStartDayInMillis = startDate,
                selectedEndDayInMillis = endDate,
                selectedTabRowForDate = applyDateRange,
                searchTextState = partyId,
                payloadDataIncluded = showManualEntryTransactions
            ).collectLatest { processedHawalas ->
                _uiState.update {
                    // Inside update, it.searchQuery is the latest query, so a search typed while
                    // loading is still applied to the results.
                    when (processedHawalas) {
                        is RequestState.Success -> it.copy(
                            hawalaListState = RequestState.Success(processedHawalas.data),
                            filteredHawalaList = applySearchFilter(processedHawalas.data, it.searchQuery),
                        )

                        is RequestState.Error -> it.copy(
                            hawalaListState = RequestState.Error(processedHawalas.message),
                            filteredHawalaList = persistentListOf(),
                        )

                        // Every non-success state clears the filtered list so stale rows are never
                        // shown next to an error or loading state.
                        RequestState.Idle -> it.copy(
                            hawalaListState = RequestState.Idle,
                            filteredHawalaList = persistentListOf(),
                        )

                        RequestState.Loading -> it.copy(
                            hawalaListState = RequestState.Loading,
                            filteredHawalaList = persistentListOf(),
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Works only on a successful list; otherwise the stored query waits and is applied when the
     * next success arrives.
     */
    private fun applyFilters() {
        val currentState = _uiState.value
        if (currentState.hawalaListState is RequestState.Success) {
            val filtered = applySearchFilter(currentState.hawalaListState.data, currentState.searchQuery)
            _uiState.update { it.copy(filteredHawalaList = filtered) }
        }
    }

    private fun applySearchFilter(hawalaList: ImmutableList<HawalaModelToDisplay>, query: String): ImmutableList<HawalaModelToDisplay> {
        // Only the empty string skips filtering; a query of spaces still filters on the spaces.
        if (query.isEmpty()) return hawalaList
        return hawalaList.filter { hawala ->
            val fromPartyMatch = hawala.fromParty?.partyName?.contains(query, ignoreCase = true) ?: false
            val toPartyMatch = hawala.toParty?.partyName?.contains(query, ignoreCase = true) ?: false
            // A null description becomes "", which cannot match here because the empty query has
            // already returned.
            val descriptionMatch = (hawala.description ?: "").contains(query, ignoreCase = true)
            fromPartyMatch || toPartyMatch || descriptionMatch
        }.toImmutableList()
    }
    
    private fun addHawala(hawala: Hawala) {
        viewModelScope.launch {
            // When the device is expired the use case is never called and only the plan-expired
            // alert is sent.
            if (!preferences.isDeviceExpired()){
                val result = hawalaUseCase.addHawala(hawala)
                // A positive id counts as success, and zero or a negative value counts as failure.
                if (result <= 0L) {
                    _resultEvent.emit(HawalaDetailScreenEvent.ShowAlert(message = getString(Res.string.failed_to_add_transaction)))
                } else {
                    _resultEvent.emit(HawalaDetailScreenEvent.ShowAlert(message = getString(Res.string.transactionAddedSuccessfully)))
                }
            }else {
                _resultEvent.emit(
                    HawalaDetailScreenEvent.ShowAlert(
                        message = getString(Res.string.planExpiredMessage)
                    )
                )
            }
        }
    }

    private fun deleteHawala(hawala: Hawala) {
        viewModelScope.launch {
            // Uses the same expiry check as addHawala, so deletes are blocked under the same
            // condition.
            if (!preferences.isDeviceExpired()){
                val result = hawalaUseCase.deleteHawala(hawala)
                // The result is read as a count of deleted rows, where zero or less means nothing
                // was removed.
                if (result <= 0) {
                    _resultEvent.emit(HawalaDetailScreenEvent.ShowAlert(message = getString(Res.string.failed_to_delete_transaction)))
                } else {
                    _resultEvent.emit(HawalaDetailScreenEvent.ShowAlert(message = getString(Res.string.transactionDeletedSuccessfully)))
                }
            }else {
                _resultEvent.emit(
                    HawalaDetailScreenEvent.ShowAlert(
                        message = getString(Res.string.planExpiredMessage)
                    )
                )
            }
        }
    }
    companion object {
        /**
         * Preferences key for the last chosen period; init reads it and UpdateTimePeriod writes
         * it.
         */
        const val HAWALA_LAST_TIME_PERIOD = "HawalaLastTimePeriod"
    }
}
