/*
 * Declares hawala storage calls in two styles: Flow queries wrap each emitted list in
 * RequestState, while suspend calls return plain lists or numeric results once. Reads filter by
 * party, by id with date and party, or by a startDate and endDate pair. Deletes work on a single
 * row or on every row sharing a result id.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface HawalaTableRepository {
    fun getAllHawalaTable(): Flow<RequestState<List<Hawala>>>
    /**
     * Same party filter as getAllHawalasByPartyId, but returned once as a plain list instead of a
     * Flow.
     */
    suspend fun getAllHawalaTablesByPartyId(partyId: String): List<Hawala>
    fun getHawalaByIdAndDate(
        id: Long,
        date: Long,
        partyId: String
    ): Flow<RequestState<List<Hawala>>>
    fun getAllHawalasByDate(startDate: Long, endDate: Long): Flow<RequestState<List<Hawala>>>
    fun getAllHawalasByPartyId(partyId: String): Flow<RequestState<List<Hawala>>>
    suspend fun insertHawalaTable(hawala: Hawala) : Long
    suspend fun insertAllHawalaTable(hawalas: List<Hawala>) : List<Long>
    suspend fun deleteHawalaTable(hawala: Hawala) : Int
    suspend fun deleteAllHawalaByResultId(resultId: String): Int
}
