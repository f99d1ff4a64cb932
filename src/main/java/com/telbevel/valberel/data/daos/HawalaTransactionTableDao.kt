/*
 * Declares read access to HawalaTransactionTBL: observeAll streams the whole table as a Flow that
 * re-emits on changes, and findById returns one row or null.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Query
import com.telbevel.valberel.data.model.HawalaTransactionTable
import kotlinx.coroutines.flow.Flow

@Dao
interface HawalaTransactionTableDao {

    @Query("SELECT * FROM HawalaTransactionTBL")
    fun observeAll(): Flow<List<HawalaTransactionTable>>

    @Query("SELECT * FROM HawalaTransactionTBL WHERE HawalaTransactionID = :id")
    suspend fun findById(id: Int): HawalaTransactionTable?
}
