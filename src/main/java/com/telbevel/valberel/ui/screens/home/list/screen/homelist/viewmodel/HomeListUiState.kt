/*
 * Holds the home list screen state as one value: request states for two result sets, their
 * filtered lists, a device name map, and two independent filter sets, main-prefixed and
 * unprefixed.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

import androidx.compose.runtime.Immutable
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDate

@Immutable
data class HomeListUiState(
    val resultData: RequestState<List<ResultWithBazaarInfo>> = RequestState.Loading,
    val resultDataHistory: RequestState<List<ResultWithBazaarInfo>> = RequestState.Loading,
    val filteredMainResults: ImmutableList<ResultWithBazaarInfo> = persistentListOf(),
    val filteredHistoryResults: ImmutableList<ResultWithBazaarInfo> = persistentListOf(),
    val deviceNames: Map<String, String> = emptyMap(),
    val mainSelectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    val mainSearchQuery: String = "",
    val mainCustomStartDate: LocalDate? = null,
    val mainCustomEndDate: LocalDate? = null,
    val selectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    val searchQuery: String = "",
    val customStartDate: LocalDate? = null,
    val customEndDate: LocalDate? = null
)
