/*
 * Keeps one UI state with the party, game and bazaar lists and the app config, turns add actions
 * into one-shot effects, and registers this device with a server at startup. The constructor's
 * init block starts five independent coroutines in viewModelScope. List collectors and
 * getAppConfig write only their own fields of _uiState, and add results go out through _uiEffect.
 * Device registration moves the stored DeviceDomain between server and preferences. An
 * unregistered device is fetched, recreated or created. A registered one pushes offline uses,
 * refreshes from the server, then stamps its last open time.
 */
package com.telbevel.valberel.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.devx.kdeviceinfo.DeviceInfoXState
import com.telbevel.valberel.PlatformLocale
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.repository.BazaarRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import com.telbevel.valberel.domain.remote.repository.AppConfigRepository
import com.telbevel.valberel.domain.remote.repository.DeviceRepository
import com.telbevel.valberel.domain.usecase.PartyUseCase
import com.telbevel.valberel.getVersion
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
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
class MainViewModel(
    private val partyUseCase: PartyUseCase,
    internal val bazaarRepository: BazaarRepository,
    private val deviceRepository: DeviceRepository,
    private val appConfigRepository: AppConfigRepository,
    private val deviceId: DeviceId,
    private val preferences: Preferences
) : ViewModel() {
    /**
     * Serializes addParty calls so two quick taps cannot run partyUseCase.addParty concurrently.
     * The effect is emitted while the lock is held, so results come out in the order the calls
     * ran.
     */
    private val partyModificationMutex = Mutex()
    internal val bazaarMutex = Mutex()
    /**
     * Every writer uses update with copy of a single field, so concurrent collectors cannot
     * overwrite each other's lists.
     */
    private val _uiState = MutableStateFlow(UiState())
    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * effect. An effect emitted while nothing collects is lost.
     */
    private val _uiEffect = MutableSharedFlow<UiEffect>()


    /**
     * Each call only launches a coroutine, so these five run concurrently and finish in no fixed
     * order.
     */
    init {
        getPartyList()
        getGameList()
        getBazaarList()
        registerDevice()
        getAppConfig()
    }

    private fun getAppConfig() {
        viewModelScope.launch {
            // A null config leaves preferences untouched but still sets appConfig to null in the
            // state.
            val appConfig = appConfigRepository.getApplicationConfig()
            appConfig?.mobileNumber?.let {
                // Blank values are skipped so a previously saved number or email is not wiped.
                if (it.isNotBlank()) {
                    preferences.saveNumber(it)
                }
            }
            appConfig?.email?.let {
                if (it.isNotBlank()) {
                    preferences.saveEmail(it)
                }
            }
            appConfig?.let {
                preferences.saveActive(it.isActive)
            }

            _uiState.update { it.copy(appConfig = appConfig) }
        }
    }

    private fun getPartyList() {
        viewModelScope.launch {
            // collectLatest keeps this coroutine alive until viewModelScope is cancelled, and each
            // new list replaces the previous one.
            partyUseCase.getAllParties().collectLatest { parties ->
                _uiState.update { it.copy(partyList = parties) }
            }
        }
    }

    private fun getGameList() {
        viewModelScope.launch {
            partyUseCase.getAllGames().collectLatest { games ->
                _uiState.update { it.copy(gameList = games) }
            }
        }
    }

    private fun getBazaarList() {
        viewModelScope.launch {
            bazaarRepository.getAllBazaar().collectLatest { bazaars ->
                _uiState.update { it.copy(bazaarList = bazaars) }
            }
        }
    }

    val uiState: StateFlow<UiState> = _uiState

    val uiEffect: SharedFlow<UiEffect> = _uiEffect

    fun onAction(action: UiAction) {
        when (action) {
            is UiAction.AddParty -> {
                addParty(party = action.party, partyGame = action.partyGame)
            }

            is UiAction.AddBazaar -> {
                addBazaar(bazaarDomain = action.bazaar)
            }
        }
    }

    private fun addParty(
        party: Party,
        partyGame: PartyGame
    ) {
        viewModelScope.launch {
            // The expiry check runs before and outside the lock, so an expired device gets
            // PlanExpired without waiting on another add.
            if (preferences.isDeviceExpired()) {
                _uiEffect.emit(UiEffect.PlanExpired)
                return@launch
            }
            partyModificationMutex.withLock {
                val result = partyUseCase.addParty(
                    party = party,
                    partyGame = partyGame
                )
                _uiEffect.emit(UiEffect.AddPartyResult(result = result))
            }
        }
    }

    private fun addBazaar(
        bazaarDomain: BazaarDomain
    ) {
        viewModelScope.launch {
            if (preferences.isDeviceExpired()) {
                _uiEffect.emit(UiEffect.PlanExpired)
                return@launch
            }
            // The locked bazaar insert runs on the Default dispatcher. The result is emitted after
            // returning to viewModelScope's dispatcher.
            val result = withContext(Dispatchers.Default) {
                addBazaarLocked(bazaarDomain)
            }
            _uiEffect.emit(UiEffect.AddBazaarResult(result = result))
        }
    }

    private fun registerDevice() {
        viewModelScope.launch {
            // Built once and passed down so every fallback path reads the same device info.
            val deviceInfo = DeviceInfoXState()

            val isRegistered = preferences.isDeviceRegistered()

            if (!isRegistered) {
                handleNewDeviceRegistration(deviceInfo)
            } else {
                handleAlreadyRegisteredDevice(deviceInfo)
                // Runs after the sync and refresh so it sends the freshly stored domain.
                updateLastOpenDateTime()
            }
        }
    }

    private suspend fun updateLastOpenDateTime() {
        // Without a stored domain there is nothing to send. On failure the local copy is kept
        // unchanged.
        val localDomain = preferences.getDeviceDomain() ?: return

        val result = deviceRepository.updateLastOpenDateTime(localDomain)
        if (result is RequestState.Success) {
            preferences.saveDeviceDomain(result.data)
        }
    }

    private suspend fun handleNewDeviceRegistration(deviceInfo: DeviceInfoXState) {
        val response = deviceRepository.getDeviceByDeviceId()
        // There is no else branch, so a result that is neither Success nor Error changes nothing
        // and leaves the device unregistered.
        when {
            response is RequestState.Success -> {
                preferences.saveDeviceRegistered(true)
                preferences.saveDeviceDomain(response.data)
            }

            response is RequestState.Error -> {
                val errorMessage = response.message
                // The server's error text decides the path: a case-insensitive "Not Found" means
                // create the record, and any other error falls back to a local demo device.
                if (errorMessage.contains("Not Found", ignoreCase = true)) {
                    handleDeviceNotFoundOnServer(deviceInfo)
                } else {
                    saveDemoDevice(deviceInfo)
                }
            }
        }
    }

    private suspend fun handleDeviceNotFoundOnServer(deviceInfo: DeviceInfoXState) {
        // A stored domain is re-sent as is, keeping its activation, expiry and counters. Otherwise
        // a fresh trial record is built.
        val localDomain = preferences.getDeviceDomain()
        if (localDomain != null) {
            recreateDeviceFromLocalDomainToServer(deviceInfo, localDomain)
        } else {
            createAndSaveNewDevice(deviceInfo)
        }
    }

    private suspend fun createAndSaveNewDevice(deviceInfo: DeviceInfoXState) {
        // Offline uses seed the new record, so 3 uses made before registration start the server at
        // currentCounter 3.
        val offlineCounter = preferences.getOfflineCounter()
        val deviceDomain = buildDeviceDomain(deviceInfo, counter = offlineCounter)
        val result = deviceRepository.createDevice(deviceDomain)
        when {
            result is RequestState.Success -> {
                preferences.saveDeviceRegistered(true)
                preferences.saveDeviceDomain(result.data)
            }

            else -> {
                // Here no domain is stored yet, so the demo device is saved. The registered flag
                // stays false, so the next start tries again.
                saveDemoDevice(deviceInfo)
            }
        }
    }

    private suspend fun recreateDeviceFromLocalDomainToServer(
        deviceInfo: DeviceInfoXState,
        localDomain: DeviceDomain
    ) {
        val result = deviceRepository.createDevice(localDomain)
        when {
            result is RequestState.Success -> {
                preferences.saveDeviceRegistered(true)
                preferences.saveDeviceDomain(result.data)
            }

            else -> {
                // The local domain exists on this path, so saveDemoDevice returns at once and the
                // stored copy is kept.
                saveDemoDevice(deviceInfo)
            }
        }
    }

    private suspend fun handleAlreadyRegisteredDevice(deviceInfo: DeviceInfoXState) {
        // Sync must come first: a successful sync zeroes the offline counter so refresh does not
        // add those uses a second time.
        syncOfflineCounter()
        refreshDeviceDomain(deviceInfo)
    }

    private suspend fun syncOfflineCounter() {
        // A missing domain counts as not paid. Paid devices never push offline uses.
        val isPaidVersion = preferences.getDeviceDomain()?.let { it.paidVersion } == true
        val offlineCounter = preferences.getOfflineCounter()
        if (!isPaidVersion && offlineCounter > 0) {
            val result = deviceRepository.incrementCounter(offlineCounter)
            if (result is RequestState.Success) {
                // Update local domain with the current count from server
                val currentLocal = preferences.getDeviceDomain()
                if (currentLocal != null) {
                    preferences.saveDeviceDomain(
                        currentLocal.copy(
                            currentCounter = result.data.counter
                        )
                    )
                }
                // Reset only after the server accepted the increment. A failure keeps the count
                // for the next start.
                preferences.saveOfflineCounter(0)
            }
        }
    }

    private suspend fun refreshDeviceDomain(deviceInfo: DeviceInfoXState) {
        val isPaidVersion = preferences.getDeviceDomain()?.let { it.paidVersion } == true
        val offlineCounter = preferences.getOfflineCounter()
        val response = deviceRepository.getDeviceByDeviceId()
        when {
            response is RequestState.Success -> {
                val domain = response.data
                // This applies when the sync failed. With the server at 10 and 4 offline uses, the
                // stored domain gets currentCounter 14 while the server still says 10.
                val updatedDomain = if (!isPaidVersion && offlineCounter > 0) {
                    domain.copy(currentCounter = domain.currentCounter + offlineCounter)
                } else {
                    domain
                }
                preferences.saveDeviceDomain(updatedDomain)
            }

            response is RequestState.Error -> {
                val errorMessage = response.message
                if (errorMessage.contains("Not Found", ignoreCase = true)) {
                    handleDeviceNotFoundOnServer(deviceInfo)
                } else {
                    // A registered device normally has a stored domain, so this fallback then
                    // leaves it unchanged.
                    saveDemoDevice(deviceInfo)
                }
            }
        }
    }

    /**
     * Builds a one-week trial record: activation and last open are now, expiry is now plus 7 days,
     * there are 25 free uses, it is unpaid, and currentCounter is the given count.
     */
    private fun buildDeviceDomain(
        deviceInfo: DeviceInfoXState,
        counter: Int
    ): DeviceDomain {
        // The version comes from the build on desktop and from the package or bundle info on
        // Android and iOS. Any other platform gets an empty string.
        val appVersion = when {
            deviceInfo.isDesktop -> getVersion()
            deviceInfo.isAndroid -> deviceInfo.androidInfo.versionName
            deviceInfo.isIos -> deviceInfo.iosInfo.appVersion
            else -> ""
        }

        val now = Clock.System.now()

        return DeviceDomain(
            deviceId = deviceId.value,
            appVersion = appVersion,
            activationDate = now,
            countryCode = PlatformLocale.countryCode,
            duration = "1 Week",
            expireDate = now.plus(7.days),
            freeCounter = 25,
            active = true,
            paidVersion = false,
            lastOpenDateTime = now,
            currentCounter = counter
        )
    }

    /**
     * Writes only when no domain is stored, and never sets the registered flag, so registration is
     * retried on the next start. It has the same fields as buildDeviceDomain, but currentCounter
     * is left to DeviceDomain's default.
     */
    private suspend fun saveDemoDevice(deviceInfo: DeviceInfoXState? = null) {
        val localDomain = preferences.getDeviceDomain()
        if (localDomain != null) return
        val deviceInfoState = deviceInfo ?: DeviceInfoXState()
        val appVersion = when {
            deviceInfoState.isDesktop -> getVersion()
            deviceInfoState.isAndroid -> deviceInfoState.androidInfo.versionName
            deviceInfoState.isIos -> deviceInfoState.iosInfo.appVersion
            else -> ""
        }
        val now = Clock.System.now()

        val deviceDomain = DeviceDomain(
            deviceId = deviceId.value,
            appVersion = appVersion,
            activationDate = now,
            countryCode = PlatformLocale.countryCode,
            duration = "1 Week",
            expireDate = Clock.System.now().plus(7.days),
            freeCounter = 25,
            active = true,
            paidVersion = false,
            lastOpenDateTime = now
        )
        preferences.saveDeviceDomain(deviceDomain = deviceDomain)
    }
}
