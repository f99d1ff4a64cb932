/*
 * Requests the UI can dispatch: adding a party together with its party game, or adding a bazaar.
 */
package com.telbevel.valberel.ui.screens

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame

sealed interface UiAction {
    data class AddParty(val party: Party, val partyGame: PartyGame) : UiAction
    data class AddBazaar(val bazaar: BazaarDomain) : UiAction
}
