/*
 * Stores the device id under the same key that getStoredDeviceId reads back.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

internal suspend fun MutablePreferences.setDeviceId(value: String) {
    this[PreferencesKeys.deviceIdKey] = value
}
