/*
 * Maps each incoming filter state to its selected period, and every read of this property builds a
 * new mapped flow.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

import com.telbevel.valberel.domain.model.TimePeriod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal inline val Flow<HistoryFilterState>.resultsTimePeriod: Flow<TimePeriod>
    get() = this.map { it.selectedTimePeriod }
