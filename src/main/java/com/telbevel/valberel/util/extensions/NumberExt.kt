package com.telbevel.valberel.util.extensions

import com.telbevel.valberel.util.transformation.IndianCurrencyTransformation
import java.math.BigDecimal
import java.math.RoundingMode

private val indianGrouping = IndianCurrencyTransformation()

/**
 * Formats with Indian digit grouping (12,34,567). Whole values show no decimals; others show up
 * to two, rounded half up. Example: -1234567.5 gives "-12,34,567.5".
 */
fun Number.formatNumber(): String {
    val plain = toString(0, 2)
    val negative = plain.startsWith("-")
    val grouped = indianGrouping.formatIndianCurrency(plain.removePrefix("-"))
    return if (negative) "-$grouped" else grouped
}

/**
 * The extension and this function share one JVM signature, a static formatNumber(Number), so this
 * one needs its own JVM name.
 */
@JvmName("formatNumberOf")
fun formatNumber(value: Number): String = value.formatNumber()

/** Typed amount text back to a plain number text: grouping commas and spaces removed. */
fun String.formatNumber(): String = toPlainNumber()

fun String.toPlainNumber(): String = filterNot { it == ',' || it.isWhitespace() }

fun normalizeNumber(value: String): String = value.toPlainNumber()

/**
 * Plain decimal text with at least [minFractionDigits] and at most [maxFractionDigits] decimals,
 * rounded half up, never in scientific notation. Example: 12.345.toString(0, 2) gives "12.35",
 * 12.0.toString(0, 2) gives "12".
 */
fun Number.toString(minFractionDigits: Int, maxFractionDigits: Int): String {
    // Parsed from the number's text, not its binary value, so 2.675 rounds to "2.68"; 1.0E7 gives
    // "10000000".
    var decimal = BigDecimal(this.toString())
        .setScale(maxFractionDigits, RoundingMode.HALF_UP)
        .stripTrailingZeros()
    // Pads up to the minimum after trailing zeros are stripped: toString(2, 2) of 12 gives
    // "12.00".
    if (decimal.scale() < minFractionDigits) decimal = decimal.setScale(minFractionDigits)
    return decimal.toPlainString()
}

/** A number held as text, written as [Number.toString] does; text that is no number stays as it is. */
fun String.toString(minFractionDigits: Int, maxFractionDigits: Int): String =
    toBigDecimalOrNull()?.toString(minFractionDigits, maxFractionDigits) ?: this
