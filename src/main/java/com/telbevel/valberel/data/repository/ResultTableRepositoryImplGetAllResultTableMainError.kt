/*
 * Sends one error state with a fixed message to the flow's collector; being suspend, it needs a
 * collector scope.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitAllResultTableMainFailure() {
    emit(RequestState.Error("Failed to load data"))
}
