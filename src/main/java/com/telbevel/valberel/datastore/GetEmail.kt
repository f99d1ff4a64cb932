/*
 * Reads the stored email, returning an empty string when nothing was saved.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

internal suspend fun Preferences.getEmail(): String {
    return this[PreferencesKeys.emailKey] ?: ""
}
