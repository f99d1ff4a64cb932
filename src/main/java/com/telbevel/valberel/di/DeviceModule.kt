/*
 * Gives Koin one DeviceId for the app, built once from the result of emptyValue() or, when that is
 * an empty string, from the id saved in Preferences.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.emptyValue
import com.telbevel.valberel.datastore.domain.Preferences

import kotlinx.coroutines.runBlocking

import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class DeviceModule {

    @Single
    fun provideDeviceId(preferences: Preferences): DeviceId {
        // runBlocking holds the resolving thread until the Preferences read returns, because this
        // provider is not suspending.
        return DeviceId(
            runBlocking {
                // The platform value wins; the stored id is only the fallback.
                val fromPlatform = emptyValue()
                fromPlatform.ifEmpty { preferences.getDeviceId() }
            }
        )
    }
}
