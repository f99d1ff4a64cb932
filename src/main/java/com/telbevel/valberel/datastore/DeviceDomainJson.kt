/*
 * Reads the stored device domain JSON string from a Preferences snapshot, or null when absent.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

internal suspend fun Preferences.getDeviceDomainJson(): String? {
    return this[PreferencesKeys.deviceDomainKey]
}
