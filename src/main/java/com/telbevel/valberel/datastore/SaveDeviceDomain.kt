/*
 * Stores a DeviceDomain as a JSON string using the default Json settings, because preferences hold
 * only primitives and strings, so readers must decode it the same way.
 */
package com.telbevel.valberel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.telbevel.valberel.datastore.PreferencesImpl.PreferencesKeys

import com.telbevel.valberel.domain.remote.model.DeviceDomain

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

suspend fun MutablePreferences.saveDeviceDomain(domain:DeviceDomain){
    this[PreferencesKeys.deviceDomainKey] = Json.encodeToString(domain)
}
