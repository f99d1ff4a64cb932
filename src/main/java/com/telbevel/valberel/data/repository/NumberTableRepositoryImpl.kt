/*
 * Wraps NumberTableDao and converts each row it returns to a GameNumber with toGameNumber. The two
 * list-observing methods return flows of RequestState: Loading first, then Success or Error for
 * each DAO emission, and Error if the upstream throws. The suspend methods return mapped lists, or
 * a nullable single record, directly without a state wrapper.
 */
package com.telbevel.valberel.data.repository

import androidx.room.RoomRawQuery
import com.telbevel.valberel.data.daos.NumberTableDao
import com.telbevel.valberel.data.mapper.toGameNumber
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

/**
 * Koin registers one instance and exposes it under the NumberTableRepository type.
 */
@Single(binds = [NumberTableRepository::class])
class NumberTableRepositoryImpl(
    private val numberDao: NumberTableDao
) : NumberTableRepository {

    /**
     * This method has no override, so callers holding only the interface type cannot call it.
     */
    fun getAllNumberTable(): Flow<RequestState<List<GameNumber>>> {
        return numberDao.observeAll().mapLatest { result ->
            when {
                // An empty result becomes Error("Data not found") rather than an empty Success.
                // mapLatest drops an unfinished mapping when the DAO emits again.
                result.isEmpty() -> RequestState.Error("Data not found")
                else -> RequestState.Success(result.map { it.toGameNumber() })
            }
        }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Uses the same pipeline as getAllNumberTable, limited to rows for the given game id.
     */
    override fun getNumberTableListById(id: Int): Flow<RequestState<List<GameNumber>>> {
        return numberDao.observeByGameId(id).mapLatest { result ->
            when {
                result.isEmpty() -> RequestState.Error("Data not found")
                else -> RequestState.Success(result.map { it.toGameNumber() })
            }
        }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * This is a one-shot read, so no rows give an empty list rather than an Error.
     */
    override suspend fun getNumberTableByIdList(id: Int): List<GameNumber> {
        return numberDao.getByGameId(id).map { it.toGameNumber() }
    }

    /**
     * Queries the ids in chunks of 900.
     */
    override suspend fun getNumbersByIds(ids: List<Int>): List<GameNumber> {
        val result = ArrayList<GameNumber>()
        // For example, 2000 ids run as slices of 900, 900 and 200, with results appended in slice
        // order. An empty list runs no query.
        ids.chunked(900).forEach { slice ->
            result += numberDao.getByIds(slice).map { it.toGameNumber() }
        }
        return result
    }

    override suspend fun getNumberTableByNameList(name: String): List<GameNumber> {
        return numberDao.getByNumber(name).map { it.toGameNumber() }
    }

    /**
     * The numbers of every pana in the same family group as the given pana.
     */
    override suspend fun getOnlyPanaFromFamilyPanaTable(pana: String): List<GameNumber> {
        return numberDao.getOnlyPanaFromFamilyPanaTable(pana).map { it.toGameNumber() }
    }

    override suspend fun getNumberTableListByQuery(sql: String): List<GameNumber> {
        // The SQL is executed as given, with no bound arguments.
        val query = RoomRawQuery(sql)
        return numberDao.rawQuery(query).map { it.toGameNumber() }
    }

    suspend fun getFamilyPana(): List<String> {
        return numberDao.getAllNumbers()
    }

    override suspend fun getFamilyPanaNonJodi(): List<String> {
        return numberDao.getNumbersExcludingGameFive()
    }

    /**
     * Returns null when no row matches.
     */
    override suspend fun getNumberTableByPana(pana: String): GameNumber? {
        return numberDao.getByPana(pana)?.toGameNumber()
    }

    override suspend fun getNumberTableById(id: Int): GameNumber? {
        return numberDao.getById(id)?.toGameNumber()
    }
}
