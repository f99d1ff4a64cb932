/*
 * Holds the hawala detail screen's whole state as one value whose defaults give a first frame: the
 * list is loading, search is empty, the period is this month, and custom dates are unset.
 */
package com.telbevel.valberel.ui.screens.hawala.viewmodel

import androidx.compose.runtime.Immutable

import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDate

/**
 * Tells Compose an instance never changes after creation, so each update must be a new copy.
 */
@Immutable
data class HawalaDetailUiState(
    val hawalaListState: RequestState<ImmutableList<HawalaModelToDisplay>> = RequestState.Loading,
    val searchQuery: String ="",
    val isManualEntry:Boolean = false,
    val selectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    val customStartDate: LocalDate? = null,
    val customEndDate: LocalDate? = null,
    val filteredHawalaList: ImmutableList<HawalaModelToDisplay> = persistentListOf(),
    val partyAmount:Double = 0.0

)
