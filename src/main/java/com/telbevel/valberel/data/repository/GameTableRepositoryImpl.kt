package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.GameTableDao
import com.telbevel.valberel.data.mapper.toDomain
import com.telbevel.valberel.data.mapper.toTable
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.repository.GameTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single(binds = [GameTableRepository::class])
class GameTableRepositoryImpl(
    private val gameDao: GameTableDao
) : GameTableRepository {

    /**
     * An empty table yields Error rather than an empty Success. mapLatest drops an unfinished
     * mapping when a newer list arrives. After catch emits its Error, the flow completes and stops
     * observing.
     */
    override fun getAllGameTable(): Flow<RequestState<List<Game>>> =
        gameDao.observeAll()
            .mapLatest { list ->
                if (list.isEmpty()) RequestState.Error("Data not found")
                else RequestState.Success(list.map { it.toDomain() })
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)

    /**
     * A missing row (null) becomes Error, so deleting the observed game switches a Success to
     * Error.
     */
    fun getGameTableById(id: Int): Flow<RequestState<Game>> =
        gameDao.observeById(id)
            .mapLatest { table ->
                if (table != null) RequestState.Success(table.toDomain())
                else RequestState.Error("Data not found")
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)

    /**
     * Returns null when no row matches the id.
     */
    override suspend fun getGameTblById(id: Int): Game? {
        val table = gameDao.getById(id)
        return table?.toDomain()
    }

    suspend fun insertGameTable(game: Game): Long =
        gameDao.insert(game.toTable())

    override suspend fun updateGameTable(game: Game): Int =
        gameDao.update(game.toTable())

    suspend fun deleteGameTable(game: Game): Int =
        gameDao.delete(game.toTable())

}
