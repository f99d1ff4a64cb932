/*
 * Writes a value under a string key, choosing the typed DataStore key from the value's runtime
 * type.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun MutablePreferences.setPreference(key: String, value: Any){
    // The key type follows the value, so setPreference("count", 5) stores an Int key while 5L
    // stores a Long key under the same name, and a reader must ask with the matching type.
    when(value) {
        is Int -> {
            this[intPreferencesKey(key)] = value
        }

        is Long -> {
            this[longPreferencesKey(key)] = value
        }

        is Double -> {
            this[doublePreferencesKey(key)] = value
        }

        is Float -> {
            this[floatPreferencesKey(key)] = value
        }

        is String -> {
            this[stringPreferencesKey(key)] = value
        }

        is Boolean -> {
            this[booleanPreferencesKey(key)] = value
        }

        else -> {
            // Any other type, such as a list or a custom object, is rejected with this exception.
            throw IllegalArgumentException("Unsupported type")
        }
    }
}
