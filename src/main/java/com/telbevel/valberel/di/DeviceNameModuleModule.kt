/*
 * Exposes deviceNameModule, which builds an empty Koin Module for DeviceNameModule, so loading it
 * adds nothing that can be resolved.
 */
@file:JvmName("ComTelbevelValberelDiDeviceNameModuleModuleKt")

package com.telbevel.valberel.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun DeviceNameModule.deviceNameModule(): Module = module {
  declareDeviceName(this)
}

// This module declares no definitions.
private
fun declareDeviceName(module: Module): Unit {
}
