/*
 * Groups a bazaar list's screen state, its add, update and delete requests, and its one-time
 * results; each request carries a whole BazaarDomain, and each result effect carries a number.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.model.RequestState

object BazaarListContract {
    data class State(
        val bazaarList: RequestState<List<BazaarDomain>> = RequestState.Loading
    )

    sealed interface Intent {
        data class AddBazaar(val bazaar: BazaarDomain) : Intent
        data class UpdateBazaar(val bazaar: BazaarDomain) : Intent
        data class DeleteBazaar(val bazaar: BazaarDomain) : Intent
    }

    sealed interface Effect {
        data class AddResult(val result: Long) : Effect
        data class DeleteResult(val result: Int) : Effect
        data class UpdateResult(val result: Int) : Effect
        data object PlanExpired : Effect
    }
}
