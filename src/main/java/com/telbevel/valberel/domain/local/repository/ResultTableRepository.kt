/*
 * Declares result queries in four families: main, history, deleted main and deleted history. Each
 * family is offered once unfiltered and once bounded by Long startDate and endDate values, and
 * every one of these queries returns a Flow of RequestState-wrapped ResultWithBazaarInfo lists.
 * Writes take the plain Result model, while reads return it joined as ResultWithBazaarInfo.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface ResultTableRepository {
    fun getAllResultTableMain(): Flow<RequestState<List<ResultWithBazaarInfo>>>
    fun getAllResultTableMainByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>>
    fun getAllResultTableHistory(): Flow<RequestState<List<ResultWithBazaarInfo>>>
    fun getAllResultTableHistoryByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>>
    fun getAllDeletedMainResults(): Flow<RequestState<List<ResultWithBazaarInfo>>>
    fun getDeletedMainResultsByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>>
    fun getAllDeletedHistoryResults(): Flow<RequestState<List<ResultWithBazaarInfo>>>
    fun getDeletedHistoryResultsByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>>
    suspend fun insertResultTable(resultTbl: Result) : Long
    suspend fun updateResultTable(result: Result) : Int
    /**
     * The only non-streaming read here, a suspend batch lookup by a list of result id strings.
     */
    suspend fun getResultsByIds(ids: List<String>): List<ResultWithBazaarInfo>
}
