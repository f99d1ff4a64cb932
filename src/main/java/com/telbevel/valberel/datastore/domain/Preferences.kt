/*
 * Declares the contract for the app's settings store but does not implement it. The generic get
 * and getOnce read a value by string key, either as a Flow or as one suspended read, with a
 * default from the caller. Theme, party code, win color and loss color each pair a suspend setter
 * with a Flow for observing the value. Device registration, device domain, offline counter, number
 * and email use suspend save and get pairs, and time periods are stored under a key the caller
 * chooses.
 */
package com.telbevel.valberel.datastore.domain

import com.telbevel.valberel.domain.model.Theme
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import kotlinx.coroutines.flow.Flow

interface Preferences {

    fun <T> get(key: String, defaultValue: T): Flow<T>

    suspend fun <T> getOnce(key: String, defaultValue: T): T

    suspend fun getDeviceId(): String

    suspend fun setPartyCode(isPartyCode: Boolean)
    val partyCodeFlow: Flow<Boolean>
    suspend fun setTheme(theme: Theme)
    val themeFlow: Flow<Theme>

    suspend fun setWinColor(winColor: Long)
    val winColorFlow: Flow<Long?>

    suspend fun setLossColor(lossColor: Long)
    val lossColorFlow: Flow<Long?>

    suspend fun setTimePeriod(key: String, timePeriod: TimePeriod)

    suspend fun getTimePeriod(key: String, default: TimePeriod): TimePeriod

    suspend fun saveDeviceRegistered(isRegistered: Boolean)

    suspend fun isDeviceRegistered(): Boolean


    suspend fun saveDeviceDomain(deviceDomain: DeviceDomain?)
    suspend fun getDeviceDomain(): DeviceDomain?

    suspend fun isDeviceExpired(): Boolean

    suspend fun saveOfflineCounter(counter: Int)

    suspend fun getOfflineCounter(): Int

    suspend fun saveNumber(number: String)

    suspend fun getNumber(): String

    suspend fun saveEmail(email: String)

    suspend fun getEmail(): String

    suspend fun saveActive(active: Boolean)

}
