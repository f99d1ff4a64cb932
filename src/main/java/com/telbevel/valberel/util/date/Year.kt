/*
 * A picker entry pairing a year's display text with its numeric value and list index.
 */
package com.telbevel.valberel.util.date

internal data class Year(
    val text: String,
    val value: Int,
    val index: Int
)
