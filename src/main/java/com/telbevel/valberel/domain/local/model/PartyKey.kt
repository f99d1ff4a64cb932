package com.telbevel.valberel.domain.local.model

/**
 * An ordered pair of party ids; PartyKey(a, b) and PartyKey(b, a) are different keys.
 */
data class PartyKey(
    val partyA: String,
    val partyB: String,
)
