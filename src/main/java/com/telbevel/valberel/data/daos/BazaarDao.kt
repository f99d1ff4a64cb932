/*
 * Defines Room access to BazaarTBL. The suspend insert, update and delete return a row id or a row
 * count, and insert replaces any row with the same key. Two queries return Flows that re-emit when
 * the table changes, and the lookup by name returns the first matching row or null.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telbevel.valberel.data.model.Bazaar

import kotlinx.coroutines.flow.Flow

@Dao
interface BazaarDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBazaar(bazaar: Bazaar): Long
    @Update
    suspend fun updateBazaar(bazaar: Bazaar): Int
    @Delete
    suspend fun deleteBazaar(bazaar: Bazaar): Int
    @Query("SELECT * FROM BazaarTBL")
    fun getAllBazaars(): Flow<List<Bazaar>>
    @Query("SELECT * FROM BazaarTBL WHERE BazaarID = :id")
    fun observeBazaarById(id: Int): Flow<Bazaar?>

    @Query("SELECT * FROM BazaarTBL WHERE BazaarName = :name")
    suspend fun getSingleBazaarByName(name: String): Bazaar?


}
