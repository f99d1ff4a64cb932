/*
 * Writes the active flag into the preferences being edited, replacing any earlier stored value.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

suspend fun MutablePreferences.saveActive(active:Boolean){
    this[PreferencesKeys.activeKey] = active
}
