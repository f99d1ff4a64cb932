/*
 * Holds a summed totalAmount for one from/to party pair; IDs default to empty and the total to
 * 0.0.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

@Immutable
data class LedgerPartyAmount(
    val id: String = "",
    val fromPartyID: String = "",
    val toPartyId: String = "",
    val totalAmount: Double = 0.0
)
