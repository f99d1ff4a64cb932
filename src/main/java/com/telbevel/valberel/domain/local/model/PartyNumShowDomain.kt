package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

/**
 * A party's total on one number: its final amount and how many entries make it up.
 */
@Immutable
data class PartyNumShowDomain(
    val partyId: String = "",
    val name: String = "",
    val party: String = "",
    val finalAmount: Double = 0.0,
    val totalEntry: Int = 0,
)
