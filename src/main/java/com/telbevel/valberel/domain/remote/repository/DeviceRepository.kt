/*
 * Declares suspending remote operations on the current device record, each wrapped in a
 * RequestState instead of a raw value. Lookup and the expiry check take no argument, so the
 * implementation supplies the device identity.
 */
package com.telbevel.valberel.domain.remote.repository

import com.telbevel.valberel.domain.local.model.GameCounterDomain
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.remote.model.DeviceDomain

interface DeviceRepository {
    suspend fun getDeviceByDeviceId(): RequestState<DeviceDomain>
    suspend fun createDevice(deviceDomain: DeviceDomain): RequestState<DeviceDomain>
    suspend fun isDeviceExpired(): RequestState<Boolean>
    suspend fun updateLastOpenDateTime(deviceDomain: DeviceDomain): RequestState<DeviceDomain>
    suspend fun incrementCounter(counterId: Int): RequestState<GameCounterDomain>
}
