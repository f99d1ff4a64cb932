/*
 * Describes the number list screen's contract. State holds the numbers as a RequestState that
 * starts at Loading, and LoadNumbers carries the game id to fetch.
 */
package com.telbevel.valberel.ui.screens.setting.extra.numberlist.viewmodel

import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.model.RequestState

object NumberListContract {
    data class State(
        val numberList: RequestState<List<GameNumber>> = RequestState.Loading,
    )

    sealed interface Intent {
        data class LoadNumbers(
            val gameId: Int,
        ) : Intent
    }

    interface Effect
}
