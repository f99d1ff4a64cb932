package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Picks the key type from the runtime type of defaultValue, so an Int default reads an int key; a
 * value stored under the same name with another type yields defaultValue or a type error.
 */
internal suspend fun Preferences.getPreference(key: String, defaultValue: Any): Any {
    // Defaults of any type other than Int, Long, Double, Float, String or Boolean throw
    // IllegalArgumentException rather than returning a value.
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
