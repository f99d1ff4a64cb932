/*
 * Holds one record of nullable rates and commission values, optionally tied to a party ID, as an
 * immutable value kotlinx.serialization can encode and decode.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * Each instance built without partyGameID gets a fresh random UUID string, including when decoded
 * input omits it; copy() keeps the existing ID.
 */
@OptIn(ExperimentalUuidApi::class)
@Serializable
@Immutable
data class PartyGame(
    val partyGameID: String  = Uuid.random().toString(),
    val partyID: String? = null,
    val hajarWarli: Double? = null,
    val singlePana: Double? = null,
    val doublePana: Double? = null,
    val triplePana: Double? = null,
    val jodi: Double? = null,
    val isTakeCommission: Int? = null,
    val hwCommission: Double? = null,
    val otherCommission: Double? = null,
    val tpid: String? = null,
    val tpBhag: Double? = null,
    val tpHWCommission: Double? = null,
    val tpOtherCommission: Double? = null,
    val deviceID: String = ""
)
