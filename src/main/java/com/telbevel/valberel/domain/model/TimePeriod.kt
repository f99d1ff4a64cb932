package com.telbevel.valberel.domain.model

import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * Period filters offered in the lists and reports; [label] is the text shown in the dropdowns.
 * CUSTOM takes its bounds from the date picker, so callers compute its range themselves.
 */
enum class TimePeriod(val label: String) {
    ALL("All"),
    TODAY("Today"),
    THIS_WEEK("This Week"),
    THIS_MONTH("This Month"),
    LAST_MONTH("Last Month"),
    THIS_YEAR("This Year"),
    CUSTOM("Custom");

    /**
     * Start (inclusive) and end (inclusive, last millisecond) of the period in epoch millis, in
     * the system time zone. ALL spans everything; CUSTOM has no bounds of its own and gives 0 to 0.
     */
    fun getDateRangeMillis(
        zone: TimeZone = TimeZone.currentSystemDefault(),
        today: LocalDate = Clock.System.todayIn(zone),
    ): Pair<Long, Long> {
        fun span(first: LocalDate, nextAfterLast: LocalDate): Pair<Long, Long> =
            first.atStartOfDayIn(zone).toEpochMilliseconds() to
                nextAfterLast.atStartOfDayIn(zone).toEpochMilliseconds() - 1
        val monthStart = LocalDate(today.year, today.month, 1)
        return when (this) {
            ALL -> 0L to Long.MAX_VALUE
            TODAY -> span(today, today.plus(1, DateTimeUnit.DAY))
            THIS_WEEK -> {
                val weekStart = today.minus(today.dayOfWeek.ordinal - DayOfWeek.MONDAY.ordinal, DateTimeUnit.DAY)
                span(weekStart, weekStart.plus(1, DateTimeUnit.WEEK))
            }
            THIS_MONTH -> span(monthStart, monthStart.plus(DatePeriod(months = 1)))
            LAST_MONTH -> span(monthStart.minus(DatePeriod(months = 1)), monthStart)
            THIS_YEAR -> span(LocalDate(today.year, 1, 1), LocalDate(today.year + 1, 1, 1))
            CUSTOM -> 0L to 0L
        }
    }
}
