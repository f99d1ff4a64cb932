/*
 * Looks up a preference by name, picking the DataStore key type from the runtime type of the
 * default value. The stored value comes back if present, otherwise the default itself, typed as
 * Any.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun Preferences.getPreference(key: String, defaultValue: Any): Any {
    // The default decides the key: getPreference("flag", false) reads a Boolean key, while "flag"
    // with "" reads a String key; only Int, Long, Double, Float, String and Boolean defaults are
    // accepted.
    when (defaultValue) {
        is Int -> return this[intPreferencesKey(key)] ?: defaultValue
        is Long -> return this[longPreferencesKey(key)] ?: defaultValue
        is Double -> return this[doublePreferencesKey(key)] ?: defaultValue
        is Float -> return this[floatPreferencesKey(key)] ?: defaultValue
        is String -> return this[stringPreferencesKey(key)] ?: defaultValue
        is Boolean -> return this[booleanPreferencesKey(key)] ?: defaultValue
        else -> throw IllegalArgumentException("Unsupported type")
    }
}
