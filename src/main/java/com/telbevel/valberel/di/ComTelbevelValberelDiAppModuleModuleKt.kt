/*
 * Builds the Koin Module behind AppModule.module by creating a module and making it include the
 * module of each of the thirteen module classes. The extension getter runs on every access, so
 * each read constructs new module class instances and new included modules.
 */
@file:JvmName("ComTelbevelValberelDiAppModuleModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.DataStoreModule
import com.telbevel.valberel.createKoinModule
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.includes

val AppModule.module: Module
    get() = module {
        includeModules(this)
    }

/**
 * Changes the given module in place, adding its includes in a fixed order from network through
 * remote API.
 */
private fun includeModules(module: Module) {
    module.includes(NetworkModule().createModule())
    module.includes(DataStoreModule().createKoinModule())
    module.includes(DatabaseModule().databaseModule())
    module.includes(DaoModule().daoModule())
    module.includes(DataStoreImplModule().dataStoreImplModule())
    module.includes(LocalRepositoryModule().createModule())
    module.includes(RemoteRepositoryModule().createModule())
    module.includes(UseCaseModule().useCaseModule())
    module.includes(ServiceModule().serviceModule())
    module.includes(ViewModelModule().viewModelModule())
    module.includes(DeviceNameModule().deviceNameModule())
    module.includes(DeviceModule().deviceModule())
    module.includes(RemoteApiModule().createModule())
}
