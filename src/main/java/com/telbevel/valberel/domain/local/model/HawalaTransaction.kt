/*
 * Holds an amount between two party IDs with an optional description and a device ID.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * hawalaTransactionID gets a random UUID string when none is given.
 */
@Immutable
data class HawalaTransaction @OptIn(ExperimentalUuidApi::class) constructor(
    val hawalaTransactionID: String = Uuid.random().toString(),
    val fromPartyID: String = "",
    val toPartyID: String = "",
    val amount: Double? = null,
    val hawalaDesc: String? = null,
    val deviceID: String = "",
)
