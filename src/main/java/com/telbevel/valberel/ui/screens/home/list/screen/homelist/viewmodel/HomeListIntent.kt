/*
 * Lists every action the home list view model accepts, as a sealed set: result changes, plus two
 * parallel filter sets, one Main-prefixed and one unprefixed, each setting a time period, a search
 * query or custom start and end dates.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.TimePeriod
import kotlinx.datetime.LocalDate

sealed interface HomeListIntent {
    data class InsertResult(val result: Result) : HomeListIntent
    data class UpdateResult(val result: Result) : HomeListIntent
    /**
     * Delete and recall take ResultWithBazaarInfo, while insert and update take a plain Result.
     */
    data class DeleteResult(val result: ResultWithBazaarInfo) : HomeListIntent
    data class RecallResult(val result: ResultWithBazaarInfo) : HomeListIntent
    data class UpdateTimePeriod(val period: TimePeriod) : HomeListIntent
    data class Search(val query: String) : HomeListIntent
    data class UpdateCustomDateRange(val startDate: LocalDate, val endDate: LocalDate) : HomeListIntent
    // Main tab filtering update intents
    data class MainUpdateTimePeriod(val period: TimePeriod) : HomeListIntent
    data class MainUpdateCustomDateRange(val startDate: LocalDate, val endDate: LocalDate) : HomeListIntent
    // Main tab search intent
    data class MainSearch(val query: String) : HomeListIntent
}
