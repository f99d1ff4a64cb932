/*
 * Exposes each DAO of AppDatabase as a Koin singleton. Every provider takes the AppDatabase from
 * the graph and returns the matching accessor. All consumers therefore share one DAO instance per
 * type, tied to the single database that DatabaseModule provides. None of these providers works
 * unless an AppDatabase definition is present.
 */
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
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class DaoModule {
    /**
     * The accessor on appDatabase runs once for this type; the DAO it returns is cached and reused
     * for later requests.
     */
    @Single
    fun bazaarDao(appDatabase: AppDatabase): BazaarDao = appDatabase.bazaarDao()

    @Single
    fun familyPanaTableDao(appDatabase: AppDatabase): FamilyPanaTableDao =
        appDatabase.familyPanaTableDao()

    @Single
    fun gameTableDao(appDatabase: AppDatabase): GameTableDao = appDatabase.gameTableDao()

    @Single
    fun hawalaTableDao(appDatabase: AppDatabase): HawalaTableDao = appDatabase.hawalaTableDao()

    @Single
    fun hawalaTransactionTableDao(appDatabase: AppDatabase): HawalaTransactionTableDao =
        appDatabase.hawalaTransactionTableDao()

    /**
     * The function name says ledger, while the type and the accessor say Ladger. Koin resolves by
     * the return type, so the function name does not affect lookup.
     */
    @Single
    fun ledgerBalanceDao(appDatabase: AppDatabase): LadgerBalanceDao =
        appDatabase.ladgerBalanceDao()

    @Single
    fun numberTableDao(appDatabase: AppDatabase): NumberTableDao = appDatabase.numberTableDao()

    @Single
    fun partnershipTableDao(appDatabase: AppDatabase): PartnershipTableDao =
        appDatabase.partnershipTableDao()

    @Single
    fun partyGameTableDao(appDatabase: AppDatabase): PartyGameTableDao =
        appDatabase.partyGameTableDao()

    @Single
    fun partyTableDao(appDatabase: AppDatabase): PartyTableDao = appDatabase.partyTableDao()

    @Single
    fun resultSlaveTableDao(appDatabase: AppDatabase): ResultSlaveTableDao =
        appDatabase.resultSlaveTableDao()

    @Single
    fun resultTableDao(appDatabase: AppDatabase): ResultTableDao = appDatabase.resultTableDao()

    @Single
    fun transactionTableDao(appDatabase: AppDatabase): TransactionTableDao =
        appDatabase.transactionTableDao()

    @Single
    fun transactionSlaveTableDao(appDatabase: AppDatabase): TransactionSlaveTableDao =
        appDatabase.transactionSlaveTableDao()
}
