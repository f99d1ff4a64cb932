/*
 * Drives a screen that lists the lines of one transaction. UI events enter through onIntent, and
 * getList runs one cancellable job that copies each RequestState of the list into uiState. When a
 * list arrives as Success, DeviceNameResolver merges device names into the same state. Deletion
 * checks the expiry preference first, then reports either the expired plan or the delete result
 * through the effect flow.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.DeviceIdItem
import com.telbevel.valberel.domain.service.DeviceNameResolver
import com.telbevel.valberel.domain.usecase.TransactionsUseCase
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class TransactionsViewModel(
    private val useCase: TransactionsUseCase,
    private val deviceNameResolver: DeviceNameResolver,
    private val preferences: Preferences
) : ViewModel() {

    private val _uiState: MutableStateFlow<TransactionsUiState> =
        MutableStateFlow(TransactionsUiState())
    val uiState: StateFlow<TransactionsUiState> = _uiState

    /**
     * With no replay or buffer, an effect emitted while nothing collects is lost, and emit
     * suspends until the current collectors take it.
     */
    private val _effect = MutableSharedFlow<TransactionsEffect>()
    val effect: SharedFlow<TransactionsEffect> = _effect

    /**
     * Holds the running list collection so that reset and a new getList can cancel it and stop it
     * writing over newer state.
     */
    private var getListJob: Job? = null

    /**
     * Public entry point for all UI interactions — receives [TransactionsIntent] events
     * and routes them to the correct private handler method.
     */
    fun onIntent(intent: TransactionsIntent) {
        when (intent) {
            is TransactionsIntent.DeleteTransaction -> deletedTransaction(intent.transaction)

            TransactionsIntent.Reset -> reset()
            is TransactionsIntent.GetList -> getList(intent.transactionID)
        }
    }

    private fun reset() {
        // Loading is set before cancelling, so the screen drops the old list even if no new
        // request follows.
        _uiState.update { it.copy(transactionList = RequestState.Loading) }
        getListJob?.cancel()
    }

    private fun getList(transactionID: String) {
        getListJob?.cancel()
        getListJob = viewModelScope.launch {
            _uiState.update { it.copy(transactionList = RequestState.Loading) }
            // A getList that arrives within these 220 ms cancels this job before the use case is
            // ever called.
            delay(220.milliseconds)
            // collectLatest cancels unfinished handling of an earlier emission when a newer one
            // arrives, including a suspending resolve call.
            useCase.getTransactionSlaveList(
                transactionId = transactionID
            ).collectLatest { newList ->
                _uiState.update { it.copy(transactionList = newList) }

                if (newList is RequestState.Success) {
                    // The current names are passed in, and the merged result replaces deviceNames
                    // as a whole.
                    deviceNameResolver.resolve(
                        items = newList.data.map { it.toDeviceIdItem() },
                        currentNames = _uiState.value.deviceNames,
                        onResult = { merged ->
                            _uiState.update { it.copy(deviceNames = merged) }
                        }
                    )
                }
            }
        }
    }

    private fun deletedTransaction(transaction: TransactionSlave) {
        viewModelScope.launch {
            // The expiry check comes first, so an expired device never reaches the use case.
            if (preferences.isDeviceExpired()) {
                _effect.emit(TransactionsEffect.PlanExpired)
                return@launch
            }
            // If the list is Loading or failed, the use case gets an empty list of lines.
            useCase.deleteTransaction(
                transactionSlave = transaction,
                slaves = _uiState.value.transactionList.getSuccessDataOrNull()
                    ?: emptyList()
            ).let {
                _effect.emit(TransactionsEffect.ShowDeleteResult(it))
            }
        }
    }
}

/** Keys a transaction line's device trail by its line id for [DeviceNameResolver]. */
private fun TransactionSlave.toDeviceIdItem(): DeviceIdItem {
    // Captures the receiver, because inside the anonymous object `this` means the object itself.
    val slave = this
    return object : DeviceIdItem {
        override val deviceId: String = slave.deviceID
        override val id: String = slave.tSlaveId
    }
}
