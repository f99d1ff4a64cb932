/*
 * Declares the Room access points for TransactionTBL, plus one query that reads
 * TransactionSlaveTBL rows through their parent transaction. Writes and one-shot lookups are
 * suspend functions. getAllTransactions, observeTransactionById and observeSlavesByResultId return
 * Flows that emit again when the queried tables change. Inserts replace rows on a key conflict,
 * while updates and deletes match by primary key and report how many rows they touched.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telbevel.valberel.data.model.TransactionSlaveTable
import com.telbevel.valberel.data.model.TransactionTable
import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionTableDao {
    /**
     * REPLACE removes any row with the same key before inserting; the returned Long is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransaction(transaction: TransactionTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransactions(transactions: List<TransactionTable>): List<Long>

    @Update
    suspend fun updateTransaction(transaction: TransactionTable): Int

    /**
     * Returns the count of rows actually changed; entities with no matching key add nothing to it.
     */
    @Update
    suspend fun updateTransactions(transactions: List<TransactionTable>): Int

    @Delete
    suspend fun deleteTransaction(transaction: TransactionTable): Int

    @Query("DELETE FROM TransactionTBL WHERE TransactionID = :id")
    suspend fun deleteTransactionById(id: String): Int

    @Delete
    suspend fun deleteTransactions(transactions: List<TransactionTable>): Int

    @Query("DELETE FROM TransactionTBL")
    suspend fun deleteAllTransactions(): Int

    @Query("SELECT * FROM TransactionTBL")
    fun getAllTransactions(): Flow<List<TransactionTable>>

    /**
     * Ordering is by the TransactionID string, so "last" means lexically greatest: "9" sorts after
     * "10". Returns null on an empty table.
     */
    @Query("SELECT * FROM TransactionTBL ORDER BY TransactionID DESC LIMIT 1")
    suspend fun getLastTransaction(): TransactionTable?

    @Query("SELECT * FROM TransactionTBL WHERE TransactionID = :id")
    fun observeTransactionById(id: String): Flow<TransactionTable?>

    /**
     * Returns null unless one row matches both the id and the result id.
     */
    @Query("SELECT * FROM TransactionTBL WHERE TransactionID = :id And ResultID = :resultID")
    suspend fun getTransactionByIdAndResult(id: String, resultID: String): TransactionTable?

    @Query("""
        SELECT * FROM TransactionTBL
        WHERE TransactionID IN (:transactionIds)
        AND ResultID = :resultId
    """)
    suspend fun getTransactionsByIdsAndResult(
        transactionIds: List<String>,
        resultId: String
    ): List<TransactionTable>

    /**
     * Ids with no matching row are simply absent from the result, so the list can be shorter than
     * the input.
     */
    @Query("SELECT * FROM TransactionTBL WHERE TransactionID IN (:transactionIds)")
    suspend fun getTransactionsByIds(transactionIds: List<String>): List<TransactionTable>

    @Query("SELECT * FROM TransactionTBL WHERE TransactionID = :id")
    suspend fun getTransactionByTransactionId(id: String): TransactionTable?

    @Query(
        """
    SELECT
        TransactionSlaveTBL.TSlaveID,
        TransactionSlaveTBL.TransactionID,
        TransactionSlaveTBL.ResultID,
        TransactionSlaveTBL.PartyID,
        TransactionSlaveTBL.NumberID,
        TransactionSlaveTBL.Number,
        TransactionSlaveTBL.IsLagai,
        TransactionSlaveTBL.BettingRate,
        TransactionSlaveTBL.BettingAmount,
        TransactionSlaveTBL.CommiAmount,
        TransactionSlaveTBL.WinAmount,
        TransactionSlaveTBL.TSlaveDate,
        TransactionSlaveTBL.DeviceID,
        TransactionSlaveTBL.IsUpdate,
        TransactionSlaveTBL.IsDelete,
        TransactionSlaveTBL.DeleteTime,
        TransactionSlaveTBL.UpdateTime
    FROM TransactionSlaveTBL 
    INNER JOIN TransactionTBL 
        ON TransactionTBL.TransactionID = TransactionSlaveTBL.TransactionID
    WHERE TransactionTBL.ResultID = :resultID
    """
    )
    /**
     * Slaves are picked by their parent's ResultID, not their own, so a slave whose ResultID
     * differs or is null still appears when its transaction matches.
     */
    fun observeSlavesByResultId(resultID: String): Flow<List<TransactionSlaveTable>>
}
