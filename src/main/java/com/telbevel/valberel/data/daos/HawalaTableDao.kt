package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telbevel.valberel.data.model.HawalaTable
import kotlinx.coroutines.flow.Flow

@Dao
interface HawalaTableDao {
    // Observe all hawalas ordered by date descending (most recent first)
    @Query("SELECT * FROM HawalaTBL ORDER BY HawalaDate DESC")
    fun observeAll(): Flow<List<HawalaTable>>

    // Get all hawalas (suspend version)
    @Query("SELECT * FROM HawalaTBL ORDER BY HawalaDate DESC")
    suspend fun getAll(): List<HawalaTable>

    /**
     * REPLACE deletes the conflicting row and inserts this one, so re-inserting a known HawalaID
     * overwrites it instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(hawala: HawalaTable): Long

    /**
     * Returns one rowid per element, in list order. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(hawalas: List<HawalaTable>): List<Long>

    /**
     * Matches on the primary key; 0 rows changed means no match.
     */
    @Update
    suspend fun update(hawala: HawalaTable): Int

    @Delete
    suspend fun delete(hawala: HawalaTable): Int

    /**
     * Returns how many rows were removed; 0 if the ResultID has none.
     */
    @Query("DELETE FROM HawalaTBL WHERE ResultID = :resultId")
    suspend fun deleteByResultId(resultId: String): Int

    /**
     * Null when no row has this HawalaID.
     */
    @Query("SELECT * FROM HawalaTBL WHERE HawalaID = :id")
    suspend fun getById(id: Int): HawalaTable?

    @Query("DELETE FROM HawalaTBL")
    suspend fun deleteAll(): Int

    // Observe hawalas by date range
    @Query("SELECT * FROM HawalaTBL WHERE HawalaDate BETWEEN :startMillis AND :endMillis ORDER BY HawalaDate DESC")
    fun observeByDateRange(startMillis: Long, endMillis: Long): Flow<List<HawalaTable>>

    // Observe hawalas for a specific party (from or to)
    @Query("SELECT * FROM HawalaTBL WHERE FromPartyID = :partyId OR ToPartyID = :partyId ORDER BY HawalaDate DESC")
    fun observeByPartyId(partyId: String): Flow<List<HawalaTable>>

    // Observe hawalas for a specific party within a date range
    @Query("SELECT * FROM HawalaTBL WHERE (FromPartyID = :partyId OR ToPartyID = :partyId) AND HawalaDate BETWEEN :startMillis AND :endMillis ORDER BY HawalaDate DESC")
    fun observeByPartyIdAndDateRange(startMillis: Long, endMillis: Long, partyId: String): Flow<List<HawalaTable>>

    // Get all hawalas for a party (suspend version)
    @Query("SELECT * FROM HawalaTBL WHERE FromPartyID = :partyId OR ToPartyID = :partyId ORDER BY HawalaDate DESC")
    suspend fun getAllByPartyId(partyId: String): List<HawalaTable>
}
