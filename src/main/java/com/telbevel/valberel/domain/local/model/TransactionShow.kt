package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * A transaction as listed: its game, the numbers played joined into one string, and the bet.
 */
@Serializable
@Immutable
data class TransactionShow(
    val tId: String = "",
    val partyID: String = "",
    val serialNo: Int = 0,
    val gameName: String = "",
    val numbers: String = "",
    val lagai: Int = 0,
    val amount: Double = 0.0,
    val rate: Double = 0.0,
    val tDate: Instant? = null,
    val isEdit: Int = 0,
    val isDelete: Int = 0,
    val deletedTime: Instant? = null,
    val originalNumber: String? = null,
    val deviceID: String = "",
)
