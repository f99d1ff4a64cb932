/*
 * Sealed set of user intents for the hawala detail screen, each case carrying its own data: a
 * manual-entry flag, search text, a hawala to add or delete, a time period, or a date range.
 */
package com.telbevel.valberel.ui.screens.hawala.viewmodel

import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.model.TimePeriod

import kotlinx.datetime.LocalDate

sealed class HawalaDetailUiIntent {

    data class FetchHawalas(val isManualEntry: Boolean):HawalaDetailUiIntent()

    data class Search(val query: String): HawalaDetailUiIntent()

    data class AddHawala(val hawala: Hawala): HawalaDetailUiIntent()

    data object ResetHawala : HawalaDetailUiIntent()

    data class DeleteHawala(val hawala: Hawala):HawalaDetailUiIntent()

    data class UpdateTimePeriod(val period: TimePeriod): HawalaDetailUiIntent()

    /**
     * Both dates are nullable, so a range can be sent with only one end chosen.
     */
    data class UpdateCustomDateRange(val startDate: LocalDate?, val endDate: LocalDate?): HawalaDetailUiIntent()

    data class UpdateManualEntry(val isManual: Boolean): HawalaDetailUiIntent()


}
