/*
 * Records PreferencesImpl as a single definition in DataStoreImplModule, bound to the Preferences
 * interface; hidden from source, with an empty body.
 */
package org.koin.plugin.hints

import com.telbevel.valberel.datastore.PreferencesImpl
import com.telbevel.valberel.datastore.domain.Preferences

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_DataStoreImplModule_single(contributed: PreferencesImpl, binding0: Preferences) {}
