/*
 * Declares the Room data access object for TransactionSlaveTBL rows, which link to a transaction
 * through TransactionID. Observing queries return Flows that Room re-runs when the table changes;
 * one-shot reads, writes and deletes are suspend functions. Inserts replace on key conflict,
 * updates and deletes report the number of rows affected, and some queries reach into
 * TransactionTBL to pick rows by result.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomRawQuery
import androidx.room.Update
import com.telbevel.valberel.data.model.TransactionSlaveTable
import com.telbevel.valberel.data.model.TransactionTable
import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionSlaveTableDao {
    @Query("SELECT * FROM TransactionSlaveTBL ORDER BY TSlaveDate DESC")
    fun getAllTransactionSlaves(): Flow<List<TransactionSlaveTable>>

    @Query("SELECT * FROM TransactionSlaveTBL WHERE TSlaveID = :id")
    fun getTransactionSlaveById(id: String): Flow<TransactionSlaveTable?>

    @Query("SELECT * FROM TransactionSlaveTBL WHERE transactionId = :id ORDER BY TSlaveDate DESC")
    fun observeTransactionSlavesByTransactionId(id: String): Flow<List<TransactionSlaveTable>>

    /**
     * The caller supplies the full SQL, which must select TransactionSlaveTBL columns. Listing
     * both entities makes the Flow re-emit when either TransactionSlaveTBL or TransactionTBL
     * changes, so joins against transactions stay current.
     */
    @RawQuery(observedEntities = [TransactionSlaveTable::class, TransactionTable::class])
    fun observeRawQuery(query: RoomRawQuery): Flow<List<TransactionSlaveTable>>

    @Query("SELECT * FROM TransactionSlaveTBL WHERE transactionId = :id")
    suspend fun getTransactionSlavesByTransactionId(id: String): List<TransactionSlaveTable>

    /**
     * REPLACE deletes any row that conflicts on a unique key and then inserts the new one, so
     * re-inserting an existing slave overwrites it. The returned Long is the new row ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransactionSlave(transactionSlave: TransactionSlaveTable): Long

    // Batch insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransactionSlaves(transactionSlaves: List<TransactionSlaveTable>): List<Long>

    /**
     * SQLite identifiers are case-insensitive, so tSlaveId is the TSlaveID column. With count 3
     * and five slaves on the transaction, the three highest IDs come back, highest first.
     */
    @Query("SELECT * FROM TransactionSlaveTBL WHERE transactionId = :transactionId ORDER BY tSlaveId DESC LIMIT :count")
    suspend fun getRecentTransactionSlaves(transactionId: String, count: Int): List<TransactionSlaveTable>

    @Update
    suspend fun updateTransactionSlave(transactionSlave: TransactionSlaveTable): Int

    @Update
    suspend fun updateTransactionSlaves(transactionSlaves: List<TransactionSlaveTable>): Int

    @Delete
    suspend fun deleteTransactionSlave(transactionSlave: TransactionSlaveTable): Int

    @Query("DELETE FROM TransactionSlaveTBL WHERE TSlaveID = :id")
    suspend fun deleteTransactionSlaveById(id: String): Int

    @Query("DELETE FROM TransactionSlaveTBL WHERE TransactionID = :id")
    suspend fun deleteTransactionSlavesByTransactionId(id: String): Int

    @Query("DELETE FROM TransactionSlaveTBL WHERE TSlaveID IN (:ids)")
    suspend fun deleteTransactionSlavesByIds(ids: List<String>): Int

    @Delete
    suspend fun deleteTransactionSlaves(transactionSlaves: List<TransactionSlaveTable>): Int
    @Query("DELETE FROM TransactionSlaveTBL")
    suspend fun deleteAllTransactionSlaves(): Int

    @Query("SELECT * FROM TransactionSlaveTBL ORDER BY TSlaveID DESC LIMIT 1")
    suspend fun getLastTransactionSlave(): TransactionSlaveTable?

    @Query("""
        SELECT TransactionSlaveTBL.* 
        FROM TransactionSlaveTBL 
        INNER JOIN TransactionTBL 
            ON TransactionTBL.TransactionID = TransactionSlaveTBL.TransactionID
        WHERE TransactionTBL.ResultID = :resultId
    """)
    /**
     * Rows are matched through their parent transaction's ResultID, not a ResultID on the slave
     * row. Slaves whose TransactionID has no transaction are excluded.
     */
    suspend fun getTransactionSlavesByResultId(resultId: String): List<TransactionSlaveTable>

    /**
     * Unlike the join above, this filters on the slave row's own PartyID and ResultID columns, and
     * an empty resultIds list matches nothing.
     */
    @Query("SELECT * FROM TransactionSlaveTBL WHERE PartyID = :partyId AND ResultID IN (:resultIds)")
    suspend fun getTransactionSlavesByPartyAndResults(partyId: String, resultIds: List<String>): List<TransactionSlaveTable>

}
