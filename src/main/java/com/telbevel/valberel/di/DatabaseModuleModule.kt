/*
 * Registers AppDatabase as a Koin singleton created by DatabaseModule.provideAppDatabase, so every
 * DAO provider in daoModule receives the same database instance.
 */
@file:JvmName("ComTelbevelValberelDiDatabaseModuleModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.data.AppDatabase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

public fun DatabaseModule.databaseModule(): Module = module {
  declareDatabase(this@databaseModule, this)
}

private
/**
 * The scope and parameters arguments only match the definition lambda's shape. The database comes
 * entirely from the DatabaseModule receiver captured in databaseModule.
 */
fun provideAppDatabase(database: DatabaseModule, scope: Scope, parameters: ParametersHolder): AppDatabase = database.provideAppDatabase()

private
fun declareDatabase(database: DatabaseModule, module: Module): Unit {
  module.buildSingle(AppDatabase::class, null, { parameters -> provideAppDatabase(database, this, parameters) })
}
