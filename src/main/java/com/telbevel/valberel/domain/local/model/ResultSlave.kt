/*
 * Serializable, immutable record linking a result to a game, a winning number, an optional amount
 * and a device.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable
import kotlin.uuid.Uuid

/**
 * Unless given, resultSlaveId is a new random UUID string for each instance, and amount defaults
 * to null rather than zero.
 */
@Immutable
@Serializable
data class ResultSlave(
    val resultSlaveId: String = Uuid.random().toString(),
    val resultId: String = "",
    val gameId: Int = 0,
    val winNumId: Int = 0,
    val amount: Double? = null,
    val deviceID: String = ""
)
