/*
 * Records for Koin that DataStoreModule's provideDataStore contributes a DataStore of any type;
 * hidden from source, and calling it throws.
 */
package org.koin.plugin.hints

import androidx.datastore.core.DataStore

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun moduledef_com_telbevel_valberel_DataStoreModule__provideDataStore(contributed: DataStore<*>): Unit = throw IllegalStateException("Stub!")
