/*
 * Immutable row of a named party's final amount and entry count.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import kotlin.uuid.Uuid

/**
 * An omitted id becomes a new random UUID string.
 */
@Immutable
data class PartyNumShow(
    val id: String = Uuid.random().toString(),
    val name: String,
    val party: String,
    val finalAmount: Double,
    val totalEntry: Int = 0
) {
}
