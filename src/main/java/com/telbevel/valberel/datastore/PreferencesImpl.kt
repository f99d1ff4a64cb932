/*
 * Stores app settings and device licensing state in a Jetpack DataStore of preferences. Some
 * values are exposed as Flows that emit again on every store update, and others as suspend reads
 * that take only the current snapshot via first(). Every write goes through dataStore.edit, so
 * each setter is one atomic update. Typed keys in PreferencesKeys back the named settings, while
 * set, get and getOnce build keys from a caller's string and choose the key type from a value's
 * runtime type. The device domain is kept as JSON text, and isDeviceExpired combines it with the
 * offline counter and the active flag to decide access.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.model.Theme
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.remote.model.DeviceDomain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.serialization.json.Json

import kotlin.time.Clock
import kotlin.uuid.Uuid

import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance bound to the Preferences interface, so every injected
 * caller shares this one object over the same DataStore.
 */
@Single(binds = [Preferences::class])
class PreferencesImpl(private val dataStore: DataStore<androidx.datastore.preferences.core.Preferences>) :
    Preferences {

    /**
     * The string names are the stored identifiers, so renaming one leaves values saved under the
     * old name unread. A generic set or get call with the same string and a matching type
     * addresses the same entry.
     */
    internal object PreferencesKeys {
        val partyCodeKey = booleanPreferencesKey("isPartyCode")
        val deviceIdKey = stringPreferencesKey("device_id")
        val themeKey = stringPreferencesKey("theme")
        val winColorKey = longPreferencesKey("win_color")
        val lossColorKey = longPreferencesKey("loss_color")
        val deviceRegisteredKey = booleanPreferencesKey("device_registered")
        val deviceDomainKey = stringPreferencesKey("device_domain")
        val offlineCounterKey = intPreferencesKey("offline_counter")
        val mobileNumberKey = stringPreferencesKey("mobile_number")
        val emailKey = stringPreferencesKey("email")
        val activeKey = booleanPreferencesKey("active")
    }

    /**
     * A missing entry reads as false, and the flow emits again whenever any preference in the
     * store is updated.
     */
    override val partyCodeFlow: Flow<Boolean> = dataStore.data
        .mapLatest { preferences ->
            preferences[PreferencesKeys.partyCodeKey] ?: false
        }

    override val themeFlow: Flow<Theme> = dataStore.data
        .mapLatest { preferences ->
            val themeString = preferences[PreferencesKeys.themeKey] ?: Theme.SYSTEM.name
            // Theme.valueOf throws IllegalArgumentException for a stored name that matches no
            // constant, and that exception ends this flow with an error.
            Theme.valueOf(themeString)
        }

    /**
     * Null is emitted when no color has been saved, so callers pick their own default.
     */
    override val winColorFlow: Flow<Long?> = dataStore.data
        .mapLatest { preferences ->
            readWinColorPreference(preferences)
        }

    override val lossColorFlow: Flow<Long?> = dataStore.data
        .mapLatest { preferences ->
            preferences.lossColorFlow
        }

    /**
     * The runtime type of value picks the key type. For example, set("count", 5) writes an Int
     * entry named count, while set("count", 5L) writes a Long entry. Any other type throws inside
     * the edit block, so nothing is written.
     */
    suspend fun <T> set(key: String, value: T) {
        dataStore.edit { preferences ->
            when (value) {
                is Int -> preferences[intPreferencesKey(key)] = value
                is String -> preferences[stringPreferencesKey(key)] = value
                is Boolean -> preferences[booleanPreferencesKey(key)] = value
                is Double -> preferences[doublePreferencesKey(key)] = value
                is Float -> preferences[floatPreferencesKey(key)] = value
                is Long -> preferences[longPreferencesKey(key)] = value
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    /**
     * The runtime type of the default decides which typed key is read, so a default of 0 reads an
     * Int entry and 0L reads a Long one. An absent entry yields the default, and the cast to T is
     * unchecked.
     */
    override fun <T> get(key: String, defaultValue: T): Flow<T> {
        return dataStore.data
            .mapLatest { preferences ->
                when (defaultValue) {
                    is Int -> preferences[intPreferencesKey(key)] as T ?: defaultValue
                    is String -> preferences[stringPreferencesKey(key)] as T ?: defaultValue
                    is Boolean -> preferences[booleanPreferencesKey(key)] as T
                        ?: defaultValue

                    is Double -> preferences[doublePreferencesKey(key)] as T
                        ?: defaultValue

                    is Float -> preferences[floatPreferencesKey(key)] as T ?: defaultValue
                    is Long -> preferences[longPreferencesKey(key)] as T ?: defaultValue
                    else -> throw IllegalArgumentException("Unsupported type")
                }
            }
    }

    /**
     * Uses the same lookup as get, but returns only the value from the current snapshot by taking
     * the first emission.
     */
    override suspend fun <T> getOnce(key: String, defaultValue: T): T {
        return dataStore.data
            .mapLatest { preferences ->
                when (defaultValue) {
                    is Int -> preferences[intPreferencesKey(key)] as T ?: defaultValue
                    is String -> preferences[stringPreferencesKey(key)] as T ?: defaultValue
                    is Boolean -> preferences[booleanPreferencesKey(key)] as T
                        ?: defaultValue

                    is Double -> preferences[doublePreferencesKey(key)] as T
                        ?: defaultValue

                    is Float -> preferences[floatPreferencesKey(key)] as T ?: defaultValue
                    is Long -> preferences[longPreferencesKey(key)] as T ?: defaultValue
                    else -> throw IllegalArgumentException("Unsupported type")
                }
            }.first()
    }

    /**
     * Returns the stored id if one exists. Otherwise it generates a random UUID string, saves it
     * and returns it, so later calls get back that same id.
     */
    override suspend fun getDeviceId(): String {
        val existingId = dataStore.data
            .mapLatest { preferences -> preferences[PreferencesKeys.deviceIdKey] }
            .firstOrNull()

        return if (existingId != null) {
            existingId
        } else {
            val newId = Uuid.random().toString()
            dataStore.edit { preferences ->
                preferences[PreferencesKeys.deviceIdKey] = newId
            }
            newId
        }
    }

    override suspend fun setPartyCode(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.partyCodeKey] = value
        }
    }

    override suspend fun setTheme(value: Theme) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.themeKey] = value.name
        }
    }

    /**
     * Reads the theme once from the current snapshot, with the same SYSTEM default and valueOf
     * behaviour as themeFlow.
     */
    suspend fun getTheme(): Theme {
        val themeString = dataStore.data
            .first()[PreferencesKeys.themeKey] ?: Theme.SYSTEM.name
        return Theme.valueOf(themeString)
    }

    override suspend fun setWinColor(value: Long) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.winColorKey] = value
        }
    }

    override suspend fun setLossColor(value: Long) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.lossColorKey] = value
        }
    }

    /**
     * Saved as the enum name under a string key, which matches the String default that
     * getTimePeriod passes to getOnce.
     */
    override suspend fun setTimePeriod(key: String, value: TimePeriod) {
        set(key, value.name)
    }

    override suspend fun getTimePeriod(key: String, defaultValue: TimePeriod): TimePeriod {
        val name = getOnce(key, defaultValue.name)
        // A stored name that matches no TimePeriod constant falls back to defaultValue instead of
        // throwing.
        return try {
            TimePeriod.valueOf(name)
        } catch (e: Exception) {
            defaultValue
        }
    }

    override suspend fun saveDeviceRegistered(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.deviceRegisteredKey] = value
        }
    }

    override suspend fun isDeviceRegistered(): Boolean {
        return dataStore.data.mapLatest { preferences ->
            preferences[PreferencesKeys.deviceRegisteredKey] ?: false
        }.first()
    }

    override suspend fun saveDeviceDomain(value: DeviceDomain?) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.deviceDomainKey] = Json.encodeToString(value)
        }
    }

    override suspend fun getDeviceDomain(): DeviceDomain? {
        val domainJson = dataStore.data.mapLatest { preferences ->
            preferences[PreferencesKeys.deviceDomainKey]
        }.firstOrNull()

        return if (domainJson != null) {
            // Text that does not decode as a DeviceDomain, such as the stored JSON null or
            // malformed JSON, is reported as no domain.
            try {
                Json.decodeFromString<DeviceDomain>(domainJson)
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * The checks run in order and the first one that matches decides. A missing domain, a false
     * local active flag or an inactive domain each count as expired before the clock is read.
     */
    override suspend fun isDeviceExpired(): Boolean {
        val domain = getDeviceDomain() ?: return true
        if (!getActive()) return true
        if (!domain.active) return true

        val now = Clock.System.now()

        // A current time earlier than the last recorded open counts as expired
        if (now < domain.lastOpenDateTime) {
            return true
        }

        // Paid devices expire only once now is past expireDate. Free devices expire once the
        // server and offline counts together reach the limit. For example, currentCounter 8 plus
        // offline 2 against freeCounter 10 gives 10 >= 10, which is expired, while offline 1 gives
        // 9, which is not.
        return if (domain.paidVersion) {
            now > domain.expireDate
        } else {
            domain.currentCounter + getOfflineCounter() >= domain.freeCounter
        }
    }

    override suspend fun saveOfflineCounter(value: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.offlineCounterKey] = value
        }
    }

    /**
     * Defaults to 0 when nothing has been saved, which leaves the free-use sum in isDeviceExpired
     * at the server count alone.
     */
    override suspend fun getOfflineCounter(): Int {
        return dataStore.data.mapLatest { preferences ->
            preferences[PreferencesKeys.offlineCounterKey] ?: 0
        }.first()
    }

    override suspend fun saveNumber(value: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.mobileNumberKey] = value
        }
    }

    /**
     * Returns an empty string when no number has been saved, and getEmail follows the same rule
     * for email.
     */
    override suspend fun getNumber(): String {
        return dataStore.data.mapLatest { preferences ->
            preferences[PreferencesKeys.mobileNumberKey] ?: ""
        }.first()
    }

    override suspend fun saveEmail(value: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.emailKey] = value
        }
    }

    override suspend fun getEmail(): String {
        return dataStore.data.mapLatest { preferences ->
            preferences[PreferencesKeys.emailKey] ?: ""
        }.first()
    }

   override suspend fun saveActive(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.activeKey] = value
        }
    }

    /**
     * Comparing with true turns an absent entry into false, so a device that never saved the flag
     * counts as expired in isDeviceExpired.
     */
    suspend fun getActive(): Boolean {
        return dataStore.data.mapLatest { preferences ->
            preferences[PreferencesKeys.activeKey] == true
        }.first()
    }
}
