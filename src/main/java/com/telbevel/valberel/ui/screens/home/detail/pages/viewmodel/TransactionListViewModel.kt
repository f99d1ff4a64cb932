/*
 * A screen view model that turns UI intents into coroutine work against TransactionListUseCase and
 * publishes the results as one State flow plus one-off Effects. Loading the transaction list and
 * computing game-wise numbers each run in their own cancellable job, so a newer request replaces
 * an older one. Each emission is written into state, and a successful transaction list also goes
 * to a DeviceNameResolver that fills in device names. Declaring a result and deleting a
 * transaction first check whether the device plan has expired, and emit PlanExpired instead of
 * acting if it has. A per-game sort map kept in state is reapplied whenever game-wise data or the
 * map changes.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.AmountBreakdown
import com.telbevel.valberel.domain.local.model.GameViseNum
import com.telbevel.valberel.domain.local.model.PartyNumShowDomain
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.DeviceIdItem
import com.telbevel.valberel.domain.service.DeviceNameResolver
import com.telbevel.valberel.domain.usecase.TransactionListUseCase
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class TransactionListViewModel(
    private val useCase: TransactionListUseCase,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Holds every list the screen renders as a RequestState, plus the sort map, device names and
     * isDeclaring. All writes go through update, so changes from concurrent coroutines are applied
     * atomically instead of overwriting each other.
     */
    private val _state = MutableStateFlow(TransactionListContract.State())
    val state: StateFlow<TransactionListContract.State> = _state

    /**
     * With no replay and no buffer, an effect emitted while nobody collects is dropped. While a
     * collector is active, emit suspends until the effect is delivered.
     */
    private val _effect = MutableSharedFlow<TransactionListContract.Effect>()
    val effect: SharedFlow<TransactionListContract.Effect> = _effect

    // Cold-flow → hot StateFlow: upstream stays active only while someone collects (plus 5s).
    val resultList: StateFlow<RequestState<List<ResultWithBazaarInfo>>> =
        useCase.getAllResults()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = RequestState.Loading,
            )

    // Tracked so a new request cancels the in-flight collector before starting a new one.
    private var getListJob: Job? = null
    /**
     * Kept separate from getListJob, so a list load and a game-wise calculation can run at the
     * same time without cancelling each other.
     */
    private var calculateGameViseJob: Job? = null

    /**
     * Given the current device-name map, it reports an updated map through a callback, which is
     * copied into state.
     */
    private val deviceNameResolver = DeviceNameResolver(preferences)
    private var calculationJob: Job? = null

    /**
     * Single entry point for the UI. Most branches only update state or launch a coroutine in
     * viewModelScope, so this returns before any use-case work finishes.
     */
    fun onIntent(intent: TransactionListContract.Intent) {
        when (intent) {
            is TransactionListContract.Intent.LoadData -> getList(intent.resultID, intent.result)
            is TransactionListContract.Intent.DeleteTransaction -> deletedTransaction(intent.transaction)
            is TransactionListContract.Intent.CalculateGameVise ->
                calculateGameViseNumber(intent.partyID, intent.resultId, intent.result)
            is TransactionListContract.Intent.DeclareResult -> {
                viewModelScope.launch {
                    if (preferences.isDeviceExpired()) {
                        _effect.emit(TransactionListContract.Effect.PlanExpired)
                        return@launch
                    }
                    // After a successful declare, isDeclaring stays true until the Declared intent or
                    // onCleared resets it; a false result or a throw clears it here.
                    // A declare still pending is not started again, so a second submit does not
                    // declare the same result twice.
                    if (_state.value.isDeclaring) return@launch
                    _state.update { it.copy(isDeclaring = true) }
                    // Set only once onDeclare is about to run. If declareResult throws, finally
                    // sees false, clears isDeclaring, and the exception then propagates in
                    // viewModelScope.
                    var declared = false
                    try {
                        val calculatedSuccessfully = useCase.declareResult(
                            result = intent.resultWithBazaar,
                            openNum = intent.panaInput,
                            closeNum = intent.winnerNumber,
                            closeAmount = intent.numberTotal,
                            openAmount = intent.panaTotal
                        )
                        if (calculatedSuccessfully) {
                            declared = true
                            intent.onDeclare()
                        }
                    } finally {
                        if (!declared) _state.update { it.copy(isDeclaring = false) }
                    }
                }
            }
            is TransactionListContract.Intent.Reset -> resetStateToLoading()
            is TransactionListContract.Intent.Declared -> _state.update { it.copy(isDeclaring = false) }
            is TransactionListContract.Intent.ToggleSort -> {
                // true sorts that game's numbers by amount descending and false sorts them
                // ascending. Only sortedGameList is rebuilt here; gameViseNum keeps the order it
                // had at its last load.
                _state.update { state ->
                    val newSortMap = state.sortStateMap.toMutableMap().apply {
                        this[intent.gameID] = intent.isPositive
                    }
                    state.copy(
                        sortStateMap = newSortMap,
                        sortedGameList = getSortedGameList(state.gameViseNum, newSortMap)
                    )
                }
            }
        }
    }

    /**
     * Loading and error states pass through unchanged. A game missing from the map sorts
     * descending. For example, amounts 50, 200, 10 become 200, 50, 10, or 10, 50, 200 when the map
     * holds false for that point. Kotlin's sorts are stable, so equal amounts keep their order.
     */
    private fun sortGameViseNum(
        requestState: RequestState<List<GameViseNum>>,
        sortMap: Map<Int, Boolean>
    ): RequestState<List<GameViseNum>> {
        if (requestState !is RequestState.Success) return requestState
        
        val sortedData = requestState.data.map { gameVise ->
            val isPositive = sortMap[gameVise.point] ?: true
            val sortedBoxes = if (isPositive) {
                gameVise.numbers.sortedByDescending { it.amount }
            } else {
                gameVise.numbers.sortedBy { it.amount }
            }
            gameVise.copy(
                numbers = sortedBoxes.toPersistentList()
            )
        }
        return RequestState.Success(sortedData)
    }

    /**
     * Uses the same ordering as sortGameViseNum but unwraps the data to a plain list. Any
     * non-success state gives an empty list, so the UI sees no games while loading or after an
     * error.
     */
    private fun getSortedGameList(
        requestState: RequestState<List<GameViseNum>>,
        sortMap: Map<Int, Boolean>
    ): List<GameViseNum> {
        if (requestState !is RequestState.Success) return emptyList()
        
        return requestState.data.map { gameVise ->
            val isPositive = sortMap[gameVise.point] ?: true
            val sortedBoxes = if (isPositive) {
                gameVise.numbers.sortedByDescending { it.amount }
            } else {
                gameVise.numbers.sortedBy { it.amount }
            }
            gameVise.copy(
                numbers = sortedBoxes.toPersistentList()
            )
        }
    }

    /**
     * Only the two lists go back to Loading; the sort map, device names and isDeclaring are kept.
     * No job is cancelled, so a running collector can replace Loading with its next emission.
     */
    private fun resetStateToLoading() {
        _state.update { currentState ->
            currentState.copy(
                transactionList = RequestState.Loading,
                gameViseNum = RequestState.Loading
            )
        }
    }

    private fun getList(resultID: String, result: com.telbevel.valberel.domain.local.model.Result) {
        getListJob?.cancel()
        getListJob = viewModelScope.launch {
            delay(150.milliseconds)  // debounce: a cancel during this delay skips the fetch
            // Each emission replaces transactionList wholesale, including Loading or error states,
            // so earlier data is not kept alongside them.
            useCase.getTransactionList(resultID, result).collectLatest { requestState ->
                _state.update { currentState ->
                    currentState.copy(transactionList = requestState)
                }
                if (requestState is RequestState.Success) {
                    // Transactions from every group are flattened into one list. The resolver
                    // starts from the names already in state rather than an empty map.
                    val transactions = requestState.data.flatMap { it.arrTransactionShow }
                    deviceNameResolver.resolve(transactions.map { it.toDeviceIdItem() }, _state.value.deviceNames) { updatedMap ->
                        _state.update { it.copy(deviceNames = updatedMap) }
                    }
                }
            }
        }
    }

    private fun deletedTransaction(transaction: TransactionShow) {
        viewModelScope.launch {
            if (preferences.isDeviceExpired()) {
                _effect.emit(TransactionListContract.Effect.PlanExpired)
                return@launch
            }
            // Whatever the use case returns is handed to the UI unchanged inside ShowDeleteResult.
            val result = useCase.deleteTransaction(transaction)
            _effect.emit(TransactionListContract.Effect.ShowDeleteResult(result))
        }
    }

    /**
     * Suspends in the caller's coroutine and is not tracked by any job here, so the caller's scope
     * decides when it is cancelled. With isPana left false, it returns the number breakdown.
     */
    suspend fun getNumberBreakdown(
        partyId: String,
        resultId: String,
        isPana: Boolean = false
    ): AmountBreakdown {
        return useCase.getAmountBreakdown(partyId, resultId, isPana)
    }

     suspend fun getPanaBreakdown(partyId: String, resultId: String): AmountBreakdown =
         getNumberBreakdown(partyId, resultId, isPana = true)

    /**
     * Direct pass-through: the party id is an Int here, unlike the String ids in the breakdown
     * helpers.
     */
    suspend fun getPartyNumShowList(partyIdNum: Int, resultId: String): List<PartyNumShowDomain> {
        return useCase.getPartyNumShowList(partyIdNum, resultId)
    }

    private fun calculateGameViseNumber(partyId: String, resultId: String, result: ResultWithBazaarInfo) {
        calculateGameViseJob?.cancel()
        calculateGameViseJob = viewModelScope.launch {
            delay(150.milliseconds)  // debounce: a cancel during this delay skips the fetch
            // A new emission cancels the handling of the previous one, and each update sorts with
            // the sort map as it stands at that moment.
            useCase.getGameViseNum(partyId, resultId, result).collectLatest { requestState ->
                // Update both game-wise lists in state, sorted by the current sort map
                _state.update { currentState ->
                    currentState.copy(
                        gameViseNum = sortGameViseNum(requestState, currentState.sortStateMap),
                        sortedGameList = getSortedGameList(requestState, currentState.sortStateMap)
                    )
                }
            }
        }
    }

    suspend fun validPana(pana: String): Boolean {
        return useCase.validPana(pana)
    }

    override fun onCleared() {
        super.onCleared()
        // Reset isDeclaring before cancelling the running jobs.
        _state.update { it.copy(isDeclaring = false) }
        calculateGameViseJob?.cancel()
        getListJob?.cancel()
        calculationJob?.cancel()
    }
}

/** Keys a transaction's device trail by its transaction id for [DeviceNameResolver]. */
private fun TransactionShow.toDeviceIdItem(): DeviceIdItem {
    // Captures the receiver because inside the object expression below, this refers to the
    // anonymous object.
    val show = this
    return object : DeviceIdItem {
        /**
         * Both ids are read once when the item is built, so later changes to the transaction are
         * not seen.
         */
        override val deviceId: String = show.deviceID
        override val id: String = show.tId
    }
}
