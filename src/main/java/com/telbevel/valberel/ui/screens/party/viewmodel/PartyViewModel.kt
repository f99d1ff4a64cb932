/*
 * Keeps one state holding the party and game lists and turns UI intents into add, update or delete
 * calls on the use case. Two collectors started in init feed the lists for the whole life of the
 * view model. Each change first asks preferences whether the device plan has expired. If so, it
 * emits PlanExpired and stops; otherwise it runs under a shared mutex and emits its result as a
 * one-off effect.
 */
package com.telbevel.valberel.ui.screens.party.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.usecase.PartyUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class PartyViewModel(
    private val useCase: PartyUseCase,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Starts from PartyContract.State defaults. Both list collectors write here through update,
     * which copies atomically, so neither collector overwrites the field the other one sets.
     */
    private val _state = MutableStateFlow(PartyContract.State())
    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the
     * effect. An effect emitted while nothing collects is dropped.
     */
    private val _effect = MutableSharedFlow<PartyContract.Effect>()

    val state: StateFlow<PartyContract.State>
        get() = _state
    val effect: SharedFlow<PartyContract.Effect>
        get() = _effect
    /**
     * Shared by add, update and delete, so these changes run one at a time. For example, a delete
     * sent during an add waits until the add's result effect has been delivered.
     */
    private val partyModificationMutex = Mutex()

    init {
        getPartyList()
        getGameList()
    }

    private fun getPartyList() {
        viewModelScope.launch {
            // With collectLatest, a newer requestState cancels the handling of the previous one,
            // so the state always ends on the newest value.
            useCase.getAllParties()
                .collectLatest { requestState ->
                    _state.update {
                        it.copy(partyList = requestState)
                    }
                }
        }
    }

    private fun getGameList() {
        viewModelScope.launch {
            useCase.getAllGames()
                .collectLatest { requestState ->
                    _state.update {
                        it.copy(gameList = requestState)
                    }
                }
        }
    }

    /**
     * Each intent launches its own coroutine and returns at once; the outcome arrives later on
     * effect.
     */
    fun onIntent(intent: PartyContract.Intent) {
        when (intent) {
            is PartyContract.Intent.AddParty -> addParty(intent.party, intent.partyGame)
            is PartyContract.Intent.UpdateParty -> updateParty(intent.party, intent.partyGame)
            is PartyContract.Intent.DeleteParty -> deleteParty(intent.party)
        }
    }

    private fun addParty(party: Party, game: PartyGame) {
        viewModelScope.launch {
            // Check if device plan is expired before allowing party creation
            if (preferences.isDeviceExpired()) {
                _effect.emit(PartyContract.Effect.PlanExpired)
                return@launch
            }

            partyModificationMutex.withLock {
                useCase.addParty(party, game).also {
                    // Because the emit happens inside the lock, the mutex stays held until
                    // collectors take the effect. Result effects therefore come out in the same
                    // order the changes finished.
                    _effect.emit(PartyContract.Effect.AddResult(it))
                }
            }
        }
    }

    private fun updateParty(party: Party, game: PartyGame) {
        viewModelScope.launch {
            // Check if device plan is expired before allowing party updates
            if (preferences.isDeviceExpired()) {
                _effect.emit(PartyContract.Effect.PlanExpired)
                return@launch
            }

            partyModificationMutex.withLock {
                useCase.updateParty(party, game).also {
                    _effect.emit(PartyContract.Effect.UpdateResult(it))
                }
            }
        }
    }

    private fun deleteParty(party: Party) {
        viewModelScope.launch {
            // Check if device plan is expired before allowing party deletion
            if (preferences.isDeviceExpired()) {
                _effect.emit(PartyContract.Effect.PlanExpired)
                return@launch
            }

            partyModificationMutex.withLock {
                useCase.deleteParty(party).also {
                    _effect.emit(PartyContract.Effect.DeleteResult(it))
                }
            }
        }
    }

}
