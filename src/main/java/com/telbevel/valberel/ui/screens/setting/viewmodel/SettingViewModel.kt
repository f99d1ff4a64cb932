/*
 * Backs the settings screen. It keeps a state flow that mirrors the stored party-code flag and the
 * locally saved device record, and it turns screen intents into preference writes. A refresh first
 * checks the network, then branches on whether the device is marked registered. Each branch ends
 * by saving a server copy of the record or falling back to a local demo record, and then the
 * stored record is read back into state. Toasts go out once through a shared flow, while the job
 * fields let each setter cancel its own earlier write.
 */
package com.telbevel.valberel.ui.screens.setting.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.devx.kdeviceinfo.DeviceInfoXState
import com.telbevel.valberel.PlatformLocale
import com.telbevel.valberel.getVersion
import com.telbevel.valberel.isNetworkConnected
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.Theme
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import com.telbevel.valberel.domain.remote.repository.DeviceRepository
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class SettingViewModel(
    private val preferences: Preferences,
    private val deviceRepository: DeviceRepository,
    private val deviceId: DeviceId
) : ViewModel() {

    private val _state = MutableStateFlow(SettingContract.State())
    val state: StateFlow<SettingContract.State> = _state

    /**
     * With the default settings (no replay, no buffer), a toast emitted while nothing collects is
     * lost, and emit waits for any collectors that are present.
     */
    private val _effect = MutableSharedFlow<SettingContract.Effect>()
    val effect: SharedFlow<SettingContract.Effect> = _effect

    /**
     * Each field holds the most recent launch of one setter, so the next call to that setter can
     * cancel it before starting a new write.
     */
    var getPartyCodeSelectionJob: Job? = null
    var setPartySelectionJob: Job? = null
    var setThemeJob: Job? = null
    var setWinColorJob: Job? = null
    var setLossColorJob: Job? = null


    /**
     * Both calls launch coroutines. loadDeviceDomain reads only once, so state shows the record
     * stored at construction until a refresh reloads it.
     */
    init {
        getPartyCodeSelection()
        loadDeviceDomain()
    }

    private fun getPartyCodeSelection() {
        getPartyCodeSelectionJob?.cancel()
        getPartyCodeSelectionJob = viewModelScope.launch {
            // Collects for the whole ViewModel lifetime, and each stored value replaces
            // isPartyCodeSelection in state.
            preferences.partyCodeFlow.collectLatest { savedPartyCodeSelection ->
                _state.update { current ->
                    current.copy(
                        isPartyCodeSelection = savedPartyCodeSelection
                    )
                }
            }
        }
    }


    fun onIntent(intent: SettingContract.Intent) {
        when (intent) {
            is SettingContract.Intent.SetPartySelection -> setPartySelection(intent.isSelected)
            is SettingContract.Intent.SetTheme -> setTheme(intent.theme)
            is SettingContract.Intent.SetWinColor -> setWinColor(intent.color)
            is SettingContract.Intent.SetLossColor -> setLossColor(intent.color)
            SettingContract.Intent.RefreshDevice -> refreshDevice()
        }
    }

    private fun refreshDevice() {
        // This launch is not kept in a job field, so a second refresh does not cancel one that is
        // still running.
        viewModelScope.launch {
            if (!isNetworkConnected()) {
                _effect.emit(SettingContract.Effect.ShowToast("No internet connection"))
                return@launch
            }

            _state.update { it.copy(isLoading = true) }

            registerDevice()

            _state.update { it.copy(isLoading = false) }
            // Sent whenever registerDevice returns, whichever branch it took, including the demo
            // fallback.
            _effect.emit(SettingContract.Effect.ShowToast("Device refreshed successfully"))
        }
    }

    private suspend fun registerDevice() {
        val deviceInfo = DeviceInfoXState()

        // The registered flag is set only after a successful server fetch or create. The demo
        // fallback never sets it, so the next refresh takes the new-device path again.
        if (!preferences.isDeviceRegistered()) {
            handleNewDeviceRegistration(deviceInfo)
        } else {
            handleAlreadyRegisteredDevice(deviceInfo)
        }

        // This launches its own coroutine and does not wait for it, so the state may update after
        // isLoading goes back to false.
        loadDeviceDomain()
    }

    private suspend fun handleNewDeviceRegistration(deviceInfo: DeviceInfoXState) {
        when (val deviceResult = deviceRepository.getDeviceByDeviceId()) {
            is RequestState.Success -> {
                preferences.saveDeviceRegistered(true)
                preferences.saveDeviceDomain(deviceResult.data)
            }

            is RequestState.Error -> {
                // The error is matched by substring, ignoring case, so a message like "HTTP 404
                // not found" leads to re-creation. Any other message falls back to demo, and other
                // RequestState kinds leave preferences unchanged.
                if (deviceResult.message.contains("Not Found", ignoreCase = true)) {
                    // Device not found on server
                    handleDeviceNotFoundOnServer(deviceInfo)
                } else {
                    // Other errors -> fallback to demo
                    saveDemoDevice(deviceInfo)
                }
            }

            else -> Unit
        }
    }

    private suspend fun handleDeviceNotFoundOnServer(deviceInfo: DeviceInfoXState) {
        // Re-uploading the stored record keeps its dates and counters. A fresh record is built
        // only when nothing is stored.
        val localDeviceDomain = preferences.getDeviceDomain()
        if (localDeviceDomain != null) {
            recreateDeviceFromLocalDomainToServer(deviceInfo, localDeviceDomain)
        } else {
            createAndSaveNewDevice(deviceInfo)
        }
    }

    private suspend fun createAndSaveNewDevice(deviceInfo: DeviceInfoXState) {
        // Offline uses carry over as currentCounter: 3 offline uses give a new server record with
        // currentCounter 3. The offline counter is not reset here.
        val currentOfflineCount = preferences.getOfflineCounter()
        val newDevice = buildDeviceDomain(deviceInfo, offlineCounter = currentOfflineCount)

        when (val createResult = deviceRepository.createDevice(newDevice)) {
            is RequestState.Success -> {
                preferences.saveDeviceRegistered(true)
                preferences.saveDeviceDomain(createResult.data)
            }

            else -> saveDemoDevice(deviceInfo)
        }
    }

    /**
     * The stored record is sent as is, and on success the copy the server returns replaces it
     * locally.
     */
    private suspend fun recreateDeviceFromLocalDomainToServer(deviceInfo: DeviceInfoXState, localDeviceDomain: DeviceDomain) {
        when (val createResult = deviceRepository.createDevice(localDeviceDomain)) {
            is RequestState.Success -> {
                preferences.saveDeviceRegistered(true)
                preferences.saveDeviceDomain(createResult.data)
            }

            else -> saveDemoDevice(deviceInfo)
        }
    }

    private suspend fun handleAlreadyRegisteredDevice(deviceInfo: DeviceInfoXState) {
        // Syncing runs first. If it succeeds, the offline counter is 0 by the time
        // refreshDeviceDomain reads it, so the same uses are not added twice.
        syncOfflineCounter()
        refreshDeviceDomain(deviceInfo)
    }

    private suspend fun syncOfflineCounter() {
        // A missing record counts as unpaid, because null == true is false.
        val isPaidVersion = preferences.getDeviceDomain()?.paidVersion == true
        val offlineCounter = preferences.getOfflineCounter()

        if (!isPaidVersion && offlineCounter > 0) {
            // The counter is reset to 0 only when the server accepts the increment. The stored
            // currentCounter then takes the server's returned count.
            val incrementResult = deviceRepository.incrementCounter(offlineCounter)
            if (incrementResult is RequestState.Success) {
                val currentDomain = preferences.getDeviceDomain()
                if (currentDomain != null) {
                    val updatedDomain = currentDomain.copy(currentCounter = incrementResult.data.counter)
                    preferences.saveDeviceDomain(updatedDomain)
                }
                preferences.saveOfflineCounter(0)
            }
        }
    }

    private suspend fun refreshDeviceDomain(deviceInfo: DeviceInfoXState) {
        val isPaidVersion = preferences.getDeviceDomain()?.paidVersion == true
        val offlineCounter = preferences.getOfflineCounter()

        when (val deviceResult = deviceRepository.getDeviceByDeviceId()) {
            is RequestState.Success -> {
                // This covers the case where the sync did not succeed: server count 10 plus
                // offline 4 is saved as 14. The offline counter stays 4 and is sent again on the
                // next sync.
                val updatedDomain = if (!isPaidVersion && offlineCounter > 0) {
                    deviceResult.data.copy(currentCounter = deviceResult.data.currentCounter + offlineCounter)
                } else {
                    deviceResult.data
                }
                preferences.saveDeviceDomain(updatedDomain)
            }

            is RequestState.Error -> {
                if (deviceResult.message.contains("Not Found", ignoreCase = true)) {
                    handleDeviceNotFoundOnServer(deviceInfo)
                } else {
                    // Any other error -> fallback demo
                    saveDemoDevice(deviceInfo)
                }
            }

            else -> Unit
        }
    }

    /**
     * Builds a one-week trial record: expireDate is now plus 7 days, freeCounter is 25, and it is
     * active and unpaid. The version comes from getVersion on desktop, versionName on Android,
     * appVersion on iOS, and is empty otherwise.
     */
    private fun buildDeviceDomain(deviceInfo: DeviceInfoXState, offlineCounter: Int): DeviceDomain {
        val version = when {
            deviceInfo.isDesktop() -> getVersion()
            deviceInfo.isAndroid() -> deviceInfo.androidInfo.versionName
            deviceInfo.isIos() -> deviceInfo.iosInfo.appVersion
            else -> ""
        }

        val currentTime = Clock.System.now()

        return DeviceDomain(
            deviceId = deviceId.value,
            appVersion = version,
            activationDate = currentTime,
            countryCode = PlatformLocale.countryCode,
            duration = "1 Week",
            expireDate = currentTime.plus(7.days),
            freeCounter = 25,
            active = true,
            paidVersion = false,
            lastOpenDateTime = currentTime,
            currentCounter = offlineCounter
        )
    }

    /**
     * Returns early whenever any record is already stored, so a demo never overwrites an existing
     * record. A new demo record leaves currentCounter at the DeviceDomain default and is not
     * marked registered.
     */
    private suspend fun saveDemoDevice(deviceInfo: DeviceInfoXState? = null) {
        val existing = preferences.getDeviceDomain()
        if (existing != null) return

        val info = deviceInfo ?: DeviceInfoXState()
        val version = when {
            info.isDesktop() -> getVersion()
            info.isAndroid() -> info.androidInfo.versionName
            info.isIos() -> info.iosInfo.appVersion
            else -> ""
        }

        val currentTime = Clock.System.now()
        // This is a second now() call, so expireDate can be a little more than seven days after
        // activationDate.
        val expireDate = Clock.System.now().plus(7.days)

        val demoDomain = DeviceDomain(
            deviceId = deviceId.value,
            appVersion = version,
            activationDate = currentTime,
            countryCode = PlatformLocale.countryCode,
            duration = "1 Week",
            expireDate = expireDate,
            freeCounter = 25,
            active = true,
            paidVersion = false,
            lastOpenDateTime = currentTime
        )

        preferences.saveDeviceDomain(demoDomain)
    }

    private fun setPartySelection(isSelected: Boolean) {
        // Cancelling stops a write that has not finished, so with rapid toggles only the last call
        // is sure to run to completion.
        setPartySelectionJob?.cancel()
        setPartySelectionJob = viewModelScope.launch {
            preferences.setPartyCode(isSelected)
        }
    }

    private fun setTheme(theme: Theme) {
        setThemeJob?.cancel()
        // Only the theme write runs on Dispatchers.Default. The other setters use the scope's
        // default dispatcher.
        setThemeJob = viewModelScope.launch(Dispatchers.Default) {
            preferences.setTheme(theme)
        }
    }

    private fun setWinColor(color: Long) {
        setWinColorJob?.cancel()
        setWinColorJob = viewModelScope.launch {
            preferences.setWinColor(color)
        }
    }

    private fun setLossColor(color: Long) {
        setLossColorJob?.cancel()
        setLossColorJob = viewModelScope.launch {
            preferences.setLossColor(color)
        }
    }

    private fun loadDeviceDomain() {
        viewModelScope.launch {
            // This is a single suspend read, not a flow, so later changes to the stored record
            // reach state only through another call to this function.
            val domain = preferences.getDeviceDomain()
            _state.update { current ->
                current.copy(
                    deviceDomain = domain
                )
            }
        }
    }


}
