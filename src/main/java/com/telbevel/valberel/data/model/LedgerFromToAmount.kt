/*
 * Non-Room value pairing a from and to party ID with a total amount; id defaults to a random UUID
 * string.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@Immutable
data class LedgerFromToAmount @OptIn(ExperimentalUuidApi::class) constructor(
    val id: String = Uuid.random().toString(),
    val fromPartyID: String,
    val toPartyId: String,
    val totalAmount: Double
)
