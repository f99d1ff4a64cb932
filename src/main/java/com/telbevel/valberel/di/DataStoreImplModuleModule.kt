/*
 * Declares a single PreferencesImpl, whose constructor argument is resolved from the scope by its
 * inferred type, and binds it to the Preferences interface so that lookups by either type return
 * the same instance.
 */
@file:JvmName("ComTelbevelValberelDiDataStoreImplModuleModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.datastore.PreferencesImpl
import com.telbevel.valberel.datastore.domain.Preferences
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle

public fun DataStoreImplModule.dataStoreImplModule(): Module = module {
  declareDataStoreImpl(this)
}

private
fun providePreferencesImpl(scope: Scope, parameters: ParametersHolder): PreferencesImpl = PreferencesImpl(scope.get())

private
fun declareDataStoreImpl(module: Module): Unit {
  // bind adds Preferences as a second type for this definition, which is what lets the
  // get<Preferences>() call in deviceModule resolve.
  module.buildSingle(PreferencesImpl::class, null, { parameters -> providePreferencesImpl(this, parameters) }).bind(Preferences::class)
}
