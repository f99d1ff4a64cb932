package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.remote.api.VarliApi
import com.telbevel.valberel.data.remote.dto.UpdateLastOpenDateTimeDto
import com.telbevel.valberel.data.remote.mapper.toDeviceDTO
import com.telbevel.valberel.data.remote.mapper.toDeviceDomain
import com.telbevel.valberel.data.remote.mapper.toGameCounterDomain
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.GameCounterDomain
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import com.telbevel.valberel.domain.remote.repository.DeviceRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Clock
import org.koin.core.annotation.Single

/**
 * Every call goes to VarliApi with this device's id. A thrown API error (no connection, a refusal,
 * a bad body) comes back as RequestState.Error carrying its message, so callers can look for
 * "Not Found" in it.
 */
@Single(binds = [DeviceRepository::class])
class DeviceRepositoryImpl(
    private val varliApi: VarliApi,
    private val deviceId: DeviceId
) : DeviceRepository {

    /**
     * The id comes from the injected DeviceId, not from the caller.
     */
    override suspend fun getDeviceByDeviceId(): RequestState<DeviceDomain> = request {
        varliApi.getDeviceByDeviceId(deviceId.value).data.toDeviceDomain()
    }

    override suspend fun createDevice(deviceDomain: DeviceDomain): RequestState<DeviceDomain> = request {
        varliApi.createDevice(deviceDomain.toDeviceDTO()).data.toDeviceDomain()
    }

    /**
     * Success carries the server's flag. Only a thrown call becomes Error.
     */
    override suspend fun isDeviceExpired(): RequestState<Boolean> = request {
        varliApi.isDeviceExpired(deviceId.value).data
    }

    /**
     * Tells the server the app was opened now; the server's record comes back with the new time.
     */
    override suspend fun updateLastOpenDateTime(deviceDomain: DeviceDomain): RequestState<DeviceDomain> = request {
        // Instant.toString() gives an ISO-8601 string in UTC, the form DeviceDTO timestamps travel
        // in.
        val dto = UpdateLastOpenDateTimeDto(
            deviceId = deviceDomain.deviceId,
            lastOpenDateTime = Clock.System.now().toString()
        )
        varliApi.updateLastOpenDateTime(dto).data.toDeviceDomain()
    }

    /**
     * The counter is keyed by this device's id and the given counterId.
     */
    override suspend fun incrementCounter(counterId: Int): RequestState<GameCounterDomain> = request {
        varliApi.incrementCounter(deviceId.value, counterId).data.toGameCounterDomain()
    }

    /**
     * inline, so the block may call suspend functions of the suspending callers.
     */
    private inline fun <T> request(block: () -> T): RequestState<T> =
        try {
            // Only an Exception is caught. An Error such as running out of memory still
            // propagates.
            RequestState.Success(block())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it never shows up as an Error state.
            throw e
        } catch (e: Exception) {
            // An exception without a message gives "Unknown error", which never matches a "Not
            // Found" check.
            RequestState.Error(e.message ?: "Unknown error")
        }
}
