/*
 * Provides one shared AppDatabase, built by buildDatabase from createDatabaseBuilder, which the
 * DAO providers then use.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.buildDatabase
import com.telbevel.valberel.createDatabaseBuilder
import com.telbevel.valberel.data.AppDatabase
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class DatabaseModule {

    @Single
    fun provideAppDatabase(): AppDatabase = buildDatabase(createDatabaseBuilder())

}
