package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

/**
 * Only the read calls are wrapped in RequestState; getGameTblById returns a non-null Game
 * directly.
 */
interface GameTableRepository {
    fun getAllGameTable(): Flow<RequestState<List<Game>>>
    suspend fun getGameTblById(id: Int): Game
    suspend fun updateGameTable(game: Game) : Int
}
