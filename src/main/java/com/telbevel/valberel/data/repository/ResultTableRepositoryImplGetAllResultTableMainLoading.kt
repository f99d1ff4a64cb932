/*
 * Sends the loading state, which holds no data, to the collector of the enclosing flow.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitAllResultTableMainLoading() {
    emit(RequestState.Loading)
}
