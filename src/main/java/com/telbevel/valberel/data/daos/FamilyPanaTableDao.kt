/*
 * Reads FamilyPanaTBL only: either all rows as a Flow that re-emits on table changes, or one row
 * by FamilyID, which is null when absent.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Query

import com.telbevel.valberel.data.model.FamilyPanaTable

import kotlinx.coroutines.flow.Flow

@Dao
interface FamilyPanaTableDao {

    @Query("SELECT * FROM FamilyPanaTBL")
    fun getAllFamilyPanas(): Flow<List<FamilyPanaTable>>

    @Query("SELECT * FROM FamilyPanaTBL WHERE FamilyID = :id")
    suspend fun getFamilyPanaById(id: Int): FamilyPanaTable?
}
