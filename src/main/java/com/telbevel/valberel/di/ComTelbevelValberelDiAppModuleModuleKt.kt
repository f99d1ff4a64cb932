@file:JvmName("ComTelbevelValberelDiAppModuleModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.DataStoreModule
import com.telbevel.valberel.module
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.includes

val AppModule.module: Module
    get() = module {
        // Folds every feature module into this one so loading AppModule alone brings in the whole
        // graph.
        includeModules(this)
    }

private fun includeModules(module: Module) {
    module.includes(NetworkModule().module)
    module.includes(DataStoreModule().module)
    module.includes(DatabaseModule().module)
    module.includes(DaoModule().module)
    module.includes(DataStoreImplModule().module)
    module.includes(LocalRepositoryModule().module)
    module.includes(RemoteRepositoryModule().module)
    module.includes(UseCaseModule().module)
    module.includes(ServiceModule().module)
    module.includes(ViewModelModule().module)
    module.includes(DeviceNameModule().module)
    module.includes(DeviceModule().module)
    module.includes(RemoteApiModule().module)
}
