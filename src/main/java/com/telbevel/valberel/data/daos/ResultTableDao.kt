/*
 * Declares the Room data access object for result rows: plain insert, update and delete, a lookup
 * by ID, and a family of list queries. Each list query joins ResultTBL to BazaarTBL to attach the
 * bazaar name and IsJodi flag. It fixes ResultStatus and IsActive to one of the four 0/1
 * combinations, optionally bounds GameDate, and sorts newest first. Room re-runs the
 * Flow-returning queries whenever their tables change, so collectors see fresh lists without
 * polling; the suspend queries return once.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telbevel.valberel.data.model.ResultTable
import com.telbevel.valberel.data.model.ResultWithBazaar
import kotlinx.coroutines.flow.Flow

/**
 * The insert uses Room's default abort strategy, so a row whose primary key already exists makes
 * the call throw rather than replace it. Update and delete match rows by primary key and return
 * how many rows changed, 0 when none matched.
 */
@Dao
interface ResultTableDao {
    // Insert a new result
    @Insert
    suspend fun insertResult(result: ResultTable): Long

    // Update an existing result
    @Update
    suspend fun updateResult(result: ResultTable): Int

    // Delete a result
    @Delete
    suspend fun deleteResult(result: ResultTable): Int

    // Get all results filtered by `IsActive = 1`, `ResultStatus = 1`, and date range
    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.ResultStatus = 1 AND r.IsActive = 1 AND (r.GameDate BETWEEN :startDate AND :endDate)
    ORDER BY r.GameDate DESC
    """)
    /**
     * BETWEEN includes both bounds, so a result dated exactly startDate or endDate is returned,
     * and a startDate greater than endDate gives an empty list. Because of the inner join, results
     * whose BazaarID has no row in BazaarTBL never appear.
     */
    fun getStatusOneResultsInRange(startDate: Long, endDate: Long): Flow<List<ResultWithBazaar>>

    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.ResultStatus = 1 AND r.IsActive = 1
    ORDER BY r.GameDate DESC
    """)
    /**
     * Same status and active filters as the ranged query above, with no date bound.
     */
    fun getStatusOneResults(): Flow<List<ResultWithBazaar>>

    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.ResultStatus = 0 AND r.IsActive = 1 AND (r.GameDate BETWEEN :startDate AND :endDate)
    ORDER BY r.GameDate DESC
    """)
    /**
     * This is the ResultStatus = 0 counterpart of the ranged status-one query, with the same
     * inclusive bounds.
     */
    fun getStatusZeroResultsInRange(startDate: Long, endDate: Long): Flow<List<ResultWithBazaar>>

    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.ResultStatus = 0 AND r.IsActive = 1
    ORDER BY r.GameDate DESC
    """)
    fun getStatusZeroResults(): Flow<List<ResultWithBazaar>>

    // Get all results filtered by `IsActive = 0`, `ResultStatus = 1`, and date range
    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.IsActive = 0 AND r.ResultStatus = 1 AND (r.GameDate BETWEEN :startDate AND :endDate)
    ORDER BY r.GameDate DESC
    """)
    fun getInactiveStatusOneResultsInRange(startDate: Long, endDate: Long): Flow<List<ResultWithBazaar>>

    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.IsActive = 0 AND r.ResultStatus = 1
    ORDER BY r.GameDate DESC
    """)
    /**
     * This is the unbounded version of the inactive status-one query above.
     */
    fun getInactiveStatusOneResults(): Flow<List<ResultWithBazaar>>

    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.IsActive = 0 AND r.ResultStatus = 0 AND (r.GameDate BETWEEN :startDate AND :endDate)
    ORDER BY r.GameDate DESC
    """)
    /**
     * Inactive, status-zero rows within the inclusive date range.
     */
    fun getInactiveStatusZeroResultsInRange(startDate: Long, endDate: Long): Flow<List<ResultWithBazaar>>

    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.IsActive = 0 AND r.ResultStatus = 0
    ORDER BY r.GameDate DESC
    """)
    fun getInactiveStatusZeroResults(): Flow<List<ResultWithBazaar>>

    // Get a specific result by its ID
    @Query("SELECT * FROM ResultTBL WHERE ResultID = :id")
    fun getResultById(id: Int): Flow<ResultTable?>

    @Query("""
    SELECT r.ResultID,
           r.BazaarID,
           r.ResultStatus,
           r.IsGameCommi,
           b.IsJodi,
           r.GameDate,
           b.BazaarName,
           r.DeviceID
    FROM ResultTBL r
    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
    WHERE r.ResultID IN (:ids)
    ORDER BY r.GameDate DESC
    """)
    /**
     * Room expands ids into one placeholder per element, so an empty list yields an empty result.
     * IDs without a row, or without a matching bazaar, are left out without error. The list comes
     * back ordered by GameDate, not by the order of ids.
     */
    suspend fun getResultsByIds(ids: List<String>): List<ResultWithBazaar>
}
