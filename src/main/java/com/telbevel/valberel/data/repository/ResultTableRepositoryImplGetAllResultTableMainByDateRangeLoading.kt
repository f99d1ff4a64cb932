/*
 * Sends the loading state, which carries no data, to the flow's collector from inside a collector
 * scope.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitAllResultTableMainByDateRangeLoading() {
    emit(RequestState.Loading)
}
