/*
 * Reads the device id written by setDeviceId, giving null if none was stored.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

internal suspend fun Preferences.getStoredDeviceId(): String? {
    return this[PreferencesKeys.deviceIdKey]
}
