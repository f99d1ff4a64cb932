/*
 * A picker entry pairing a month's display text with its numeric value and list index.
 */
package com.telbevel.valberel.util.date

internal data class Month(
    val text: String,
    val value: Int,
    val index: Int
)
