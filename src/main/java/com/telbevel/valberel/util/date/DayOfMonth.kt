/*
 * A picker entry holding the day's display text, numeric value and zero-based position.
 */
package com.telbevel.valberel.util.date

internal data class DayOfMonth(
    val text: String,
    val value: Int,
    val index: Int
)
