/*
 * Stores the win color Long under the same key that readWinColorPreference reads, inside a mutable
 * preferences edit the caller supplies.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveWinColorPreference(
    prefs: MutablePreferences,
    winColor: Long
) {
    prefs[PreferencesImpl.PreferencesKeys.winColorKey] = winColor
}
