@file:JvmName("AppModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.DataStoreModule
import com.telbevel.valberel.module
import org.koin.dsl.KoinAppDeclaration
import org.koin.plugin.module.dsl.startKoinWith

/**
 * Starts Koin once with all modules; appDeclaration adds further app setup.
 */
fun initKoin(appDeclaration: KoinAppDeclaration? = null) {
    // AppModule already includes these modules, so most appear twice in this list.
    startKoinWith(
        modules = listOf(
            DataStoreModule()
                .module,
            DatabaseModule()
                .module,
            AppModule()
                .module,
            UseCaseModule()
                .module,
            ServiceModule()
                .module,
            ViewModelModule()
                .module,
            RemoteRepositoryModule()
                .module,
            LocalRepositoryModule()
                .module,
            DataStoreImplModule()
                .module,
            DeviceNameModule()
                .module,
            DaoModule()
                .module,
            DeviceModule()
                .module,
            NetworkModule()
                .module,
            RemoteApiModule()
                .module
        ),

        ) {
        // Runs caller setup inside the Koin application block when one is given.
        appDeclaration?.invoke(this)
    }
}
