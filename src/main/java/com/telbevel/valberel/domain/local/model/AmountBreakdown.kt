/*
 * Immutable amount split into self, tp and total, and each one starts at zero.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

@Immutable
data class AmountBreakdown(
    val self: Double = 0.0,
    val tp: Double = 0.0,
    val total: Double = 0.0,
)
