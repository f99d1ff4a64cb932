/*
 * Records whether the device is registered, overwriting the earlier flag in the preferences being
 * edited.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

suspend fun MutablePreferences.saveDeviceRegistered(registered:Boolean){
    this[PreferencesKeys.deviceRegisteredKey] = registered
}
