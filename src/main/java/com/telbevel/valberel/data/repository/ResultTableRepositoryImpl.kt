/*
 * Turns the results DAO's reactive queries into streams of RequestState values and forwards write
 * calls to the same DAO. Each read method follows one pattern: Loading is emitted first, then
 * every list of rows from the DAO is mapped to domain ResultWithBazaarInfo objects and wrapped in
 * Success. Any exception from the query or the mapping becomes a single Error, after which the
 * stream ends. Write methods convert a domain Result to its table form and return the DAO's value
 * unchanged.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.ResultTableDao
import com.telbevel.valberel.data.mapper.toDomain
import com.telbevel.valberel.data.mapper.toResultWithBazaarInfo
import com.telbevel.valberel.data.mapper.toTable
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.repository.ResultTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

/**
 * Koin provides one shared instance bound to ResultTableRepository. getResultTableById and
 * deleteResultTable are not overrides, so they can be reached only through this concrete type, not
 * through the interface.
 */
@Single(binds = [ResultTableRepository::class])
class ResultTableRepositoryImpl(
    private val resultDao: ResultTableDao,
) : ResultTableRepository {

    override fun getAllResultTableMain(): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        // The order of operators matters. mapLatest drops an unfinished mapping when the DAO emits
        // a newer list. onStart puts Loading ahead of the first value. catch sits after both, so
        // it turns their failures into Error, but it does not catch failures thrown by the
        // collector. flowOn runs everything above it on Dispatchers.Default.
        return resultDao.getStatusOneResults()
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables -> RequestState.Success(tables.map { it.toResultWithBazaarInfo() }) }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Both bounds go to the DAO unchanged, so whether they are inclusive depends on its query. A
     * range with no rows gives Success with an empty list, not Error.
     */
    override fun getAllResultTableMainByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        return resultDao.getStatusOneResultsInRange(startDate, endDate)
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables -> RequestState.Success(tables.map { it.toResultWithBazaarInfo() }) }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }


    /**
     * Uses the same pipeline as the main list and differs only in calling the DAO's status-zero
     * query.
     */
    override fun getAllResultTableHistory(): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        return resultDao.getStatusZeroResults()
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables -> RequestState.Success(tables.map { it.toResultWithBazaarInfo() }) }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override fun getAllResultTableHistoryByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        return resultDao.getStatusZeroResultsInRange(startDate, endDate)
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables -> RequestState.Success(tables.map { it.toResultWithBazaarInfo() }) }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override fun getAllDeletedMainResults(): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        return resultDao.getInactiveStatusOneResults()
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables: List<ResultWithBazaar> ->
                if (tables.isEmpty()) {
                    // Only the two "all deleted" streams treat an empty list as Error("Data not
                    // found"). Because this Error is a mapped value and not an exception, the
                    // stream stays open, and a later non-empty list still arrives as Success.
                    RequestState.Error("Data not found")
                } else {
                    RequestState.Success(tables.map { it.toResultWithBazaarInfo() })
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * No empty check here, unlike getAllDeletedMainResults, so no matching rows gives
     * Success(emptyList()).
     */
    override fun getDeletedMainResultsByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        return resultDao.getInactiveStatusOneResultsInRange(startDate, endDate)
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables -> RequestState.Success(tables.map { it.toResultWithBazaarInfo() }) }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override fun getAllDeletedHistoryResults(): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        return resultDao.getInactiveStatusZeroResults()
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables: List<ResultWithBazaar> ->
                if (tables.isEmpty()) {
                    // Uses the same empty-list rule as getAllDeletedMainResults.
                    RequestState.Error("Data not found")
                } else {
                    RequestState.Success(tables.map { it.toResultWithBazaarInfo() })
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override fun getDeletedHistoryResultsByDateRange(startDate: Long, endDate: Long): Flow<RequestState<List<ResultWithBazaarInfo>>> {
        return resultDao.getInactiveStatusZeroResultsInRange(startDate, endDate)
            .mapLatest<List<ResultWithBazaar>, RequestState<List<ResultWithBazaarInfo>>> { tables -> RequestState.Success(tables.map { it.toResultWithBazaarInfo() }) }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    // Get by ID
    fun getResultTableById(id: Int): Flow<RequestState<Result>> {
        return resultDao.getResultById(id)
            .mapLatest<_, RequestState<Result>> { table ->
                table?.let { RequestState.Success(it.toDomain()) }
                    ?: RequestState.Error("Result not found")
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    // CRUD Operations
    override suspend fun insertResultTable(result: Result) : Long {
        // There is no RequestState wrapping on write paths, so any DAO exception reaches the
        // suspending caller directly.
        return resultDao.insertResult(result.toTable())
    }


    override suspend fun updateResultTable(result: Result) : Int {
        // The DAO decides which row to update from the converted table object, and its Int result
        // is returned as is.
        return  resultDao.updateResult(result.toTable())
    }

    suspend fun deleteResultTable(result: Result) : Int {
        // Like the other writes, this returns the DAO's result directly and lets exceptions
        // propagate.
        return resultDao.deleteResult(result.toTable())
    }

    override suspend fun getResultsByIds(ids: List<String>) : List<ResultWithBazaarInfo> {
        // This is a one-shot suspend read, not a Flow. The order of the results and how missing
        // ids are handled both come from the DAO query.
        return resultDao.getResultsByIds(ids).map { it.toResultWithBazaarInfo() }
    }

}
