/*
 * Puts the Koin components found by scanning the util package into one module.
 */
package com.telbevel.valberel.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.telbevel.valberel.util")
class DeviceNameModule
