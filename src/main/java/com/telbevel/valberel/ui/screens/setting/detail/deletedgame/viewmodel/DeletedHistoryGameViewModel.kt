/*
 * Exposes the deleted history results as one State, driven by a single MutableStateFlow of
 * filters. Each filter change maps to query params, and only a changed param set starts a new use
 * case query; transformLatest drops the previous query. The results are then combined back with
 * the current filters to build State. Init restores the last period from preferences, intents edit
 * the filters, and recalls run one at a time, reporting through effect.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.usecase.HomeListUseCase
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedGameContract.Effect
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedGameContract.Intent
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedGameContract.State
import com.telbevel.valberel.util.extensions.stateInViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class DeletedHistoryGameViewModel(
    private val useCase: HomeListUseCase,
    private val preferences: Preferences
) : ViewModel() {

    companion object {
        /**
         * Preference key under which the chosen period's name is saved and then read back in init.
         */
        const val LAST_TIME_PERIOD = "DeletedGameLastTimePeriod"
    }
    /**
     * Serializes recalls, so a second recall waits until the first has emitted its message.
     */
    private val mutex = Mutex()

    /**
     * Starts at THIS_MONTH until the saved period arrives from preferences in init.
     */
    private val filterState = MutableStateFlow(DeletedFilterState())

    /**
     * Has no replay, so an effect emitted while nothing collects is dropped.
     */
    private val _effect = MutableSharedFlow<Effect>()
    val effect: SharedFlow<Effect> = _effect
    // ✅ Only recompute queries when dependencies change
    private val deletedResultsFlow = filterState
        .map { it.toQueryParams() }
        .distinctUntilChanged()
        .transformLatest { queryParams ->
            emitAll(
                if (queryParams.period == TimePeriod.ALL) {
                    // ALL ignores any date range and loads every deleted result.
                    useCase.getAllDeletedHistoryResults()
                } else {
                    // The pair from dateRangeMillis gives the start millis first and the end
                    // millis second.
                    useCase.getDeletedHistoryResultsByDateRange(
                        queryParams.dateRangeMillis().first,
                        queryParams.dateRangeMillis().second
                    )
                }
            )
        }

    /**
     * combine re-emits when either side changes, so a filter change rebuilds State with the last
     * results even when the query params are unchanged.
     */
    val state: StateFlow<State> = stateInViewModel(
        combine(
            deletedResultsFlow,
            filterState
        ) { deletedResults, filters ->
            filters.toState(deletedResults)
        },
        State()
    )

    init {
        // Load and set the last selected time period from preferences
         viewModelScope.launch {
            // THIS_MONTH is used when nothing is saved; valueOf throws if the stored name is not a
            // TimePeriod constant. The flow keeps being collected, so a later save also lands
            // here.
            preferences.get(LAST_TIME_PERIOD, "THIS_MONTH")
                .collectLatest { savedPeriodName ->
                    savedPeriodName.let { periodName ->
                        val selectedPeriod = TimePeriod.valueOf(periodName)
                        filterState.update { current ->
                            current.copy(selectedTimePeriod = selectedPeriod)
                        }
                    }
                }
        }
    }

    fun onIntent(intent: Intent) {
        when (intent) {
            is Intent.RecallResult -> recallResult(intent.result)
            is Intent.Search -> filterState.update { it.copy(searchQuery = intent.query) }
            is Intent.UpdateTimePeriod -> {
                // The filter changes at once, while saving runs in a separate coroutine and later
                // comes back through the init collector.
                filterState.update { it.copy(selectedTimePeriod = intent.period) }
                viewModelScope.launch {
                    preferences.setTimePeriod(LAST_TIME_PERIOD, intent.period)
                }
            }
            is Intent.UpdateCustomDateRange -> {
                // Custom dates only re-run the query if they change the range that
                // DeletedQueryParams.dateRangeMillis computes.
                filterState.update {
                    it.copy(
                        customStartDate = intent.startDate,
                        customEndDate = intent.endDate
                    )
                }
            }
        }
    }

    /**
     * Launched in viewModelScope, so the recall is cancelled if the ViewModel is cleared.
     */
    private fun recallResult(result: ResultWithBazaarInfo) {
        viewModelScope.launch {
            // Checked before taking the lock, so an expired device never queues behind a running
            // recall.
            if (preferences.isDeviceExpired()) {
                _effect.emit(Effect.PlanExpired)
                return@launch
            }
            mutex.withLock {
                val count = useCase.recallResultDeleted(result)
                // The wait happens inside the lock, so it also delays the next queued recall.
                delay(150.milliseconds)
                // A count of 0 reports failure, and any positive count reports success.
                _effect.emit(Effect.ShowRecallMessage(count > 0))
            }
        }
    }

}
