/*
 * Pairs an optional PartyWithGameInfo with an amount as a serializable, Compose-stable value;
 * partyWithGame stays null when not given.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PartyReportModel(
    val partyWithGame: PartyWithGameInfo? = null,
    val amount : Double = 0.0
)
