/*
 * Room interface for ResultSlaveTBL: single-row writes keyed by ResultSlaveID, reads of all rows
 * or by ID, and a bulk delete by ResultID.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telbevel.valberel.data.model.ResultSlaveTable

import kotlinx.coroutines.flow.Flow

@Dao
interface ResultSlaveTableDao {
    /**
     * A row with the same primary key is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertResultSlave(resultSlave: ResultSlaveTable) : Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateResultSlave(resultSlave: ResultSlaveTable): Int

    @Delete
    suspend fun deleteResultSlave(resultSlave: ResultSlaveTable): Int

    @Query("SELECT * FROM ResultSlaveTBL")
    fun getAllResultSlaves(): Flow<List<ResultSlaveTable>>

    @Query("SELECT * FROM ResultSlaveTBL WHERE ResultSlaveID = :id")
    suspend fun getResultSlaveById(id: String): ResultSlaveTable?

    @Query("SELECT * FROM ResultSlaveTBL WHERE ResultID = :id")
    suspend fun getAllResultSlavesByResultId(id: String): MutableList<ResultSlaveTable>

    /**
     * Returns how many rows were removed, which is 0 when the ResultID has none.
     */
    @Query("DELETE FROM ResultSlaveTBL WHERE ResultID = :id")
    suspend fun deleteResultSlavesByResultId(id: String): Int
}
