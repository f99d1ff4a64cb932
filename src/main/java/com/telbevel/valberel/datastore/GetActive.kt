/*
 * Reads the active flag from a Preferences snapshot, treating a missing entry as false.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

internal suspend fun Preferences.getActive(): Boolean {
    return this[PreferencesKeys.activeKey] ?: false
}
