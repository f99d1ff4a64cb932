/*
 * Holds one balance row between two party IDs, tied to tSlaveID, with Int flags that default to 0
 * except isTPBhag, which is nullable.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * lbID defaults to a fresh random UUID string, so each row built without one gets its own key.
 */
@Immutable
data class LedgerBalance @OptIn(ExperimentalUuidApi::class) constructor(
    val lbID: String = Uuid.random().toString(),
    val fromPartyID: String = "",
    val toPartyID: String = "",
    val amount: Double? = null,
    val tSlaveID: String = "",
    val isCommission: Int = 0,
    val isTPCommission: Int = 0,
    val isTPBhag: Int? = null,
    val deviceID: String = "",
    val isDeclare: Int = 0,


)
