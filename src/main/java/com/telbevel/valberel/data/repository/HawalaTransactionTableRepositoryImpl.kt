/*
 * Turns stored hawala transaction rows into domain objects wrapped in RequestState. Both queries
 * emit Loading first, then Success or Error, with database and mapping work on
 * Dispatchers.Default; a missing result and a thrown exception give different error texts.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.HawalaTransactionTableDao
import com.telbevel.valberel.data.mapper.toTransactionDomain
import com.telbevel.valberel.data.model.HawalaTransactionTable
import com.telbevel.valberel.domain.local.model.HawalaTransaction
import com.telbevel.valberel.domain.local.repository.HawalaTransactionTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

/**
 * Koin keeps one shared instance and supplies it wherever the repository interface is requested.
 */
@Single(binds = [HawalaTransactionTableRepository::class])
internal class HawalaTransactionTableRepositoryImpl(
    private val hawalaTransactionDao: HawalaTransactionTableDao
) : HawalaTransactionTableRepository  {

    fun getAllHawalaTransactionTable(): Flow<RequestState<List<HawalaTransaction>>> {
        // Each new table emission cancels any mapping still running; Loading precedes the first
        // result, and an exception emits one Error and ends the stream.
        return hawalaTransactionDao.observeAll()
            .mapLatest<List<HawalaTransactionTable>, RequestState<List<HawalaTransaction>>> { items ->
                if (items.isEmpty()) {
                    // An empty table counts as not found, so callers never receive an empty
                    // Success list.
                    RequestState.Error("Data not found")
                } else {
                    RequestState.Success(data = items.map { it.toTransactionDomain() })
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    fun getHawalaTransactionTableById(transactionId: Int): Flow<RequestState<HawalaTransaction>> {
        return flow<RequestState<HawalaTransaction>> {
            emit(RequestState.Loading)
            // The lookup runs only on collection; a null row, such as an unknown id, yields the
            // not-found Error.
            val item = hawalaTransactionDao.findById(transactionId)
            emit(
                if (item != null) {
                    RequestState.Success(data = item.toTransactionDomain())
                } else {
                    RequestState.Error("Data not found")
                }
            )
        }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }
}
