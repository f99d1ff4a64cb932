/*
 * Writes the loss color Long that lossColorFlow later reads back through the same key.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

suspend fun MutablePreferences.setLossColor(lossColor:Long){
    this[PreferencesKeys.lossColorKey] = lossColor
}
