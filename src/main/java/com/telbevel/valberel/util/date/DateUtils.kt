/*
 * Date helpers built on kotlinx-datetime that mostly resolve against the system default time zone.
 * Instants become LocalDateTime or LocalDate and then display strings through DateConverters, with
 * null giving an empty string. LocalDates become start-of-day or end-of-day instants. Small
 * calendar helpers (month lengths, abbreviations, day lists) supply picker data, and withMonth
 * clamps the day using day(). Two string routines parse and reformat dates by splitting on a
 * separator and matching pattern tokens by position, and they turn any failure into
 * IllegalArgumentException.
 */
package com.telbevel.valberel.util.date

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Reads the current wall-clock time in the system default zone; currentDate and maxDate both
 * derive from it, so their results follow the device zone.
 */
private fun LocalDateTime.Companion.currentDateTime(): LocalDateTime =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

fun LocalDate.Companion.currentDate(): LocalDate {
    return LocalDateTime.currentDateTime().date
}

fun Instant.toLocalDateTimeInSystem(
    zone: TimeZone = TimeZone.currentSystemDefault()
): LocalDateTime = toLocalDateTime(zone)

fun Instant.toLocalDateInSystem(
    zone: TimeZone = TimeZone.currentSystemDefault()
): LocalDate = toLocalDateTime(zone).date

fun Instant.toDateString(): String = DateConverters.formatDate(toLocalDateTimeInSystem().date)
fun Instant?.toDateStringOrEmpty(): String = this?.toDateString().orEmpty()
fun Instant?.toDateTimeString(): String = this?.let { dt ->
    DateConverters.formatDateTime(dt.toLocalDateTimeInSystem())
}.orEmpty()
fun Instant?.toTimeString(): String = this?.let { dt ->
    DateConverters.formatTime(dt.toLocalDateTimeInSystem().time)
}.orEmpty()

fun LocalDate.toStartOfDayInstant(
    zone: TimeZone = TimeZone.currentSystemDefault()
): Instant = atStartOfDayIn(zone)

/**
 * Returns the last millisecond of this day, computed as the next day's start minus 1 ms, so a day
 * shortened or lengthened by a zone offset change is still covered exactly.
 */
fun LocalDate.toEndOfDayInstant(
    zone: TimeZone = TimeZone.currentSystemDefault()
): Instant {
    val nextDayStart = plus(1, DateTimeUnit.DAY)
        .atStartOfDayIn(zone)
    return Instant.fromEpochMilliseconds(
        nextDayStart.toEpochMilliseconds() - 1
    )
}

fun LocalDate.Companion.minDate(): LocalDate = LocalDate(1900, 1, 1)

/**
 * The upper bound is December 31 one hundred years after the current year; a current year Y gives
 * (Y+100)-12-31.
 */
fun LocalDate.Companion.maxDate(): LocalDate = LocalDate(
    LocalDateTime.currentDateTime().year + 100, 12, 31
)

/**
 * Keeps year and month; the LocalDate constructor throws if the day does not exist in that month,
 * because no clamping is done here, unlike withMonth.
 */
fun LocalDate.withDay(day: Int): LocalDate = LocalDate(year, month, day)
/**
 * Clamps the day to the target month's length: day 31 moved to month 2 in a non-leap year gives
 * day 28, while day 15 stays 15.
 */
fun LocalDate.withMonth(month: Int): LocalDate = LocalDate(
    year,
    month,
    if (day > day(month, year)) {
        day(month, year)
    } else {
        day
    }
)
/**
 * The day is not clamped, so February 29 moved to a non-leap year makes the constructor throw.
 */
fun LocalDate.withYear(year: Int): LocalDate = LocalDate(year, month, day)

/**
 * Any number outside 1..12 yields an empty string.
 */
internal fun monthAbbreviation(month: Int) = when (month) {
    1 -> "Jan"
    2 -> "Feb"
    3 -> "Mar"
    4 -> "Apr"
    5 -> "May"
    6 -> "Jun"
    7 -> "Jul"
    8 -> "Aug"
    9 -> "Sep"
    10 -> "Oct"
    11 -> "Nov"
    12 -> "Dec"
    else -> ""
}

/**
 * Gives the month length, with February depending on DateConverters.isLeapYear; every month not
 * listed, including numbers outside 1..12, gets 31.
 */
internal fun day(month: Int, year: Int) = when (month) {
    2 -> if (DateConverters.isLeapYear(year)) 29 else 28
    4, 6, 9, 11 -> 30
    else -> 31
}

/**
 * Builds picker entries where value is the 1-based day and index its 0-based position, so index is
 * always value minus 1; the list length follows the same month rules as day().
 */
