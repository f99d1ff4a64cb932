package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.time.Instant
import kotlin.uuid.Uuid

/**
 * Header of one entry: a party's bets on a result, with its soft-delete and update markers.
 */
@Immutable
data class Transaction(
    val transactionID: String = Uuid.random().toString(),
    val resultID: String = "",
    val partyID: String = "",
    val isEdit: Int? = null,
    val deviceID: String = "",
    val gameName: String = "",
    val originalNumber: String = "",
    val isUpdate: Int = 0,
    val isDelete: Int = 0,
    val deleteTime: Instant? = null,
    val updateTime: Instant? = null,
)
