/*
 * Reports whether the device is marked registered, treating a missing entry as false.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

internal suspend fun Preferences.isDeviceRegistered(): Boolean {
    return this[PreferencesKeys.deviceRegisteredKey] ?: false
}
