/*
 * Writes the party code flag; until this is called, partyCodeFlow reports true.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

suspend fun MutablePreferences.setPartyCode(partyCode:Boolean){
    this[PreferencesKeys.partyCodeKey] = partyCode
}
