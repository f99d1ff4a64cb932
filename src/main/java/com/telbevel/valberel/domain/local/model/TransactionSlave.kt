package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.time.Instant
import kotlin.uuid.Uuid

/**
 * One bet line of a transaction: the number played, khai/lagai, rate, amounts and markers.
 */
@Immutable
data class TransactionSlave(
    val tSlaveId: String = Uuid.random().toString(),
    val transactionId: String = "",
    val resultId: String? = null,
    val partyId: String = "",
    val numberId: Int = 0,
    val number: String = "",
    val isLagai: Int? = null,
    val bettingRate: Double? = null,
    val bettingAmount: Double? = null,
    val commiAmount: Double? = null,
    val winAmount: Double? = null,
    val tSlaveDate: Instant? = null,
    val deviceID: String = "",
    val isUpdate: Int = 0,
    val isDelete: Int = 0,
    val deleteTime: Instant? = null,
    val updateTime: Instant? = null,
)
