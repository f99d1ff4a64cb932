/*
 * Loads a game's numbers from the repository into a StateFlow that the screen observes. onIntent
 * passes LoadNumbers to getNumberList, which cancels any earlier load, sets Loading and waits 220
 * ms. It then copies each RequestState the repository emits into the state.
 */
package com.telbevel.valberel.ui.screens.setting.extra.numberlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.model.RequestState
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
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class NumberListViewModel(
    private val repo: NumberTableRepository,
) : ViewModel() {
    private val _state =
        MutableStateFlow(NumberListContract.State())
    val state: StateFlow<NumberListContract.State>
        get() = _state

    private val _effect = MutableSharedFlow<NumberListContract.Effect>()
    val effect: SharedFlow<NumberListContract.Effect>
        get() = _effect

    /**
     * Tracks the running load so that a newer request can cancel it.
     */
    private var job: Job? = null

    fun onIntent(intent: NumberListContract.Intent) {
        when (intent) {
            is NumberListContract.Intent.LoadNumbers -> getNumberList(intent.gameId)
        }
    }

    private fun getNumberList(gameId: Int) {
        // Cancelling first stops a slow load for game 1 from overwriting the state after game 2
        // has been requested.
        job?.cancel()
        job =
            viewModelScope.launch {
                _state.update { it.copy(numberList = RequestState.Loading) }
                delay(220.milliseconds)
                // collectLatest keeps applying later emissions until this job is cancelled or the
                // scope ends.
                repo.getNumberTableListById(gameId).collectLatest { result ->
                    _state.update { it.copy(numberList = result) }
                }
            }
    }
}
