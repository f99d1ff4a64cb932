/*
 * Puts the Koin components found by scanning data.remote.api into one module.
 */
package com.telbevel.valberel.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.telbevel.valberel.data.remote.api")
class RemoteApiModule
