/*
 * Room generates the SQL access for PartyGameTBL from these declarations. Writes return row ids or
 * counts, the single lookup returns null when nothing matches, and the full read is a Flow.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telbevel.valberel.data.model.PartyGameTable

import kotlinx.coroutines.flow.Flow

@Dao
interface PartyGameTableDao {

    @Insert
    suspend fun insert(entity: PartyGameTable): Long

    @Query("SELECT * FROM PartyGameTBL WHERE PartyGameID = :id")
    suspend fun getPartyGameById(id: String): PartyGameTable?

    @Update
    suspend fun update(entity: PartyGameTable): Int

    /**
     * Matches on PartyID, so one call can remove several rows, and it returns the count removed.
     */
    @Query("DELETE FROM PartyGameTBL WHERE PartyID = :id")
    suspend fun deleteById(id: String): Int

    @Query("SELECT * FROM PartyGameTBL")
    fun observeAll(): Flow<List<PartyGameTable>>

}
