/*
 * Declares data access for LadgerBalance rows: insert, update and delete by entity, deletes by
 * key, slave or result, and reads that reach results through joins on TransactionSlaveTBL. The
 * suspending methods run once. The Flow-returning methods re-emit when the queried tables change.
 * A ledger row is tied to a result only through its TSlaveID, so each join-based query drops rows
 * whose slave row is missing.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telbevel.valberel.data.model.LadgerBalance
import com.telbevel.valberel.data.model.LedgerFromToAmount
import kotlinx.coroutines.flow.Flow

@Dao
interface LadgerBalanceDao {

    /**
     * Uses the default ABORT conflict rule, so a duplicate key fails here, while insertList
     * replaces the existing row instead. Both methods return the new row ids.
     */
    @Insert
    suspend fun insert(ledgerBalance: LadgerBalance): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(ledgerBalances: List<LadgerBalance>): List<Long>

    /**
     * Returns how many rows matched the entity's primary key, and 0 if none did.
     */
    @Update
    suspend fun update(ledgerBalance: LadgerBalance): Int

    @Update
    suspend fun updateList(ledgerBalances: List<LadgerBalance>): Int

    @Delete
    suspend fun delete(ledgerBalance: LadgerBalance): Int

    @Delete
    suspend fun deleteList(ledgerBalances: List<LadgerBalance>): Int

    @Query("DELETE FROM LadgerBalance WHERE LBID = :id")
    suspend fun deleteById(id: String): Int

    @Query("DELETE FROM LadgerBalance WHERE TSlaveID = :id")
    suspend fun deleteByTSlaveId(id: String): Int

    /**
     * Room expands the list into one placeholder per id, and the method returns the count of
     * deleted rows.
     */
    @Query("DELETE FROM LadgerBalance WHERE TSlaveID IN (:ids)")
    suspend fun deleteByTSlaveIds(ids: List<String>): Int

    @Query("DELETE FROM LadgerBalance")
    suspend fun clearAll(): Int

    @Query("SELECT * FROM LadgerBalance")
    fun observeAll(): Flow<List<LadgerBalance>>

    @Query("SELECT * FROM LadgerBalance WHERE LBID = :id")
    suspend fun getById(id: String): LadgerBalance?

    @Query("""
        SELECT CAST(RANDOM() AS TEXT) AS id,
               lt.FromPartyID AS fromPartyID, 
               lt.ToPartyID AS toPartyId, 
               SUM(lt.Amount) AS totalAmount
        FROM LadgerBalance lt
        INNER JOIN TransactionSlaveTBL t 
            ON lt.TSlaveID = t.TSlaveID
        INNER JOIN ResultTBL r 
            ON t.ResultID = r.ResultID
        WHERE r.ResultID = :resultId
        GROUP BY lt.FromPartyID, lt.ToPartyID
        """)
    /**
     * Sums Amount for each ordered (from, to) pair within one result. For example, A→B 10 and A→B
     * 5 become one A→B 15 row, while B→A 3 stays a separate row. The id comes from RANDOM() for
     * each row on each call, so it is not stable between calls.
     */
    suspend fun getLedgerSummary(resultId: String): List<LedgerFromToAmount>

    @Query(
        """
    DELETE FROM LadgerBalance
    WHERE IsDeclare = 1
      AND TSlaveID IN (
          SELECT t.TSlaveID
          FROM TransactionSlaveTBL t
          WHERE t.ResultID = :resultId
      )
    """
    )
    /**
     * Removes only rows with IsDeclare = 1 whose slave belongs to the result. Other ledger rows
     * for that result are kept.
     */
    suspend fun deleteByResultId(resultId: String): Int

    @Query("""
        SELECT lb.* FROM LadgerBalance lb
        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID
        INNER JOIN ResultTBL r ON t.ResultID = r.ResultID
        WHERE (lb.IsCommission = :isCommission OR lb.IsTPCommission = :isCommission)
          AND r.GameDate BETWEEN :startDate AND :endDate
        """)
    /**
     * A row matches when either commission flag equals isCommission. Passing 0 therefore also
     * returns a row with IsCommission 0 and IsTPCommission 1. BETWEEN includes both startDate and
     * endDate.
     */
    fun observeByDateRangeAndCommission(startDate: Long, endDate: Long, isCommission: Int): Flow<List<LadgerBalance>>

    @Query("""
        SELECT lb.* FROM LadgerBalance lb
        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID
        WHERE (lb.IsCommission = :isCommission OR lb.IsTPCommission = :isCommission)
        """)
    /**
     * Same commission test as the date-range query, but with no date or result filter.
     */
    fun observeCommissionEntries(isCommission: Int): Flow<List<LadgerBalance>>

    @Query("""
        SELECT lb.* FROM LadgerBalance lb
        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID
        WHERE t.ResultID IN (:resultIds)
        """)
    suspend fun getByResultIds(resultIds: List<String>): List<LadgerBalance>

    @Query("""
        SELECT lb.* FROM LadgerBalance lb
        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID
        WHERE t.ResultID IN (:resultIds)
          AND (lb.FromPartyID = :partyId OR lb.ToPartyID = :partyId)
        """)
    /**
     * Matches the party on either side of an entry. The suspending variant below runs the same SQL
     * once instead of observing it.
     */
    fun observeByResultIdsAndParty(resultIds: List<String>, partyId: String): Flow<List<LadgerBalance>>

    @Query("""
        SELECT lb.* FROM LadgerBalance lb
        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID
        WHERE t.ResultID IN (:resultIds)
          AND (lb.FromPartyID = :partyId OR lb.ToPartyID = :partyId)
        """)
    suspend fun getByResultIdsAndParty(resultIds: List<String>, partyId: String): List<LadgerBalance>
}
