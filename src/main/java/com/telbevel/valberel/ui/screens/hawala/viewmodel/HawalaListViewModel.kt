/*
 * Drives the hawala list screen. On creation it starts two coroutines, each after a short delay,
 * that collect parties and the hawala report from the use case into one state flow. Intents either
 * add a hawala or set the report back to Loading. Adding checks device expiry first, then sends
 * the outcome as a one-shot alert on a separate shared flow rather than in the state.
 */
package com.telbevel.valberel.ui.screens.hawala.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.usecase.HawalaUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.koin.core.annotation.KoinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.failed_to_add_transaction
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.transactionAddedSuccessfully
import kotlin.time.Duration.Companion.milliseconds

@KoinViewModel
class HawalaListViewModel(
    private val hawalaUseCase: HawalaUseCase,
    private val preferences: Preferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(HawalaListUiState())
    val uiState: StateFlow<HawalaListUiState> = _uiState

    /**
     * It has no replay or buffer, so an alert emitted while nothing collects is dropped.
     */
    private val _resultEvent = MutableSharedFlow<HawalaDetailScreenEvent>()
    val resultEvent: SharedFlow<HawalaDetailScreenEvent> = _resultEvent

    /**
     * Kept so that a later observeParties call cancels the earlier collection before starting a
     * new one.
     */
    private var partyObserverJob: Job? = null
    private var calculationHawalaHisabJob: Job? = null

    /**
     * Set once and never cleared, so the report collection starts at most once per view model.
     */
    private var isCalculationStarted: Boolean = false

    init {
        observeParties()
        calculationHawalaHisab()
    }

    fun onIntent(intent: HawalaListUiIntent) {
        when (intent) {
            is HawalaListUiIntent.AddHawala -> addHawala(intent.hawala)

            // Only shows Loading again; the running report collection is not restarted, so its
            // next emission replaces this.
            HawalaListUiIntent.ResetPartyReport -> {
                _uiState.update {
                    it.copy(arrPartyReport = RequestState.Loading)
                }
            }
        }
    }

    private fun observeParties() {
        partyObserverJob?.cancel()
        partyObserverJob = viewModelScope.launch {
            delay(100.milliseconds)
            // Each emission fills both lists with the same parties, so the from and to choices
            // always match.
            hawalaUseCase.getParties().collect { parties ->
                val immutableParties = parties.toImmutableList()

                _uiState.update {
                    it.copy(
                        fromPartyList = immutableParties,
                        toPartyList = immutableParties
                    )
                }
            }
        }
    }

    private fun calculationHawalaHisab() {
        // Start the report calculation only once, and not while a previous run is still active
        if (isCalculationStarted || calculationHawalaHisabJob?.isActive == true) return

        isCalculationStarted = true

        calculationHawalaHisabJob = viewModelScope.launch {
            delay(120.milliseconds)

            // Success data becomes an immutable list for Compose stability; any other state passes
            // through unchanged.
            hawalaUseCase.getHawalaReport().collect { hisab ->
                _uiState.update {
                    it.copy(
                        arrPartyReport =
                            if (hisab is RequestState.Success) RequestState.Success(
                                hisab.data.toImmutableList()
                            ) else hisab
                    )
                }
            }
        }
    }

    private fun addHawala(hawala: Hawala) {
        viewModelScope.launch {
            // On an expired device, the plan expired alert is shown and the hawala is never saved.
            if (preferences.isDeviceExpired()) {
                val message = getString(Res.string.planExpiredMessage)
                _resultEvent.emit(
                    HawalaDetailScreenEvent.ShowAlert(message)
                )
                return@launch
            }
            val result = hawalaUseCase.addHawala(hawala)
            // Zero or less counts as failure: 0 or -1 shows the failure text, while 3 shows
            // success.
            val message = if (result <= 0)
                getString(Res.string.failed_to_add_transaction)
            else getString(Res.string.transactionAddedSuccessfully)

            _resultEvent.emit(HawalaDetailScreenEvent.ShowAlert(message))
        }
    }
}
