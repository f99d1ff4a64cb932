/*
 * Registers DeviceId as a Koin singleton, produced by DeviceModule.provideDeviceId from the
 * Preferences resolved in the current scope, which dataStoreImplModule supplies through its bind.
 */
@file:JvmName("ComTelbevelValberelDiDeviceModuleModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.datastore.domain.Preferences
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

public fun DeviceModule.deviceModule(): Module = module {
  declareDevice(this@deviceModule, this)
}

private
/**
 * Because the definition is a single, provideDeviceId runs only on the first DeviceId lookup, and
 * later lookups reuse that value.
 */
fun provideDeviceId(device: DeviceModule, scope: Scope, parameters: ParametersHolder): DeviceId = device.provideDeviceId(scope.get<Preferences>())

private
fun declareDevice(device: DeviceModule, module: Module): Unit {
  module.buildSingle(DeviceId::class, null, { parameters -> provideDeviceId(device, this, parameters) })
}
