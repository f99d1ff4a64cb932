/*
 * Writes the offline counter as an Int, replacing the stored count rather than adding to it.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

suspend  fun MutablePreferences.saveOfflineCounter(offlineCounter:Int){
    this[PreferencesKeys.offlineCounterKey] = offlineCounter
}
