/*
 * Shows the game table on screen and saves edits to it. On creation it subscribes to the
 * repository's game flow and copies each emission into state. Update intents are first checked
 * against device expiry, then written through the repository under a mutex, and the outcome is
 * sent back as a one-off effect.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.repository.GameTableRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class GameListViewModel(
    private val repo: GameTableRepository,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Makes updates run one at a time when several UpdateGame intents arrive together.
     */
    private val mutex = Mutex()
    private val _state = MutableStateFlow(GameListContract.State())

    val state: StateFlow<GameListContract.State> = _state

    /**
     * Has no replay, so an effect emitted while nothing is collecting is lost.
     */
    private val _effect = MutableSharedFlow<GameListContract.Effect>()
    val effect: SharedFlow<GameListContract.Effect> = _effect

    init {
        getAllGames()
    }

    private fun getAllGames(){
        viewModelScope.launch {
            // The collection lasts as long as viewModelScope. Each emission, already a
            // RequestState, replaces gameList in full.
            repo.getAllGameTable().collectLatest { games ->
                _state.update {
                    it.copy(gameList = games)
                }

            }
        }

    }

    fun onIntent(intent: GameListContract.Intent){
        when(intent){
            is GameListContract.Intent.UpdateGame -> updateGame(intent.game)
        }
    }

    private fun updateGame(game:Game){
        viewModelScope.launch {
            // On an expired device the write is skipped and only PlanExpired is emitted.
            if(preferences.isDeviceExpired()){
                _effect.emit(GameListContract.Effect.PlanExpired)
                return@launch
            }
            val result = withContext(Dispatchers.Default){
                mutex.withLock {
                    repo.updateGameTable(game)
                }
            }
            // The repository's Int result is passed on unchanged for the UI to interpret.
            _effect.emit(GameListContract.Effect.UpdateResult(result))
        }
    }

}
