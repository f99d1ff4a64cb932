/*
 * Stores the email string unchanged, with no format check before writing.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

suspend fun MutablePreferences.saveEmail(email:String){
    this[PreferencesKeys.emailKey] = email
}
