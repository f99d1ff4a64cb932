/*
 * Declares the state, one-time effects and intents for a screen showing transactions and game-wise
 * numbers for one result. Both request fields in State start as Loading, while sort flags are kept
 * per game ID. Each intent carries the inputs needed to act on it, and effects report one-off
 * outcomes such as a delete result or an expired plan.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel

import com.telbevel.valberel.domain.local.model.GameViseNum
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.model.RequestState

object TransactionListContract {
    /**
     * Every field has a default, so State() is the initial state: loading, empty maps and lists,
     * and not declaring.
     */
    data class State(
        val transactionList: RequestState<List<TransactionListShow>> = RequestState.Loading,
        val deviceNames: Map<String, String> = emptyMap(),
        val gameViseNum: RequestState<List<GameViseNum>> = RequestState.Loading,
        val isDeclaring: Boolean = false,
        val sortStateMap: Map<Int, Boolean> = emptyMap(),
        val sortedGameList: List<GameViseNum> = emptyList(),
    )

    sealed interface Effect {
        data class ShowDeleteResult(val success: Boolean): Effect
        data object PlanExpired : Effect
    }

    sealed interface Intent {
        data class LoadData(val resultID: String, val result: Result) : Intent
        data class DeleteTransaction(val transaction: TransactionShow) : Intent
        /**
         * Because this data class holds a lambda, two such intents are equal only if they share
         * the same callback instance as well as equal strings.
         */
        data class DeclareResult(val resultWithBazaar: ResultWithBazaarInfo, val panaInput: String, val winnerNumber: String, val numberTotal: String, val panaTotal: String, val onDeclare: () -> Unit): Intent
        /**
         * The Int ID and Boolean direction match the key and value types of sortStateMap.
         */
        data class ToggleSort(val gameID: Int, val isPositive: Boolean) : Intent
        data object Declared : Intent
        data class CalculateGameVise(val partyID: String, val resultId: String, val result: ResultWithBazaarInfo) : Intent
        data object Reset : Intent
    }
}
