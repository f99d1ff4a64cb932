/*
 * Registers one Koin singleton for each of fourteen DAO types, each built from the shared
 * AppDatabase by the matching factory method of a DaoModule instance. The public daoModule
 * extension creates a Module and passes both its receiver and that Module to declareDaos, which
 * adds every definition with buildSingle. Each definition's lambda forwards the resolving Scope to
 * a private provide function, which pulls AppDatabase from that scope and hands it to the
 * DaoModule method. Because AppDatabase is fetched by type, a module that declares it, such as
 * databaseModule, must be loaded alongside this one or resolving a DAO fails.
 */
@file:JvmName("ComTelbevelValberelDiDaoModuleModuleKt")

package com.telbevel.valberel.di

import com.telbevel.valberel.data.AppDatabase
import com.telbevel.valberel.data.daos.BazaarDao
import com.telbevel.valberel.data.daos.FamilyPanaTableDao
import com.telbevel.valberel.data.daos.GameTableDao
import com.telbevel.valberel.data.daos.HawalaTableDao
import com.telbevel.valberel.data.daos.HawalaTransactionTableDao
import com.telbevel.valberel.data.daos.LadgerBalanceDao
import com.telbevel.valberel.data.daos.NumberTableDao
import com.telbevel.valberel.data.daos.PartnershipTableDao
import com.telbevel.valberel.data.daos.PartyGameTableDao
import com.telbevel.valberel.data.daos.PartyTableDao
import com.telbevel.valberel.data.daos.ResultSlaveTableDao
import com.telbevel.valberel.data.daos.ResultTableDao
import com.telbevel.valberel.data.daos.TransactionSlaveTableDao
import com.telbevel.valberel.data.daos.TransactionTableDao
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

/**
 * this@daoModule is the DaoModule receiver, while plain this inside the module block is the new
 * Module, so declareDaos gets the factory object and the target Module as separate arguments.
 */
public fun DaoModule.daoModule(): Module = module {
  declareDaos(this@daoModule, this)
}

private
/**
 * AppDatabase is resolved from the scope each time this runs, but because the definition is a
 * single, Koin keeps the returned BazaarDao after the first lookup and reuses it afterwards.
 */
fun provideBazaarDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): BazaarDao = daos.bazaarDao(scope.get<AppDatabase>())

private
fun provideFamilyPanaTableDao(
  daos: DaoModule,
  scope: Scope,
  parameters: ParametersHolder,
): FamilyPanaTableDao = daos.familyPanaTableDao(scope.get<AppDatabase>())

private
fun provideGameTableDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): GameTableDao = daos.gameTableDao(scope.get<AppDatabase>())

private
fun provideHawalaTableDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): HawalaTableDao = daos.hawalaTableDao(scope.get<AppDatabase>())

private
fun provideHawalaTransactionTableDao(
  daos: DaoModule,
  scope: Scope,
  parameters: ParametersHolder,
): HawalaTransactionTableDao = daos.hawalaTransactionTableDao(scope.get<AppDatabase>())

private
/**
 * This definition is registered under the type LadgerBalanceDao but built by the DaoModule method
 * ledgerBalanceDao, so searching for one spelling will not find the other.
 */
fun provideLadgerBalanceDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): LadgerBalanceDao = daos.ledgerBalanceDao(scope.get<AppDatabase>())

private
fun provideNumberTableDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): NumberTableDao = daos.numberTableDao(scope.get<AppDatabase>())

private
fun providePartnershipTableDao(
  daos: DaoModule,
  scope: Scope,
  parameters: ParametersHolder,
): PartnershipTableDao = daos.partnershipTableDao(scope.get<AppDatabase>())

private
fun providePartyGameTableDao(
  daos: DaoModule,
  scope: Scope,
  parameters: ParametersHolder,
): PartyGameTableDao = daos.partyGameTableDao(scope.get<AppDatabase>())

private
fun providePartyTableDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): PartyTableDao = daos.partyTableDao(scope.get<AppDatabase>())

private
fun provideResultSlaveTableDao(
  daos: DaoModule,
  scope: Scope,
  parameters: ParametersHolder,
): ResultSlaveTableDao = daos.resultSlaveTableDao(scope.get<AppDatabase>())

private
fun provideResultTableDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): ResultTableDao = daos.resultTableDao(scope.get<AppDatabase>())

private
fun provideTransactionTableDao(daos: DaoModule, scope: Scope, parameters: ParametersHolder): TransactionTableDao = daos.transactionTableDao(scope.get<AppDatabase>())

private
fun provideTransactionSlaveTableDao(
  daos: DaoModule,
  scope: Scope,
  parameters: ParametersHolder,
): TransactionSlaveTableDao = daos.transactionSlaveTableDao(scope.get<AppDatabase>())

private
/**
 * The null second argument means no qualifier, so each DAO is looked up by its class alone. Every
 * lambda captures the same daos object, so all DAOs from this Module come from one DaoModule
 * instance, and a lambda runs only when Koin resolves its definition.
 */
fun declareDaos(daos: DaoModule, module: Module): Unit {
  // Inside each lambda, this is the Scope doing the resolution and parameters holds any values
  // passed to get. Both are forwarded, though the provide functions read only the scope.
  module.buildSingle(BazaarDao::class, null, { parameters -> provideBazaarDao(daos, this, parameters) })
  module.buildSingle(FamilyPanaTableDao::class, null, { parameters -> provideFamilyPanaTableDao(daos, this, parameters) })
  module.buildSingle(GameTableDao::class, null, { parameters -> provideGameTableDao(daos, this, parameters) })
  module.buildSingle(HawalaTableDao::class, null, { parameters -> provideHawalaTableDao(daos, this, parameters) })
  module.buildSingle(HawalaTransactionTableDao::class, null, { parameters -> provideHawalaTransactionTableDao(daos, this, parameters) })
  module.buildSingle(LadgerBalanceDao::class, null, { parameters -> provideLadgerBalanceDao(daos, this, parameters) })
  module.buildSingle(NumberTableDao::class, null, { parameters -> provideNumberTableDao(daos, this, parameters) })
  module.buildSingle(PartnershipTableDao::class, null, { parameters -> providePartnershipTableDao(daos, this, parameters) })
  module.buildSingle(PartyGameTableDao::class, null, { parameters -> providePartyGameTableDao(daos, this, parameters) })
  module.buildSingle(PartyTableDao::class, null, { parameters -> providePartyTableDao(daos, this, parameters) })
  module.buildSingle(ResultSlaveTableDao::class, null, { parameters -> provideResultSlaveTableDao(daos, this, parameters) })
  module.buildSingle(ResultTableDao::class, null, { parameters -> provideResultTableDao(daos, this, parameters) })
  module.buildSingle(TransactionTableDao::class, null, { parameters -> provideTransactionTableDao(daos, this, parameters) })
  module.buildSingle(TransactionSlaveTableDao::class, null, { parameters -> provideTransactionSlaveTableDao(daos, this, parameters) })
}
