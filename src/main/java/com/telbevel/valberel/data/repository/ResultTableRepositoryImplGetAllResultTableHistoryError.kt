/*
 * Emits one RequestState.Error with a fixed "Failed to load data" message into a
 * ResultWithBazaarInfo list collector.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

internal suspend fun kotlinx.coroutines.flow.FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitHistoryError() {
    emit(RequestState.Error("Failed to load data"))
}
