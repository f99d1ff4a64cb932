/*
 * Reads the stored loss color as a Long, giving null when it was never set.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

val Preferences.lossColorFlow: Long?
    get() = this[PreferencesKeys.lossColorKey]
