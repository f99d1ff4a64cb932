package com.telbevel.valberel.util.date

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlin.time.Clock
import kotlin.time.Instant

/** The program's date and time formats, and the current date and time in the system zone. */
object DateConverters {
    /** The current moment. */
    fun now(): Instant = Clock.System.now()

    /**
     * Same value as now().
     */
    fun currentInstant(): Instant = now()

    /** Today in the system time zone. */
    fun currentDate(): LocalDate = LocalDate.currentDate()

    /** The start of today in the system time zone. */
    fun currentLocalDateToLong(): Instant = currentDate().toStartOfDayInstant()

    /**
     * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
     */
    fun isLeapYear(year: Int): Boolean = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0

    /** "dd/MM/yyyy", e.g. 05/01/2024. */
    fun formatDate(date: LocalDate): String =
        "${date.day.pad2()}/${date.month.number.pad2()}/${date.year}"

    /** "hh:mm a", e.g. 03:07 PM. */
    fun formatTime(time: LocalTime): String {
        // Hours 0 and 12 both show as 12: 00:05 gives "12:05 AM", 12:30 gives "12:30 PM".
        val hour12 = if (time.hour % 12 == 0) 12 else time.hour % 12
        val amPm = if (time.hour < 12) "AM" else "PM"
        return "${hour12.pad2()}:${time.minute.pad2()} $amPm"
    }

    /** "dd/MM/yyyy hh:mm a". */
    fun formatDateTime(dateTime: LocalDateTime): String =
        "${formatDate(dateTime.date)} ${formatTime(dateTime.time)}"

    /** The same text with its Western digits written as Myanmar digits (U+1040..U+1049). */
    fun formatDateStringInMyanmar(date: String): String =
        date.map { if (it in '0'..'9') '\u1040' + (it - '0') else it }.joinToString("")

    /**
     * At least two digits: 5 gives "05"; longer numbers stay as they are.
     */
    private fun Int.pad2(): String = toString().padStart(2, '0')
}

/** Date for display, "dd/MM/yyyy" in the system zone; empty when there is no date. */
fun convertToDisplayDate(instant: Instant?): String = instant.toDateStringOrEmpty()

/**
 * Same as convertToDisplayDate; null gives an empty string.
 */
fun formatDate(instant: Instant?): String = instant.toDateStringOrEmpty()

fun Instant.formatToDisplayDate(): String = toDateString()

/** Date with time and AM/PM, "dd/MM/yyyy hh:mm a", in the system zone. */
fun Instant.toDMAHSA(): String = toDateTimeString()
