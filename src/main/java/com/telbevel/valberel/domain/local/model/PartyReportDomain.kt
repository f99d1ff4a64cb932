/*
 * Holds a party's ID, name and amount as a serializable value that Compose treats as stable; every
 * field has a default, so missing fields still decode.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PartyReportDomain(
    val partyID : String = "",
    val partyName : String = "",
    val amount : Double = 0.0
)
