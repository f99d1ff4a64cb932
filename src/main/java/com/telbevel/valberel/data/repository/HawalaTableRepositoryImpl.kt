package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.HawalaTableDao
import com.telbevel.valberel.data.mapper.toDomain
import com.telbevel.valberel.data.mapper.toTable
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.repository.HawalaTableRepository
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
 * Koin registers one shared instance under the HawalaTableRepository interface, so anything
 * injected with that interface receives this class.
 */
@Single(binds = [HawalaTableRepository::class])
class HawalaTableRepositoryImpl(
    private val hawalaDao: HawalaTableDao
) : HawalaTableRepository {

    // REACTIVE QUERIES (Flow)

    override fun getAllHawalaTable(): Flow<RequestState<List<Hawala>>> {
        // An empty list is reported as Error("Data not found") rather than Success with an empty
        // list, and mapLatest drops an unfinished mapping when the DAO emits a newer list. Because
        // catch sits below onStart and mapLatest, an exception from the DAO or the mapping ends
        // the stream with Error("Failed to load data").
        return hawalaDao.observeAll()
            .mapLatest { list ->
                if (list.isNotEmpty()) RequestState.Success(list.map { it.toDomain() })
                else RequestState.Error("Data not found")
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Uses the same Loading, Success or Error pipeline as getAllHawalaTable, limited to the
     * startDate and endDate values passed straight to the DAO.
     */
    override fun getAllHawalasByDate(startDate: Long, endDate: Long): Flow<RequestState<List<Hawala>>> {
        return hawalaDao.observeByDateRange(startDate, endDate)
            .mapLatest { list ->
                if (list.isNotEmpty()) RequestState.Success(list.map { it.toDomain() })
                else RequestState.Error("Data not found")
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Uses the same pipeline, limited to rows for the given partyId.
     */
    override fun getAllHawalasByPartyId(partyId: String): Flow<RequestState<List<Hawala>>> {
        return hawalaDao.observeByPartyId(partyId)
            .mapLatest { list ->
                if (list.isNotEmpty()) RequestState.Success(list.map { it.toDomain() })
                else RequestState.Error("Data not found")
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override fun getHawalaByIdAndDate(
        startDate: Long,
        endDate: Long,
        partyId: String
    ): Flow<RequestState<List<Hawala>>> {
        // Uses the same pipeline, limited by both the party id and the date range.
        return hawalaDao.observeByPartyIdAndDateRange(startDate, endDate, partyId)
            .mapLatest { list ->
                if (list.isNotEmpty()) RequestState.Success(list.map { it.toDomain() })
                else RequestState.Error("Data not found")
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * This is a one-shot lookup that emits Loading and then one Success or Error before
     * completing, so it does not follow later table changes.
     */
    fun getHawalaTableById(id: Int): Flow<RequestState<Hawala>> = flow {
        emit(RequestState.Loading)
        val result = hawalaDao.getById(id)
        // A null row, meaning nothing matched the id, becomes Error("Data not found").
        if (result != null) emit(RequestState.Success(result.toDomain()))
        else emit(RequestState.Error("Data not found"))
    }.catch {
        emit(RequestState.Error("Failed to load data"))
    }.flowOn(Dispatchers.Default)

    // DIRECT QUERIES (suspend)

    suspend fun getAllHawalaTables(): List<Hawala> =
        hawalaDao.getAll().map { it.toDomain() }

    override suspend fun getAllHawalaTablesByPartyId(partyId: String): List<Hawala> =
        hawalaDao.getAllByPartyId(partyId).map { it.toDomain() }

    // WRITES (Insert, Update, Delete)

    override suspend fun insertHawalaTable(hawala: Hawala): Long =
        hawalaDao.insert(hawala.toTable())

    /**
     * Maps every domain item to its table form before one DAO call and returns the DAO's list
     * unchanged.
     */
    override suspend fun insertAllHawalaTable(hawalas: List<Hawala>): List<Long> =
        hawalaDao.insertAll(hawalas.map { it.toTable() })

    suspend fun updateHawalaTable(hawala: Hawala): Int =
        hawalaDao.update(hawala.toTable())

    override suspend fun deleteHawalaTable(hawala: Hawala): Int =
        hawalaDao.delete(hawala.toTable())

    suspend fun deleteAllHawalaTable(): Int = hawalaDao.deleteAll()

    /**
     * Deletes through the DAO by result id and returns the DAO's Int result.
     */
    override suspend fun deleteAllHawalaByResultId(resultId: String): Int =
        hawalaDao.deleteByResultId(resultId)
}
