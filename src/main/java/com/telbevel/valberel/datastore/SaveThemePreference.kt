/*
 * Writes the theme's enum name under the theme key, the form readThemePreference turns back into a
 * Theme with valueOf.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.domain.model.Theme

internal suspend fun saveThemePreference(
    prefs: MutablePreferences,
    theme: Theme
) {
    prefs[PreferencesImpl.PreferencesKeys.themeKey] = theme.name
}
