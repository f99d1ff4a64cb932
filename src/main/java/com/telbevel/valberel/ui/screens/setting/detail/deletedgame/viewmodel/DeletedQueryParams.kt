/*
 * Turns the chosen time period into a start and end pair in epoch milliseconds for querying
 * deleted results.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel

import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.util.date.toEndOfDayInstant
import com.telbevel.valberel.util.date.toStartOfDayInstant
import kotlinx.datetime.LocalDate

internal data class DeletedQueryParams(
    val period: TimePeriod,
    val customStartDate: LocalDate?,
    val customEndDate: LocalDate?,
) {
    /**
     * Only CUSTOM reads the stored dates. Every other period delegates to
     * TimePeriod.getDateRangeMillis and ignores them.
     */
    fun dateRangeMillis(): Pair<Long, Long> =
        when (period) {
            TimePeriod.CUSTOM -> {
                // A missing custom bound falls back to 0.
                val start = customStartDate?.toStartOfDayInstant()?.toEpochMilliseconds() ?: 0L
                val end = customEndDate?.toEndOfDayInstant()?.toEpochMilliseconds() ?: 0L
                start to end
            }

            else -> period.getDateRangeMillis()
        }
}
