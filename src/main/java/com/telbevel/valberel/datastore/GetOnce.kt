package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Chooses the typed key from defaultValue's runtime type; a Double default reads a double key,
 * never a float one.
 */
internal suspend fun Preferences.getOnce(key: String, defaultValue: Any): Any {
    // Unsupported default types throw IllegalArgumentException instead of returning the default.
    when (defaultValue) {
        is Int -> return this[PreferencesKeys.intKey(key)] ?: defaultValue
        is Long -> return this[PreferencesKeys.longKey(key)] ?: defaultValue
        is Double -> return this[PreferencesKeys.doubleKey(key)] ?: defaultValue
        is Float -> return this[PreferencesKeys.floatKey(key)] ?: defaultValue
        is String -> return this[PreferencesKeys.stringKey(key)] ?: defaultValue
        is Boolean -> return this[PreferencesKeys.booleanKey(key)] ?: defaultValue
        else -> throw IllegalArgumentException("Unsupported type")
    }
}