internal fun daysInMonth(
    month: Int,
    year: Int
): List<DayOfMonth> {
    val list31 = (1..31).map { index ->
        DayOfMonth(
            text = index.toString(),
            value = index,
            index = index - 1
        )
    }
    val list30 = (1..30).map { index ->
        DayOfMonth(
            text = index.toString(),
            value = index,
            index = index - 1
        )
    }

    return when (month) {
        2 -> if (DateConverters.isLeapYear(year)) {
            (1..29).map { index ->
                DayOfMonth(
                    text = index.toString(),
                    value = index,
                    index = index - 1
                )
            }
        } else {
            (1..28).map { index ->
                DayOfMonth(
                    text = index.toString(),
                    value = index,
                    index = index - 1
                )
            }
        }

        4, 6, 9, 11 -> list30
        else -> list31
    }
}

/**
 * Converts a [LocalDate] to ISO format "yyyy-MM-dd".
 *
 * @return String in format "yyyy-MM-dd" (e.g., "2024-01-15")
 */
fun LocalDate.toIsoString(): String = this.toString()

/**
 * Finds each part by the position of its token in the pattern: "15/01/2024" with "dd/MM/yyyy"
 * splits into 15, 01 and 2024 and gives 2024-01-15. Any pattern without "/" is split on "-".
 */
fun String.parseDate(pattern: String = "yyyy-MM-dd"): LocalDate {
    try {
        val delimiter = if (pattern.contains("/")) "/" else "-"
        val parts = this.split(delimiter)
        val patternParts = pattern.split(delimiter)

        // indexOf returns -1 for a token missing from the pattern, so the lookup throws and ends
        // up as the IllegalArgumentException below.
        val day = parts[patternParts.indexOf("dd")].toInt()
        val month = parts[patternParts.indexOf("MM")].toInt()
        val year = parts[patternParts.indexOf("yyyy")].toInt()

        return LocalDate(year, month, day)
    } catch (e: Exception) {
        throw IllegalArgumentException("Invalid date or format. Expected format: $pattern, but got: $this")
    }
}

/**
 * Maps source tokens to values and rewrites them in the target layout: "2024-01-05" from
 * "yyyy-MM-dd" to "dd/MM/yyyy" gives "05/01/2024".
 */
fun String.reformatDate(
    targetPattern: String,
    sourcePattern: String = "yyyy-MM-dd"
): String {
    try {
        // First detect the separator in the source pattern (likely the format of the input string)
        val separator = when {
            sourcePattern.contains("/") -> "/"
            sourcePattern.contains("-") -> "-"
            sourcePattern.contains(".") -> "."
            else -> throw IllegalArgumentException("Unsupported date format separator in: $sourcePattern")
        }

        // Split the source pattern and the actual date string using the detected separator
        val sourceParts = sourcePattern.split(separator)
        // zip pairs tokens with parts by position and stops at the shorter list, so extra parts on
        // either side are dropped.
        val dateParts = this.split(separator)

        // Create a mapping of pattern components to their values
        val dateComponentsMap = sourceParts.zip(dateParts).toMap()

        // Walk the target pattern, replacing each run of letters with its value
        val result = StringBuilder()
        var currentIndex = 0

        // Each pass reads one run of letters and then copies at most one following non-letter
        // character; two non-letters in a row produce an empty token, which appends nothing.
        while (currentIndex < targetPattern.length) {
            val token = StringBuilder()
            while (currentIndex < targetPattern.length && targetPattern[currentIndex].isLetter()) {
                token.append(targetPattern[currentIndex])
                currentIndex++
            }
            // Only the six listed tokens are looked up, and only by exact name. "M" is empty when
            // the source pattern used "MM", while other letter runs are copied literally. Padding
            // applies only to a shorter value under the same token, so "2024-1-5" with
            // "yyyy-MM-dd" gives MM as "01".
            val component = token.toString()

            // Get the value and pad it if needed; other text is copied as-is
            val value = when (component) {
                "M", "d", "MM", "dd", "yy", "yyyy" ->
                    dateComponentsMap[component]?.padStart(component.length, '0') ?: ""
                else -> component
            }
            result.append(value)

            // Copy the separator following the component
            if (currentIndex < targetPattern.length && !targetPattern[currentIndex].isLetter()) {
                result.append(targetPattern[currentIndex])
                currentIndex++
            }
        }

        return result.toString()
    } catch (e: Exception) {
        throw IllegalArgumentException("Invalid date or format. Source format: $sourcePattern, Target format: $targetPattern, Given date: $this")
    }
}
