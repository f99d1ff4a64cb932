/*
 * Declares the database operations on GameTBL: insert, update and delete of a single entity, plus
 * reads of all rows or of one row by GameID, either as live Flows or as one-shot suspend calls.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telbevel.valberel.data.model.GameTable
import kotlinx.coroutines.flow.Flow

@Dao
interface GameTableDao {

    @Insert
    suspend fun insert(gameTable: GameTable): Long

    @Update
    suspend fun update(gameTable: GameTable): Int

    @Delete
    suspend fun delete(gameTable: GameTable): Int

    @Query("SELECT * FROM GameTBL")
    fun observeAll(): Flow<List<GameTable>>

    @Query("SELECT * FROM GameTBL WHERE GameID = :id")
    fun observeById(id: Int): Flow<GameTable?>

    @Query("SELECT * FROM GameTBL WHERE GameID = :id")
    suspend fun getById(id: Int): GameTable?
}
