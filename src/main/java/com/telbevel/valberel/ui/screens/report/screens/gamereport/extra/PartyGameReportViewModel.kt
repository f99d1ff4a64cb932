/*
 * Loads a party game report and keeps its total amount live, exposing both through one state flow.
 * Callers send intents to onIntent. A LoadReport intent cancels any earlier collectors and starts
 * two new ones: one for report results and one for the amount. Each successful report also
 * triggers device-name resolution for all of its transactions, and the resolved names are merged
 * into the same state.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.extra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.DeviceIdItem
import com.telbevel.valberel.domain.service.DeviceNameResolver
import com.telbevel.valberel.domain.usecase.PartyGameReportUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class PartyGameReportViewModel(
    private val useCase: PartyGameReportUseCase,
    private val deviceNameResolver: DeviceNameResolver
) : ViewModel() {

    private val _state = MutableStateFlow(
        PartyGameReportContract.State()
    )
    val state = _state.asStateFlow()

    /**
     * Both jobs are kept so that a later LoadReport can stop the previous collectors.
     */
    private var reportJob: Job? = null
    private var amountJob: Job? = null


    fun onIntent(intent: PartyGameReportContract.Intent) {
        when (intent) {
            is PartyGameReportContract.Intent.LoadReport -> {
                loadReport(intent.resultIds, intent.partyId, intent.initialAmount)
            }
        }
    }


    private fun loadReport(resultIds: String, partyId: String, initialAmount: Double) {

        // If the old jobs were not cancelled, collectors from an earlier load would keep writing
        // reportData and totalAmount, racing the new ones.
        reportJob?.cancel()
        amountJob?.cancel()

        // The initial amount shows at once and stays until getLiveAmount first emits.
        _state.update { it.copy(totalAmount = initialAmount) }

        reportJob = viewModelScope.launch {
            // collectLatest cancels the block for an older result if that block is still suspended
            // when a newer result arrives.
            useCase.getReport(resultIds, partyId).collectLatest { result ->
                _state.update { it.copy(reportData = result) }

                // Agar data mil gaya, toh names resolve karwao
                if (result is RequestState.Success) {
                    // Each transaction's device trail is keyed by its transaction id.
                    val allTransactions = result.data.flatMap { it.transactions }.map { show ->
                        object : DeviceIdItem {
                            override val deviceId: String = show.deviceID
                            override val id: String = show.tId
                        }
                    }
                    // The names already in state are passed in, and each callback replaces
                    // deviceNames with the map it receives.
                    deviceNameResolver.resolve(allTransactions, state.value.deviceNames) { updatedNames ->
                        _state.update { it.copy(deviceNames = updatedNames) }
                    }
                }
            }
        }

        amountJob = viewModelScope.launch {
            useCase.getLiveAmount(resultIds, partyId).collectLatest { amount ->
                _state.update { it.copy(totalAmount = amount) }
            }
        }
    }

}
