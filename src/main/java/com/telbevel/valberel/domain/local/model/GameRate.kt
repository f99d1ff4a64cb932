package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

/**
 * The payout rates entered for one bet: single digit, single, double and triple pana.
 */
@Immutable
data class GameRate(
    val singleDigitRate: Double = 0.0,
    val singlePanaRate: Double = 0.0,
    val doublePanaRate: Double = 0.0,
    val triplePanaRate: Double = 0.0,
)
