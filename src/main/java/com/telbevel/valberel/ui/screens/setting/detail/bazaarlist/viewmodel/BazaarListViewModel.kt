/*
 * Backs a bazaar list screen. On creation it subscribes to the repository's stream of all bazaars
 * and mirrors each emission into the state flow, while add, update and delete requests arrive
 * through onIntent. Each write first checks whether the device plan has expired; if so it emits
 * PlanExpired and stops. Otherwise it runs the repository call on Dispatchers.Default under a
 * shared mutex and sends the call's result as a one-shot effect.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.repository.BazaarRepository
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
class BazaarListViewModel(
    private val repo: BazaarRepository,
    private val deviceId: DeviceId,
    private val preferences: Preferences
) : ViewModel() {
    /**
     * Shared by add, update and delete, so repository writes from this view model run one at a
     * time.
     */
    private val mutex = Mutex()
    private val mutableState: MutableStateFlow<BazaarListContract.State> =
        MutableStateFlow(BazaarListContract.State())
    val state: StateFlow<BazaarListContract.State> = mutableState

    /**
     * Has no replay and no buffer, so an effect emitted while nothing collects is dropped rather
     * than kept for a later collector.
     */
    private val mutableEffect = MutableSharedFlow<BazaarListContract.Effect>()
    val effect: SharedFlow<BazaarListContract.Effect> = mutableEffect

    init {
        getBazaarList()
    }

    private fun getBazaarList() {
        viewModelScope.launch {
            // Keeps collecting for the life of viewModelScope; each new list replaces bazaarList,
            // and the other state fields are kept.
            repo.getAllBazaar().collectLatest { r ->
                mutableState.update { s -> s.copy(bazaarList = r) }
            }
        }
    }

    fun onIntent(intent: BazaarListContract.Intent) {
        when (intent) {
            is BazaarListContract.Intent.AddBazaar -> {
                addBazaar(bazaar = intent.bazaar)
            }

            is BazaarListContract.Intent.UpdateBazaar -> updateBazaar(intent.bazaar)
            is BazaarListContract.Intent.DeleteBazaar -> deleteBazaar(intent.bazaar)
        }
    }

    private fun deleteBazaar(bazaar: BazaarDomain) {
        viewModelScope.launch {
            // Checked per request, before any repository call, so a write from an expired device
            // never reaches the repository.
            if (preferences.isDeviceExpired()) {
                mutableEffect.emit(BazaarListContract.Effect.PlanExpired)
                return@launch
            }
            val i = withContext(Dispatchers.Default) {
                mutex.withLock {
                    repo.deleteBazaar(bazaar)
                }
            }
            // Passes whatever the repository returned, unchanged, to the screen.
            mutableEffect.emit(BazaarListContract.Effect.DeleteResult(i))
        }
    }

    private fun updateBazaar(bazaar: BazaarDomain) {
        viewModelScope.launch {
            if (preferences.isDeviceExpired()) {
                mutableEffect.emit(BazaarListContract.Effect.PlanExpired)
                return@launch
            }
            val i = withContext(Dispatchers.Default) {
                // Appends this device's id to the ids already stored on the bazaar
                val updatedBazaar = bazaar.copy(deviceID = "${bazaar.deviceID}, ${deviceId.value}")
                // For example, a stored deviceID "a1" updated from device "b2" becomes "a1, b2",
                // and a second update from "b2" gives "a1, b2, b2".
                mutex.withLock {
                    repo.updateBazaar(updatedBazaar)
                }
            }
            mutableEffect.emit(BazaarListContract.Effect.UpdateResult(i))
        }
    }

    private fun addBazaar(bazaar: BazaarDomain) {
        viewModelScope.launch {
            if (preferences.isDeviceExpired()) {
                mutableEffect.emit(BazaarListContract.Effect.PlanExpired)
                return@launch
            }
            val j = withContext(Dispatchers.Default) {
                // Unlike update, this replaces any caller-supplied deviceID with this device's id
                // alone.
                val domain = bazaar.copy(deviceID = deviceId.value)
                mutex.withLock {
                    repo.insertBazaar(domain)
                }
            }
            mutableEffect.emit(BazaarListContract.Effect.AddResult(j))
        }
    }
}
