/*
 * Defines the party screen's contract: a State with party and game lists that each start as
 * Loading and resolve separately, Intents to add, update or delete a party, and Effects that
 * report outcomes.
 */
package com.telbevel.valberel.ui.screens.party.viewmodel

import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.model.RequestState

object PartyContract {
    data class State(
        val partyList: RequestState<List<PartyWithGameInfo>> = RequestState.Loading,
        val gameList: RequestState<List<Game>> = RequestState.Loading,
    )

    sealed interface Intent {
        /**
         * Sent by the delete action of a party's card in the list.
         */
        data class DeleteParty(val party: Party) : Intent
        /**
         * Adding and updating both pair the party with its PartyGame record.
         */
        data class AddParty(val party: Party, val partyGame: PartyGame) : Intent
        data class UpdateParty(val party: Party, val partyGame: PartyGame) : Intent
    }

    sealed interface Effect {
        data class UpdateResult(val result: Int) : Effect
        data class AddResult(val result: Long) : Effect
        data class DeleteResult(val result: Int) : Effect
        /**
         * Carries no data, unlike the other effects, which each wrap a numeric result.
         */
        data object PlanExpired : Effect
    }
}
