/*
 * Holds an amount and rate for one num, with an entry count; every field defaults to empty or
 * zero.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

@Immutable
data class NumCheckBook(
    val id: String = "",
    val numID: Int = 0,
    val num: String = "",
    val amount: Double = 0.0,
    val rate: Double = 0.0,
    val totalEntry: Int = 0,
)
