/*
 * Loads a main list and a history list of results for the screen, and handles inserting, updating,
 * deleting and recalling those results. Each list has its own filter state (period, search text,
 * custom dates), and changing that state restarts the list's query through flatMapLatest. uiState
 * combines both result flows, both filters and the resolved device names into one HomeListUiState.
 * Device-name resolution writes back into _internalState, which is itself combined, so names
 * arrive on a later emission. Writes check plan expiry first, run one at a time under
 * resultTableMutex, and report through the effect flow. Inserts also register the device with the
 * server and update the usage counter.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.devx.kdeviceinfo.DeviceInfoXState
import com.telbevel.valberel.PlatformLocale
import com.telbevel.valberel.getVersion
import com.telbevel.valberel.isNetworkConnected
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import com.telbevel.valberel.domain.remote.repository.DeviceRepository
import com.telbevel.valberel.domain.service.DeviceIdItem
import com.telbevel.valberel.domain.service.DeviceNameResolver
import com.telbevel.valberel.domain.usecase.HomeListUseCase
import com.telbevel.valberel.util.extensions.stateInViewModel
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import org.koin.core.annotation.KoinViewModel

/**
 * Koin builds this view model from its annotation; the repository and preferences are also used
 * for device registration and usage counting, not only for the lists.
 */
