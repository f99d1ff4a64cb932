/*
 * Returns the stored win color as a Long, or null when none has been saved.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences

internal suspend fun readWinColorPreference(
    prefs: Preferences
): Long? {
    return prefs[PreferencesImpl.PreferencesKeys.winColorKey]
}
