/*
 * Wraps the result-slave DAO, converting table rows to and from the ResultSlave domain model with
 * the mapper functions. Read methods return flows that emit Loading first, then Success or Error,
 * and run upstream on Dispatchers.Default. Write methods are suspend calls that return the DAO's
 * own result. Koin provides a single instance bound to ResultSlaveTableRepository.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.ResultSlaveTableDao
import com.telbevel.valberel.data.mapper.toResultSlaveDomain
import com.telbevel.valberel.data.mapper.toResultSlaveTable
import com.telbevel.valberel.domain.local.model.ResultSlave
import com.telbevel.valberel.domain.local.repository.ResultSlaveTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single(binds = [ResultSlaveTableRepository::class])
class ResultSlaveTableRepositoryImpl(
    private val resultSlaveDao: ResultSlaveTableDao
) : ResultSlaveTableRepository {

    /**
     * mapLatest cancels an unfinished mapping when the DAO emits again. An empty table becomes
     * Error rather than an empty Success.
     */
    fun getAllResultSlaveTable(): Flow<RequestState<List<ResultSlave>>> {
        return resultSlaveDao.getAllResultSlaves()
            .mapLatest { table ->
                if(table.isEmpty()) RequestState.Error(message = "Data not found")
                else RequestState.Success(data = table.map { it.toResultSlaveDomain() })
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error(message = "Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    fun getResultSlaveTableById(id: String): Flow<RequestState<ResultSlave>> {
        // Emits Loading and then one Success or Error for a single lookup. A missing row gives
        // "Data not found", while a thrown exception gives "Failed to load data".
        return flow {
            emit(RequestState.Loading)
            val data = resultSlaveDao.getResultSlaveById(id)
            if (data != null) {
                emit(RequestState.Success(data.toResultSlaveDomain()))
            } else {
                emit(RequestState.Error("Data not found"))
            }
        }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override suspend fun insertResultSlaveTable(resultSlave: ResultSlave): Long {
        return resultSlaveDao.insertResultSlave(resultSlave.toResultSlaveTable())
    }

    suspend fun updateResultSlaveTable(resultSlave: ResultSlave): Int {
        return resultSlaveDao.updateResultSlave(resultSlave.toResultSlaveTable())
    }

    suspend fun deleteResultSlaveTable(resultSlave: ResultSlave): Int {
        return resultSlaveDao.deleteResultSlave(resultSlave.toResultSlaveTable())
    }

    /**
     * Unlike the list flow, no rows here gives an empty list, not an error.
     */
    override suspend fun getAllResultSlavesByResultId(resultId: String): List<ResultSlave> {
        val resultSlaveTableList = resultSlaveDao.getAllResultSlavesByResultId(id = resultId)
        return  resultSlaveTableList.map {
            it.toResultSlaveDomain()
        }

    }

    override suspend fun deleteAllResultSlavesByResultId(resultId: String): Int {
        return resultSlaveDao.deleteResultSlavesByResultId(id = resultId)
    }
}
