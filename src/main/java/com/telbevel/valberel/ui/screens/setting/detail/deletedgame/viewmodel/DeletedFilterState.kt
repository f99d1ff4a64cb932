/*
 * Carries the search text, the time period and optional custom dates, which toQueryParams and
 * toState turn into query parameters and screen state.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel

import com.telbevel.valberel.domain.model.TimePeriod
import kotlinx.datetime.LocalDate

internal data class DeletedFilterState(
    val searchQuery: String = "",
    val selectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    val customStartDate: LocalDate? = null,
    val customEndDate: LocalDate? = null,
)
