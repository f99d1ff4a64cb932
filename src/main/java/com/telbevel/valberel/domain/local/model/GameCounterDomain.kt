/*
 * Records a per-device counter value with its creation and last-update instants as an immutable
 * serializable value.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Only id has a default (0L); counter, deviceId and both timestamps must be supplied.
 */
@Serializable
@Immutable
data class GameCounterDomain(
    val id: Long = 0L,
    val counter: Int,
    val deviceId: Long,
    val createdAt: Instant,
    val updatedAt: Instant
)
