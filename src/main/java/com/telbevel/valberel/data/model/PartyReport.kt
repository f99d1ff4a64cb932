/*
 * Serializable record of a party's amount; every field has a default, including a random UUID
 * partyID.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable
import kotlin.uuid.Uuid

@Serializable
@Immutable
data class PartyReport(
    val partyID: String = Uuid.random().toString(),
    val partyName: String = "",
    val amount: Double = 0.0,
) {
}
