/*
 * Defines the messages between the game-list screen and its ViewModel: an update intent in, list
 * state out, and one-off effects.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist.viewmodel

import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.model.RequestState

object GameListContract {
    sealed interface Intent{
        data class UpdateGame(val game: Game): Intent
    }

    /**
     * Stays Loading until the repository flow first emits.
     */
    data class State(val gameList: RequestState<List<Game>> = RequestState.Loading)

    sealed interface Effect{
        data class UpdateResult(val result:Int):Effect
        data object PlanExpired:Effect
    }
}
