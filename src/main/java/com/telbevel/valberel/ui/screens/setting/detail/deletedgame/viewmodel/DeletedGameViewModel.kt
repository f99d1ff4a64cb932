/*
 * Builds screen state from a filter state and a loaded result. The filter's period and custom
 * dates become query parameters, and a Success result is narrowed by the search query into
 * filteredResults.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

private fun filterDeletedResults(
    result: RequestState<List<ResultWithBazaarInfo>>,
    query: String,
): ImmutableList<ResultWithBazaarInfo> {
    // Any state other than Success, such as Loading, returns an empty list.
    val source = when (result) {
        is RequestState.Success -> result.data
        else -> return persistentListOf()
    }
    // Matching is a case-insensitive substring test on bazaarName, so "ab" matches "Abc", and an
    // empty query keeps every row.
    return source
        .filter { query.isEmpty() || it.bazaarName.contains(query, ignoreCase = true) }
        .toImmutableList()
}

internal fun DeletedFilterState.toQueryParams(): DeletedQueryParams =
    DeletedQueryParams(selectedTimePeriod, customStartDate, customEndDate)

/**
 * Copies every filter field unchanged and recomputes filteredResults from the same result, so the
 * two result fields always agree.
 */
internal fun DeletedFilterState.toState(
    result: RequestState<List<ResultWithBazaarInfo>>,
): DeletedGameContract.State = DeletedGameContract.State(
    deletedResults = result,
    filteredResults = filterDeletedResults(result, searchQuery),
    searchQuery = searchQuery,
    selectedTimePeriod = selectedTimePeriod,
    customStartDate = customStartDate,
    customEndDate = customEndDate,
)
