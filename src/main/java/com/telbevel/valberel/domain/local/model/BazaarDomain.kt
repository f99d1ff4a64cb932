/*
 * Immutable bazaar record, and each new instance without a given id gets a fresh random UUID
 * string, while copy() keeps the existing one.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@Immutable
@OptIn(ExperimentalUuidApi::class)
data class BazaarDomain(
    val bazaarID: String = Uuid.random().toString(),
    val bazaarName: String,
    val bazaarDesc: String? = null,
    val bazaarDate: Instant? = null,
    val isJodi: Int = 0,
    val deviceID: String = ""
)
