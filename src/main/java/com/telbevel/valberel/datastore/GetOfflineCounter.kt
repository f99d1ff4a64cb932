/*
 * Reads the offline counter from a Preferences snapshot, returning 0 when nothing was stored.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

internal suspend fun Preferences.getOfflineCounter(): Int {
    return this[PreferencesKeys.offlineCounterKey] ?: 0
}