@KoinViewModel
class HomeListViewModel(
    internal val useCase: HomeListUseCase,
    private val deviceNameResolver: DeviceNameResolver,
    private val preferences: Preferences,
    private val deviceId: DeviceId,
    private val deviceRepository: DeviceRepository
) : ViewModel() {

    /**
     * Holds only the device-name map; each resolver callback replaces the whole state rather than
     * merging into it.
     */
    data class InternalState(
        val deviceNames: Map<String, String> = emptyMap()
    )

    /**
     * Is one of the inputs to uiState's combine, so every update here re-runs the combine lambda
     * with the new names.
     */
    private val _internalState = MutableStateFlow(InternalState())
    val internalState: StateFlow<InternalState> = _internalState

    /**
     * Filter for the history list; its search text and custom dates feed the un-prefixed fields of
     * HomeListUiState.
     */
    private val _historyFilterState = MutableStateFlow(HistoryFilterState())
    private val historyFilterState: StateFlow<HistoryFilterState> = _historyFilterState
    /**
     * Filter for the main list; it uses the same HistoryFilterState type and starts from the same
     * defaults as the history filter.
     */
    private val _mainFilterState = MutableStateFlow(HistoryFilterState())
    private val mainFilterState: StateFlow<HistoryFilterState> = _mainFilterState

    // Derived flows for main UI's time period and history UI's time period
    val mainSelectedTimePeriod: StateFlow<TimePeriod> = mainFilterState
        .map { it.selectedTimePeriod }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TimePeriod.THIS_MONTH)

    /**
     * Collected eagerly, so it holds THIS_MONTH until init applies the saved period.
     */
    val historySelectedTimePeriod: StateFlow<TimePeriod> = historyFilterState
        .map { it.selectedTimePeriod }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TimePeriod.THIS_MONTH)

    /**
     * Serializes recall, insert, update and delete. Each runs in its own launched coroutine, so
     * without the lock two quick actions could interleave their writes and effects.
     */
    private val resultTableMutex = Mutex()

    /**
     * Any change to mainFilterState, including search text alone, cancels the running query and
     * starts a new one, even though search is applied later in filterSearch.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val mainResultsFlow: Flow<RequestState<List<ResultWithBazaarInfo>>> =
        mainFilterState.flatMapLatest { filterState ->
            if (filterState.selectedTimePeriod == TimePeriod.CUSTOM) {
                // Turns the local calendar days into a range from midnight of the start day to
                // 23:59:59.000 of the end day, in the system time zone; choosing the same day for
                // both covers that single day.
                val startDateInstant = filterState.customStartDate?.atStartOfDayIn(TimeZone.currentSystemDefault())
                val endDateInstant = filterState.customEndDate?.atTime(23, 59, 59)?.toInstant(TimeZone.currentSystemDefault())
                // Both dates are needed before a query is made.
                if (startDateInstant != null && endDateInstant != null) {
                    useCase.getAllResultsByDateRange(
                        from = startDateInstant.toEpochMilliseconds(),
                        to = endDateInstant.toEpochMilliseconds()
                    ).map { requestState ->
                        when (requestState) {
                            is RequestState.Success -> RequestState.Success(requestState.data.uppercaseFirst())
                            is RequestState.Error -> RequestState.Error(requestState.message)
                            else -> requestState
                        }
                    }
                } else {
                    // CUSTOM without both dates emits an empty success, so the list shows empty
                    // rather than the previous period's results.
                    flowOf(RequestState.Success(emptyList()))
                }
            } else {
                // Other periods are handed to emitFilteredResults; Success data is rebuilt through
                // uppercaseFirst, and Error is rebuilt with its message. Any other state passes
                // through unchanged.
                flow { emitFilteredResults(this@HomeListViewModel, filterState) }
                    .map { requestState ->
                        when (requestState) {
                            is RequestState.Success -> RequestState.Success(requestState.data.uppercaseFirst())
                            is RequestState.Error -> RequestState.Error(requestState.message)
                            else -> requestState
                        }
                    }
            }
        }

    /**
     * Mirrors mainResultsFlow but queries history results and is keyed on the history filter.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val historyResultsFlow: Flow<RequestState<List<ResultWithBazaarInfo>>> =
        historyFilterState.flatMapLatest { filterState ->
            if (filterState.selectedTimePeriod == TimePeriod.CUSTOM) {
                // Uses the same day-bound conversion as the main flow: start of the first day to
                // 23:59:59.000 of the last.
                val startDateInstant = filterState.customStartDate?.atStartOfDayIn(TimeZone.currentSystemDefault())
                val endDateInstant = filterState.customEndDate?.atTime(23, 59, 59)?.toInstant(TimeZone.currentSystemDefault())
                if (startDateInstant != null && endDateInstant != null) {
                    useCase.getAllHistoryResultsByDateRange(
                        from = startDateInstant.toEpochMilliseconds(),
                        to = endDateInstant.toEpochMilliseconds()
                    ).map { requestState ->
                        when (requestState) {
                            is RequestState.Success -> RequestState.Success(requestState.data.uppercaseFirst())
                            is RequestState.Error -> RequestState.Error(requestState.message)
                            else -> requestState
                        }
                    }
                } else {
                    flowOf(RequestState.Success(emptyList()))
                }
            } else {
                // Non-custom periods go to emitFilteredHistoryResults with the filter state read
                // from historyFilterState at the time the inner flow starts.
                flow { emitFilteredHistoryResults(this@HomeListViewModel, historyFilterState.value) }.map { requestState ->
                    when (requestState) {
                        is RequestState.Success -> RequestState.Success(requestState.data.uppercaseFirst())
                        is RequestState.Error -> RequestState.Error(requestState.message)
                        else -> requestState
                    }
                }
            }
        }

    /**
     * Rebuilds the whole UI state whenever any of the five inputs emits; the first
     * HomeListUiState() is shown until all five have emitted once.
     */
    val uiState: StateFlow<HomeListUiState> = stateInViewModel(
        flow = combine(
            mainResultsFlow,
            historyResultsFlow,
            _internalState,
            mainFilterState,
            historyFilterState
        ) { mainResults, historyResults, internal, mainFilter, historyFilter ->
            when (mainResults) {
                is RequestState.Success -> {
                    // Names are resolved from the main list when it has loaded. The callback
                    // stores the resolved map, which triggers another combine pass carrying those
                    // names.
                    deviceNameResolver.resolve(
                        items = mainResults.data.map { it.toDeviceIdItem() },
                        currentNames = internal.deviceNames
                    ) { resolved ->
                        _internalState.update { InternalState(deviceNames = resolved) }
                    }
                }
                else -> {
                    // Device names are resolved from the history list only when the main list is not loaded
                    when (historyResults) {
                        is RequestState.Success -> {
                            // The same callback path as the main list, so names resolved from
                            // either list land in the same map.
                            deviceNameResolver.resolve(
                                items = historyResults.data.map { it.toDeviceIdItem() },
                                currentNames = internal.deviceNames
                            ) { resolved ->
                                _internalState.update { InternalState(deviceNames = resolved) }
                            }
                        }
                        else -> {}
                    }
                }
            }

            // Fields without a prefix come from the history filter and fields prefixed "main" from
            // the main filter; both lists keep their unfiltered RequestState alongside the
            // search-filtered copies.
            HomeListUiState(
                resultData = mainResults,
                resultDataHistory = historyResults,
                filteredMainResults = filterSearch(mainResults, mainFilter.searchQuery),
                filteredHistoryResults = filterSearch(historyResults, historyFilter.searchQuery),
                deviceNames = internal.deviceNames,
                selectedTimePeriod = historyFilter.selectedTimePeriod,
                searchQuery = historyFilter.searchQuery,
                customStartDate = historyFilter.customStartDate,
                customEndDate = historyFilter.customEndDate,
                mainSelectedTimePeriod = mainFilter.selectedTimePeriod,
                mainSearchQuery = mainFilter.searchQuery,
                mainCustomStartDate = mainFilter.customStartDate,
                mainCustomEndDate = mainFilter.customEndDate
            )
        },
        initialValue = HomeListUiState()
    )

    /**
     * A MutableSharedFlow with no replay drops effects emitted while nothing is collecting, so
     * one-shot messages are not shown again after recomposition.
     */
    private val _effect = MutableSharedFlow<HomeListEffect>()
    val effect: SharedFlow<HomeListEffect> = _effect

    /**
     * Reads the saved period once and applies it to both filters, keeping them in step as the
     * period intents do. TimePeriod.valueOf throws if the stored name matches no constant.
     */
    init {
        viewModelScope.launch {
            val savedPeriodName =
                preferences.getOnce(MAIN_GAME_LAST_TIME_PERIOD, TimePeriod.THIS_MONTH.name)
            val savedPeriod = TimePeriod.valueOf(savedPeriodName)
            _mainFilterState.update { it.copy(selectedTimePeriod = savedPeriod) }
            _historyFilterState.update { it.copy(selectedTimePeriod = savedPeriod) }
        }
    }

    companion object {
        /**
         * Preference key shared by init and by both period intents.
         */
        const val MAIN_GAME_LAST_TIME_PERIOD = "MainGameLastTimePeriod"
    }

    /**
     * Returns an empty list for any non-success state. An empty query keeps every item; otherwise
     * a case-insensitive substring match on bazaarName is used, so "north" keeps "Northgate".
     */
    private fun filterSearch(
        result: RequestState<List<ResultWithBazaarInfo>>,
        query: String
    ): ImmutableList<ResultWithBazaarInfo> {
        return (result as? RequestState.Success)?.data
            ?.filter {
                if (query.isNotEmpty()) it.bazaarName.contains(query, ignoreCase = true)
                else true
            }
            ?.toImmutableList() ?: persistentListOf()
    }

    /** Fetches a one-time snapshot of the transaction list for a given result. */
    suspend fun loadTransactionListSnapshot(result: ResultWithBazaarInfo): List<TransactionListShow> {
        return useCase.loadTransactionListSnapshot(result)
    }

    /**
     * Single entry point for UI actions; writes go to private launchers and filter changes are
     * plain state updates.
     */
    fun onIntent(intent: HomeListIntent) {
        when (intent) {
            is HomeListIntent.InsertResult -> insertResult(intent.result)
            is HomeListIntent.UpdateResult -> updateResult(intent.result)
            is HomeListIntent.DeleteResult -> deleteResult(intent.result)
            is HomeListIntent.RecallResult -> recallResult(intent.result)
            is HomeListIntent.Search -> {
                // Updating the history search also restarts the history query through
                // flatMapLatest.
                _historyFilterState.update { it.copy(searchQuery = intent.query) }
            }
            is HomeListIntent.UpdateTimePeriod -> {
                // Both period intents set both filters, so the two lists always share a period.
                // Saving runs in its own coroutine and does not delay the filter change.
                _historyFilterState.update { it.copy(selectedTimePeriod = intent.period) }
                _mainFilterState.update { it.copy(selectedTimePeriod = intent.period) }

                viewModelScope.launch {
                    preferences.setTimePeriod(MAIN_GAME_LAST_TIME_PERIOD, intent.period)
                }
            }
            is HomeListIntent.UpdateCustomDateRange -> {
                // Custom dates stay per list; this only changes the history range.
                _historyFilterState.update {
                    it.copy(
                        customStartDate = intent.startDate,
                        customEndDate = intent.endDate
                    )
                }
            }
            is HomeListIntent.MainSearch -> {
                // Search text for the main list, applied by filterSearch to the main results only.
                _mainFilterState.update { it.copy(searchQuery = intent.query) }
            }
            is HomeListIntent.MainUpdateTimePeriod -> {
                // Same effect as UpdateTimePeriod, applied to the main filter first.
                _mainFilterState.update { it.copy(selectedTimePeriod = intent.period) }
                _historyFilterState.update { it.copy(selectedTimePeriod = intent.period) }

                viewModelScope.launch {
                    preferences.setTimePeriod(MAIN_GAME_LAST_TIME_PERIOD, intent.period)
                }
            }
            is HomeListIntent.MainUpdateCustomDateRange -> {
                // Custom dates for the main list only; the history range is left as it was.
                _mainFilterState.update {
                    it.copy(
                        customStartDate = intent.startDate,
                        customEndDate = intent.endDate
                    )
                }
            }
        }
    }

    /**
     * Checks expiry from local preferences only, without asking the server.
     */
    private fun recallResult(item: ResultWithBazaarInfo) {
        viewModelScope.launch {
            if (preferences.isDeviceExpired()) {
                _effect.emit(HomeListEffect.PlanExpired)
                return@launch
            }

            resultTableMutex.withLock {
                val success = useCase.recallResult(item)
                // Navigation is emitted before the message; the 150 ms delay runs while the lock
                // is held, so other writes wait for it too. A positive count means at least one
                // row was affected.
                _effect.emit(HomeListEffect.RecallNavigate)
                delay(150.milliseconds)
                _effect.emit(HomeListEffect.ShowRecallMessage(success > 0))
            }
        }
    }

    /**
     * Inserting is the only write that requires a network connection, because registration and
     * counting follow it.
     */
    private fun insertResult(result: Result) {
        viewModelScope.launch {
            if (!isNetworkConnected()) {
                _effect.emit(HomeListEffect.ShowMsg("No Internet Connection, Please try again later"))
                return@launch
            }
            // A registered device asks the server. If the call throws, returns null or returns a
            // non-success state, the local expiry flag is used; unregistered devices use only the
            // local flag.
            val isExpired = if (preferences.isDeviceRegistered()) {
                runCatching { deviceRepository.isDeviceExpired() }
                    .getOrNull()
                    ?.let { state -> if (state is RequestState.Success) state.data else preferences.isDeviceExpired() }
                        ?: preferences.isDeviceExpired()
            } else {
                preferences.isDeviceExpired()
            }
            if (isExpired) {
                _effect.emit(HomeListEffect.PlanExpired)
                return@launch
            }
            // Registration and counting run inside the lock after the insert, so their network
            // calls also hold back other writes.
            resultTableMutex.withLock {
                val success = useCase.insertResult(result)
                _effect.emit(HomeListEffect.ShowAddResult(success > 0))
                registerDevice()
                handleCounter(preferences,deviceRepository)
            }
        }
    }

    /**
     * Does nothing once the device is marked registered; device info is gathered before that
     * check.
     */
    private suspend fun registerDevice(){
        val deviceInfo = DeviceInfoXState()
        val isRegister = preferences.isDeviceRegistered()
        if(isRegister){
            return
        }else{
            handleNewDeviceRegistration(deviceInfo)
        }
    }

    /**
     * A Success marks the device registered and stores the server record. An error mentioning "Not
     * Found" leads to creating the device; any other error only stores a local demo record. Other
     * states leave everything unchanged.
     */
    private suspend fun handleNewDeviceRegistration(deviceInfo: DeviceInfoXState){
        val response = deviceRepository.getDeviceByDeviceId()
        when (response) {
            is RequestState.Error -> {
                if (!response.message.contains("Not Found", ignoreCase = true)) {
                    saveDemoDevice(deviceInfo)
                } else {
                    handleDeviceNotFoundOnServer(deviceInfo)
                }
            }
            is RequestState.Success -> {
                preferences.saveDeviceRegistered(true)
                preferences.saveDeviceDomain(response.data)
            }
            else -> return
        }
    }

    /**
     * Re-sends a stored local record if one exists, so earlier local data is kept; otherwise a
     * fresh record is built.
     */
    private suspend fun handleDeviceNotFoundOnServer(deviceInfo: DeviceInfoXState){
        val localDeviceDomain = preferences.getDeviceDomain()
        if (localDeviceDomain != null) {
            recreateDeviceFromLocalDomainToServer(deviceInfo, localDeviceDomain)
        } else {
            createAndSaveNewDevice(deviceInfo)
        }
    }

    /**
     * The new record carries the offline counter as its current count. A failed create falls back
     * to a local demo record.
     */
    private suspend fun createAndSaveNewDevice(deviceInfo: DeviceInfoXState){
        val offlineCount = preferences.getOfflineCounter()
        val newDeviceDomain = buildDeviceDomain(deviceInfo, offlineCount)
        val createResponse = deviceRepository.createDevice(newDeviceDomain)

        if (createResponse !is RequestState.Success) {
            saveDemoDevice(deviceInfo)
            return
        }
        preferences.saveDeviceRegistered(true)
        preferences.saveDeviceDomain(createResponse.data)
    }

    /**
     * Re-creates the server record from the stored one; on success the server's copy replaces the
     * local record.
     */
    private suspend fun recreateDeviceFromLocalDomainToServer(deviceInfo: DeviceInfoXState,localDeviceDomain: DeviceDomain){
        val createResponse = deviceRepository.createDevice(localDeviceDomain)
        if (createResponse !is RequestState.Success) {
            saveDemoDevice(deviceInfo)
            return
        }else{
            preferences.saveDeviceRegistered(true)
            preferences.saveDeviceDomain(createResponse.data)
        }
    }

    /**
     * The version is picked in order: desktop, Android, iOS, and an empty string otherwise. A
     * record built at time T has activation and last-open T, an expiry of T plus 7 days and 25
     * free uses.
     */
    private fun buildDeviceDomain(deviceInfo: DeviceInfoXState, offlineCount: Int): DeviceDomain{
        val deviceVersion = if (deviceInfo.isDesktop) {
            getVersion()
        } else if (deviceInfo.isAndroid) {
            deviceInfo.androidInfo.versionName
        } else if (deviceInfo.isIos) {
            deviceInfo.iosInfo.appVersion
        } else{
            ""
        }
        val now = Clock.System.now()
        val uniqueDeviceId = deviceId.value
        val countryCode = PlatformLocale.countryCode
        val expirationDate = now.plus(7.days)

        return DeviceDomain(
            deviceId = uniqueDeviceId,
            appVersion = deviceVersion,
            activationDate = now,
            countryCode = countryCode,
            duration = "1 Week",
            expireDate = expirationDate,
            freeCounter = 25,
            active = true,
            paidVersion = false,
            lastOpenDateTime = now,
            currentCounter = offlineCount
        )
    }

    /**
     * Stops if any local record exists, so it never overwrites one. It does not mark the device
     * registered, so the next insert tries registration again. Unlike buildDeviceDomain it leaves
     * currentCounter at its default.
     */
    private suspend fun saveDemoDevice(deviceInfo: DeviceInfoXState? = null) {
        val localDeviceDomain = preferences.getDeviceDomain()
        if (localDeviceDomain != null) {
            return
        }
        val currentDeviceInfo: DeviceInfoXState = deviceInfo ?: DeviceInfoXState()

        val deviceVersion = if (currentDeviceInfo.isDesktop) {
            getVersion()
        } else if (currentDeviceInfo.isAndroid) {
            currentDeviceInfo.androidInfo.versionName
        } else if (currentDeviceInfo.isIos) {
            currentDeviceInfo.iosInfo.appVersion
        } else{
            ""
        }
        val deviceRegisterDate = Clock.System.now()
        val packageExpirationDate = Clock.System.now().plus(7.days)

        val newDeviceDomain = DeviceDomain(
            deviceId = deviceId.value,
            appVersion = deviceVersion,
            activationDate = deviceRegisterDate,
            countryCode = PlatformLocale.countryCode,
            duration = "1 Week",
            expireDate = packageExpirationDate,
            freeCounter = 25,
            active = true,
            paidVersion = false,
            lastOpenDateTime = deviceRegisterDate
        )
        preferences.saveDeviceDomain(newDeviceDomain)
    }

    /**
     * Sends the offline count plus one for this insert: with 2 stored offline, 3 is sent.
     */
    private suspend fun handleCounter(preferences: Preferences,deviceRepository: DeviceRepository) {
        val deviceDomain = preferences.getDeviceDomain()
        val offlineCounter = preferences.getOfflineCounter()
        val result = deviceRepository.incrementCounter(offlineCounter + 1)
        when (result) {
            is RequestState.Success -> {
                // Uses the counter returned by the server, not the value that was sent.
                handleCounterSuccess(deviceDomain, result.data.counter, preferences)
            }

            is RequestState.Error -> {
                handleCounterError(deviceDomain, offlineCounter, preferences)
            }

            else -> {}
        }
    }

    /**
     * The server count replaces the stored one, and the offline counter resets to 0. With no local
     * record, only the reset happens.
     */
    private suspend fun handleCounterSuccess(
        deviceDomain: DeviceDomain?,
        serverCounter: Int,
        preferences: Preferences
    ) {
        deviceDomain?.copy(currentCounter = serverCounter)
            ?.let { newDomain ->
                preferences.saveDeviceDomain(newDomain)
            }
        preferences.saveOfflineCounter(0)
    }

    private suspend fun handleCounterError(
        deviceDomain: DeviceDomain?,
        offlineCounter: Int,
        preferences: Preferences
    ) {
        // Counts offline uses only while under the free limit. With currentCounter 20, offline 3
        // and limit 25, the total 23 is below 25, so 4 is saved. With currentCounter 22 the total
        // reaches 25 and the count stays at 3. With no local record the limit is 0, so nothing is
        // saved.
        val totalCount = (deviceDomain?.currentCounter ?: 0) + offlineCounter
        val freeLimit = deviceDomain?.freeCounter ?: 0
        if (freeLimit > totalCount) {
            val nextOfflineCount = offlineCounter + 1
            preferences.saveOfflineCounter(nextOfflineCount)
        }
    }


    /**
     * Uses only the local expiry flag; a positive row count is reported as success.
     */
    private fun updateResult(result: Result) {
        viewModelScope.launch {
            if (preferences.isDeviceExpired()) {
                _effect.emit(HomeListEffect.PlanExpired)
                return@launch
            }

            resultTableMutex.withLock {
                val affected = useCase.updateResult(result)
                _effect.emit(HomeListEffect.ShowUpdateResult(affected > 0))
            }
        }
    }

    /**
     * Same expiry check and locking as updateResult; the affected-row count decides the message.
     */
    private fun deleteResult(result: ResultWithBazaarInfo) {
        viewModelScope.launch {
            if (preferences.isDeviceExpired()) {
                _effect.emit(HomeListEffect.PlanExpired)
                return@launch
            }

            resultTableMutex.withLock {
                val affected = useCase.deleteResult(result)
                _effect.emit(HomeListEffect.ShowDeleteResult(affected > 0))
            }
        }
    }
}

/** Keys a result's device trail by its result id for [DeviceNameResolver]. */
private fun ResultWithBazaarInfo.toDeviceIdItem(): DeviceIdItem {
    // Captures the receiver because `this` inside the object expression refers to the anonymous
    // object.
    val info = this
    return object : DeviceIdItem {
        override val deviceId: String = info.deviceID
        override val id: String = info.resultID
    }
}
