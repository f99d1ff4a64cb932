/*
 * Annotated Koin module whose provider opens the preferences store. @Single keeps Koin to one
 * instance of that store.
 */
package com.telbevel.valberel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class DataStoreModule {

    @Single
    fun provideDataStore() : DataStore<Preferences> {
     Datastore()
     return Datastore.createDataStore()
    }

}
