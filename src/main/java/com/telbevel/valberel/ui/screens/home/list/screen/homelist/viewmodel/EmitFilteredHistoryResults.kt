/*
 * Picks the history query that fits the filter state and streams its results into the calling flow
 * collector. CUSTOM and fixed periods first yield a millisecond range, while ALL skips the range.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.util.date.toEndOfDayInstant
import com.telbevel.valberel.util.date.toStartOfDayInstant
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// A custom range with a missing start or end date uses 0 for that bound.
internal suspend inline fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitFilteredHistoryResults(
    vm: HomeListViewModel,
    state: HistoryFilterState,
) {
    // Only CUSTOM reads the user's own dates: the start date is mapped to its day-start instant
    // and the end date to its day-end instant.
    val (startMs, endMs) = if (state.selectedTimePeriod == TimePeriod.CUSTOM) {
        (state.customStartDate?.toStartOfDayInstant()?.toEpochMilliseconds() ?: 0L) to
                (state.customEndDate?.toEndOfDayInstant()?.toEpochMilliseconds() ?: 0L)
    } else {
        state.selectedTimePeriod.getDateRangeMillis()
    }

    val sourceFlow = if (state.selectedTimePeriod == TimePeriod.ALL) {
        vm.useCase.getAllHistoryResults()
    } else {
        vm.useCase.getAllHistoryResultsByDateRange(startMs, endMs)
    }

    // Suspends until the chosen flow completes, passing on every value it emits.
    emitAll(sourceFlow)
}
