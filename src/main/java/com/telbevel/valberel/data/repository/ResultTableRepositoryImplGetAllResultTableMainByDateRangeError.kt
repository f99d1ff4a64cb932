/*
 * Sends a single error state with a fixed message to the flow's collector, so it must run inside a
 * collector scope.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitAllResultTableMainByDateRangeFailure() {
    emit(RequestState.Error("Failed to load data"))
}
