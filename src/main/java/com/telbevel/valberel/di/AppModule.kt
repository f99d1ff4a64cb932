/*
 * Declares AppModule as a Koin annotated module that includes thirteen other modules, from network
 * and storage through repositories, use cases and view models, so loading it pulls in all of them.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.DataStoreModule
import org.koin.core.annotation.Module

@Module(
    includes = [
        NetworkModule::class,
        DataStoreModule::class,
        DatabaseModule::class,
        DaoModule::class,
        DataStoreImplModule::class,
        LocalRepositoryModule::class,
        RemoteRepositoryModule::class,
        UseCaseModule::class,
        ServiceModule::class,
        ViewModelModule::class,
        DeviceNameModule::class,
        DeviceModule::class,
        RemoteApiModule::class

    ]
)

class AppModule
