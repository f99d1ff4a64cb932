/*
 * Serializable, immutable domain form of a party; every field is optional except the id and the
 * device id.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * Like PartyTable, a party built without an id gets a random UUID string.
 */
@Serializable
@Immutable
data class Party(
    val partyID: String = Uuid.random().toString(),
    val partyName: String? = null,
    val partyCode: String? = null,
    val partyDate: Instant? = null,
    val remarks: String? = null,
    val deviceID: String = "",
)
