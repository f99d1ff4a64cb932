/*
 * Chooses between the use case's full results query and its date-range query based on the filter
 * state, then forwards that query's emissions to the enclosing collector.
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
internal suspend inline fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitFilteredResults(
    vm: HomeListViewModel,
    state: HistoryFilterState,
) {
    val (startMs, endMs) = if (state.selectedTimePeriod == TimePeriod.CUSTOM) {
        (state.customStartDate?.toStartOfDayInstant()?.toEpochMilliseconds() ?: 0L) to
                (state.customEndDate?.toEndOfDayInstant()?.toEpochMilliseconds() ?: 0L)
    } else {
        // Non-custom periods, ALL included, supply their own start-then-end pair through
        // getDateRangeMillis.
        state.selectedTimePeriod.getDateRangeMillis()
    }

    val sourceFlow = if (state.selectedTimePeriod == TimePeriod.ALL) {
        vm.useCase.getAllResults()
    } else {
        // Both bounds reach the range query exactly as computed, so a CUSTOM filter with no dates
        // passes 0 to 0.
        vm.useCase.getAllResultsByDateRange(startMs, endMs)
    }

    emitAll(sourceFlow)
}
