/*
 * Backs the deleted-games screen with one filter state that holds the search text, the chosen time
 * period and custom dates. Query parameters derived from that filter choose which deleted-results
 * stream to read. The stream is combined with the filter again to build the screen state. The
 * period is restored from preferences at start and saved when the user picks one, and one-off
 * effects go out through a separate shared flow.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.usecase.HomeListUseCase
import com.telbevel.valberel.util.extensions.stateInViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.KoinViewModel
import kotlin.time.Duration.Companion.milliseconds

@KoinViewModel
class DeletedMainGameViewModel(
    private val useCase: HomeListUseCase,
    private val preferences: Preferences
) : ViewModel() {
    /**
     * Serialises recalls so overlapping taps run one at a time, each with its own pause and
     * message.
     */
    private val mutex = Mutex()
    private val filterState = MutableStateFlow(DeletedFilterState())

    /**
     * It has no replay or buffer, so emit waits for active collectors, and an effect emitted while
     * nothing collects is lost.
     */
    private val mutableEffect = MutableSharedFlow<DeletedGameContract.Effect>()
    val effect: SharedFlow<DeletedGameContract.Effect>
        get() = mutableEffect

    companion object {
        const val LAST_TIME_PERIOD = "DeletedGameLastTimePeriod"
    }

    // ── Core data subscription ──────────────────────────────────────────

    @OptIn(ExperimentalCoroutinesApi::class)
    private val deletedResultsFlow = filterState
        .map { it.toQueryParams() }
        .distinctUntilChanged()
        .flatMapLatest { qp ->
            if (qp.period == TimePeriod.ALL) {
                // distinctUntilChanged means only a change in query params reaches here, and
                // flatMapLatest then cancels the previous subscription.
                useCase.getAllDeletedMainResults()
            } else {
                val (start, end) = qp.dateRangeMillis()
                useCase.getDeletedMainResultsByDateRange(start, end)
            }
        }

    /**
     * Emits whenever results or filter change, so a filter edit that leaves query params equal
     * still refreshes the state.
     */
    val state: StateFlow<DeletedGameContract.State> =
        combine(deletedResultsFlow, filterState) { requestState, filter ->
            filter.toState(requestState)
        }.stateInViewModel(DeletedGameContract.State())

    // ── Initialisation ──────────────────────────────────────────────────

    init {
        viewModelScope.launch {
            // THIS_MONTH applies until a period has been saved.
            preferences.get(LAST_TIME_PERIOD, TimePeriod.THIS_MONTH.name).collectLatest {
                val period = TimePeriod.valueOf(it)
                filterState.update { current ->
                    current.copy(selectedTimePeriod = period)
                }
            }
        }
    }

    // ── Intent dispatcher ───────────────────────────────────────────────

    fun onIntent(intent: DeletedGameContract.Intent) {
        when (intent) {
            is DeletedGameContract.Intent.Search -> filterState.update {
                it.copy(searchQuery = intent.query)
            }

            is DeletedGameContract.Intent.UpdateTimePeriod -> {
                filterState.update { it.copy(selectedTimePeriod = intent.period) }
                // The filter changes at once, and saving runs in the background.
                viewModelScope.launch { preferences.setTimePeriod(LAST_TIME_PERIOD, intent.period) }
            }

            is DeletedGameContract.Intent.UpdateCustomDateRange -> {
                filterState.update {
                    it.copy(customStartDate = intent.startDate, customEndDate = intent.endDate)
                }
            }

            is DeletedGameContract.Intent.RecallResult -> recallResult(intent.result)
        }
    }

    // ── Private helpers ─────────────────────────────────────────────────

    private fun recallResult(result: ResultWithBazaarInfo) {
        viewModelScope.launch {
            // On an expired device the recall is never attempted.
            if (preferences.isDeviceExpired()) {
                mutableEffect.emit(DeletedGameContract.Effect.PlanExpired)
                return@launch
            }
            mutex.withLock {
                // A count of zero is reported as failure.
                val count = useCase.recallResultDeleted(result)
                // The pause is inside the lock, so messages from quick repeated recalls are at
                // least 150 ms apart.
                delay(150.milliseconds)
                mutableEffect.emit(DeletedGameContract.Effect.ShowRecallMessage(success = count > 0))
            }
        }
    }
}
