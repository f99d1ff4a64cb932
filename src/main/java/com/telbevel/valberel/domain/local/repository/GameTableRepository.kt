package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

/**
 * Only the read calls are wrapped in RequestState; getGameTblById returns the Game directly, or
 * null when no row has that id.
 */
interface GameTableRepository {
    fun getAllGameTable(): Flow<RequestState<List<Game>>>
    suspend fun getGameTblById(id: Int): Game?
    suspend fun updateGameTable(game: Game) : Int
}
