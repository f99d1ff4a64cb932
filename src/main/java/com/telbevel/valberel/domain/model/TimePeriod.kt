package com.telbevel.valberel.domain.model

import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * Period filters offered in the lists and reports; [label] is the text shown in the dropdowns.
 * CUSTOM takes its bounds from the date picker, so callers compute its range themselves.
 */
enum class TimePeriod(val label: String) {
    ALL("All"),
    THIS_MONTH("This Month"),
    CUSTOM("Custom");

    /**
     * Start (inclusive) and end (inclusive, last millisecond) of the period in epoch millis, in
     * the system time zone. ALL spans everything; CUSTOM has no bounds of its own and gives 0 to 0.
     */
    fun getDateRangeMillis(
        zone: TimeZone = TimeZone.currentSystemDefault(),
        today: LocalDate = Clock.System.todayIn(zone),
    ): Pair<Long, Long> {
        // The end is the next period's start minus 1 ms. A span from 0 to a 30-day next start of
        // 2,592,000,000 ms ends at 2,591,999,999.
        fun span(first: LocalDate, nextAfterLast: LocalDate): Pair<Long, Long> =
            first.atStartOfDayIn(zone).toEpochMilliseconds() to
                nextAfterLast.atStartOfDayIn(zone).toEpochMilliseconds() - 1
        // Day 1 exists in every month, so this never throws.
        val monthStart = LocalDate(today.year, today.month, 1)
        return when (this) {
            // Long.MAX_VALUE takes in any timestamp. The start of 0 leaves out times before 1970.
            ALL -> 0L to Long.MAX_VALUE
            // Adding a month rolls the year over, so December runs up to 1 January of the next
            // year.
            THIS_MONTH -> span(monthStart, monthStart.plus(DatePeriod(months = 1)))
            // 0 to 0 matches only the epoch instant. Callers need their own bounds for CUSTOM.
            CUSTOM -> 0L to 0L
        }
    }
}
