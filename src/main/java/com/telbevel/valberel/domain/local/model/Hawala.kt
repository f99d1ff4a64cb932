/*
 * Holds one record of an amount between a from-party ID and a to-party ID, with an optional date,
 * description, result ID and nullable Int flags.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Omitting hawalaID draws a new random UUID string on each construction, while copy() keeps the
 * existing one.
 */
@Immutable
data class Hawala @OptIn(ExperimentalUuidApi::class) constructor(
    val hawalaID: String = Uuid.random().toString(),
    val fromPartyID: String = "",
    val toPartyID: String = "",
    val amount: Double? = null,
    val isManualEntry: Int? = null,
    val resultID: String? = null,
    val description: String? = null,
    val hawalaDate: Instant? = null,
    val isVisible: Int? = null,
    val deviceID: String = "",
)
