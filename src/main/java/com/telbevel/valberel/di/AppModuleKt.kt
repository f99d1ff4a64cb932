/*
 * Starts Koin for the app by passing startKoinWith a list of built Koin modules, one from each
 * module class. The list covers data store, database, the AppModule aggregate, use cases,
 * services, view models, repositories, device and network. The JvmName fixes the JVM facade class
 * name to AppModuleKt.
 */
@file:JvmName("AppModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.DataStoreModule
import com.telbevel.valberel.createKoinModule
import org.koin.dsl.KoinAppDeclaration
import org.koin.plugin.module.dsl.startKoinWith

fun initKoin(appDeclaration: KoinAppDeclaration? = null) {
    startKoinWith(
        modules = listOf(
            DataStoreModule()
                .createKoinModule(),
            DatabaseModule()
                .databaseModule(),
            AppModule()
                .module,
            UseCaseModule()
                .useCaseModule(),
            ServiceModule()
                .serviceModule(),
            ViewModelModule()
                .viewModelModule(),
            RemoteRepositoryModule()
                .createModule(),
            LocalRepositoryModule()
                .createModule(),
            DataStoreImplModule()
                .dataStoreImplModule(),
            DeviceNameModule()
                .deviceNameModule(),
            DaoModule()
                .daoModule(),
            DeviceModule()
                .deviceModule(),
            NetworkModule()
                .createModule(),
            RemoteApiModule()
                .createModule()
        ),

        ) {
        // Runs the optional caller configuration inside the Koin application block; when it is
        // null this step is skipped and only the module list applies.
        appDeclaration?.invoke(this)
    }
}
