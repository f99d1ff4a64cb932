/*
 * Turns a DataStoreModule into a Koin module that holds one DataStore singleton, built by calling
 * provideDataStore. The singleton matters because each provideDataStore call opens a new store on
 * the same file, and DataStore rejects a second one.
 */
package com.telbevel.valberel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

private fun resolveDataStore(
  dataStoreModule: DataStoreModule,
  koinScope: Scope,
  parameterHolder: ParametersHolder,
): DataStore<Preferences> = dataStoreModule.provideDataStore()

private fun Module.defineDataStore(dataStoreModule: DataStoreModule) {
  buildSingle(DataStore::class, null, { parameterHolder -> resolveDataStore(dataStoreModule, this, parameterHolder) })
}

public fun DataStoreModule.createKoinModule(): Module =
    module { defineDataStore(this@createKoinModule) }
