package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

import com.telbevel.valberel.domain.model.TimePeriod
import kotlinx.datetime.LocalDate

/**
 * Holds the history filter: a time period that defaults to this month, a search text, and optional
 * custom start and end dates.
 */
data class HistoryFilterState(
    val selectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    val searchQuery: String = "",
    val customStartDate: LocalDate? = null,
    val customEndDate: LocalDate? = null,
)
