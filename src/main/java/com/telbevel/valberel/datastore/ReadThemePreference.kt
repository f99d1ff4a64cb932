/*
 * Turns the saved theme name into a Theme, using SYSTEM when no value is stored.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.domain.model.Theme

internal suspend fun readThemePreference(preferences: Preferences): Theme {
    val theme = preferences[PreferencesImpl.PreferencesKeys.themeKey] ?: "SYSTEM"
    // valueOf throws IllegalArgumentException if the stored name matches no Theme constant.
    return Theme.valueOf(theme)
}
