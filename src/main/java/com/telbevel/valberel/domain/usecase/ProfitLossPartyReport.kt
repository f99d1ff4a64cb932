/*
 * Pairs an optional party-with-game record with an amount, defaulting to null and 0.0.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.PartyWithGameInfo

data class ProfitLossPartyReport(
    val partyWithGame: PartyWithGameInfo? = null,
    val amount:Double = 0.0
)
