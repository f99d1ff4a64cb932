/*
 * Stores the mobile number as a plain string, leaving any formatting characters in place.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

suspend fun MutablePreferences.saveNumber(number:String){
    this[PreferencesKeys.mobileNumberKey] = number
}
