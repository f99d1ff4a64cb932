/*
 * Declares the Room database that owns fourteen entity tables and hands out one DAO per table.
 * Room obtains the instance through AppDatabaseConstructor and converts Instant values to and from
 * epoch milliseconds with DateTimeConverters for every entity and DAO in it. Each abstract
 * accessor returns a DAO whose queries run on this database, so writes through one DAO reach the
 * Flow queries of any DAO that watches the same table.
 */
package com.telbevel.valberel.data

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.telbevel.valberel.data.converter.DateTimeConverters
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
import com.telbevel.valberel.data.model.Bazaar
import com.telbevel.valberel.data.model.FamilyPanaTable
import com.telbevel.valberel.data.model.GameTable
import com.telbevel.valberel.data.model.HawalaTable
import com.telbevel.valberel.data.model.HawalaTransactionTable
import com.telbevel.valberel.data.model.LadgerBalance
import com.telbevel.valberel.data.model.NumberTable
import com.telbevel.valberel.data.model.PartnershipTable
import com.telbevel.valberel.data.model.PartyGameTable
import com.telbevel.valberel.data.model.PartyTable
import com.telbevel.valberel.data.model.ResultSlaveTable
import com.telbevel.valberel.data.model.ResultTable
import com.telbevel.valberel.data.model.TransactionSlaveTable
import com.telbevel.valberel.data.model.TransactionTable

/**
 * Every entity listed here gets a table at schema version 1. Adding, removing or changing an
 * entity's columns changes the schema, so the version has to rise along with a migration, or Room
 * rejects the existing database file when it opens it.
 */
@Database(
    entities = [
        Bazaar::class,
        FamilyPanaTable::class,
        GameTable::class,
        HawalaTable::class,
        HawalaTransactionTable::class,
        LadgerBalance::class,
        NumberTable::class,
        PartnershipTable::class,
        PartyGameTable::class,
        PartyTable::class,
        ResultSlaveTable::class,
        ResultTable::class,
        TransactionTable::class,
        TransactionSlaveTable::class,
    ],
    version = 1
)
/**
 * Registering the converters at database level lets any entity field or DAO parameter of type
 * Instant map to a nullable Long column.
 */
@TypeConverters(DateTimeConverters::class)
@ConstructedBy(AppDatabaseConstructor::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements each accessor and returns a DAO tied to this database, so callers fetch DAOs
     * here instead of constructing them.
     */
    abstract fun bazaarDao(): BazaarDao
    abstract fun familyPanaTableDao(): FamilyPanaTableDao
    abstract fun gameTableDao(): GameTableDao
    abstract fun hawalaTableDao(): HawalaTableDao
    abstract fun hawalaTransactionTableDao(): HawalaTransactionTableDao
    abstract fun ladgerBalanceDao(): LadgerBalanceDao
    abstract fun numberTableDao(): NumberTableDao
    abstract fun partnershipTableDao(): PartnershipTableDao
    abstract fun partyGameTableDao(): PartyGameTableDao
    abstract fun partyTableDao(): PartyTableDao
    abstract fun resultSlaveTableDao(): ResultSlaveTableDao
    abstract fun resultTableDao(): ResultTableDao
    abstract fun transactionTableDao(): TransactionTableDao
    abstract fun transactionSlaveTableDao(): TransactionSlaveTableDao

}
