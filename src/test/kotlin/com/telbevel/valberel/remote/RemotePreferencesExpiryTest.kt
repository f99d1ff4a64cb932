/*
 * Each case writes a device domain, the app's active flag and an offline counter into a fresh
 * DataStore-backed PreferencesImpl, then reads isDeviceExpired(). expiredWith makes all three
 * saves every time, so values left by an earlier call in the same test are overwritten.
 */
package com.telbevel.valberel.remote

import com.telbevel.valberel.Datastore
import com.telbevel.valberel.datastore.PreferencesImpl
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath

/**
 * The branches of PreferencesImpl.isDeviceExpired(), each with values stored through Preferences
 * on a temporary DataStore file. Every case starts from an active, unpaid device opened an hour
 * ago and changes only what its branch reads.
 */
class RemotePreferencesExpiryTest {
    private val dir: File = Files.createTempDirectory("remote-expiry").toFile()
    private val preferences = PreferencesImpl(Datastore.createDataStore(File(dir, "prefs.preferences_pb").toOkioPath()))
    private val now = Clock.System.now()
    /**
     * expireDate is five days away and currentCounter is 20 of a freeCounter of 25, so neither
     * limit is reached yet.
     */
    private val device = DeviceDomain(
        deviceId = "device-1",
        appVersion = "1.0.0",
        activationDate = now - 2.days,
        countryCode = "IN",
        duration = "1 Week",
        expireDate = now + 5.days,
        freeCounter = 25,
        active = true,
        paidVersion = false,
        lastOpenDateTime = now - 1.hours,
        currentCounter = 20
    )

    @AfterTest
    fun tearDown() {
        dir.deleteRecursively()
    }

    private fun expiredWith(domain: DeviceDomain?, appActive: Boolean, offlineCounter: Int = 0): Boolean = runBlocking {
        preferences.saveDeviceDomain(domain)
        preferences.saveActive(appActive)
        preferences.saveOfflineCounter(offlineCounter)
        preferences.isDeviceExpired()
    }

    @Test
    fun noStoredDomainIsExpired() {
        assertTrue(expiredWith(null, appActive = true))
    }

    @Test
    fun inactiveAppOrDeviceIsExpired() {
        assertTrue(expiredWith(device, appActive = false))
        assertTrue(expiredWith(device.copy(active = false), appActive = true))
    }

    @Test
    fun clockBeforeLastOpenIsExpired() {
        // A last open an hour in the future means the clock now reads earlier than it did then.
        assertTrue(expiredWith(device.copy(lastOpenDateTime = now + 1.hours), appActive = true))
    }

    @Test
    fun paidDeviceIsExpiredOnlyAfterItsExpireDate() {
        // Once expireDate has passed, the device is expired even with a counter of 0.
        assertTrue(expiredWith(device.copy(paidVersion = true, expireDate = now - 1.days, currentCounter = 0), appActive = true))
        // A currentCounter of 100, above the free 25, still passes, so a paid device is not judged
        // by the counter.
        assertFalse(expiredWith(device.copy(paidVersion = true, currentCounter = 100), appActive = true))
    }

    @Test
    fun freeCounterIsUsedUpWhenServerPlusOfflineUsesReachIt() {
        // 20 + 4 = 24 stays below 25; 20 + 5 = 25 reaches it and expires.
        assertFalse(expiredWith(device, appActive = true, offlineCounter = 4))
        assertTrue(expiredWith(device, appActive = true, offlineCounter = 5))
    }
}
