/*
 * Pairs a Party with an optional PartyGame, which stays null when none is given.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PartyWithGameInfo (
    val party: Party,
    val partyGame: PartyGame? = null,
)
