/*
 * Reads the stored party code flag, treating a missing value as true.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.Preferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

val Preferences.partyCodeFlow: Boolean
    get() = this[PreferencesKeys.partyCodeKey] ?: true
