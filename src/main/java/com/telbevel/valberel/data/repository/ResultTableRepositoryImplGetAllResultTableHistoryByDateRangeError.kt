/*
 * Emits one RequestState.Error with the same fixed failure message into a flow collector of
 * ResultWithBazaarInfo lists.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

internal suspend fun kotlinx.coroutines.flow.FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitDateRangeError() {
    emit(RequestState.Error("Failed to load data"))
}
