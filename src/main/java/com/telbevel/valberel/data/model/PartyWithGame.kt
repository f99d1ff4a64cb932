package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.Embedded
import androidx.room.Relation

/**
 * A party with its PartyGameTBL row, joined on PartyID; partyGame is null when the party has none.
 */
@Immutable
data class PartyWithGame(
    @Embedded
    val party: PartyTable,
    @Relation(parentColumn = "PartyID", entityColumn = "PartyID")
    val partyGame: PartyGameTable?
)
