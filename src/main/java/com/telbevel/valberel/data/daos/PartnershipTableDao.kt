/*
 * Declares Room queries on PartnershipTBL: a Flow of all rows refreshed on table changes, a lookup
 * by PartnershipID giving null when absent, and a delete by TSlaveID returning the deleted-row
 * count.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Query

import com.telbevel.valberel.data.model.PartnershipTable

import kotlinx.coroutines.flow.Flow

@Dao
interface PartnershipTableDao {
    @Query("SELECT * FROM PartnershipTBL")
    fun getAllPartnerships(): Flow<List<PartnershipTable>>

    @Query("SELECT * FROM PartnershipTBL WHERE PartnershipID = :id")
    suspend fun getPartnershipById(id: Int): PartnershipTable?

    @Query("DELETE FROM PartnershipTBL WHERE TSlaveID = :id")
    suspend fun deletePartnershipByTSlaveId(id: Int): Int
}
