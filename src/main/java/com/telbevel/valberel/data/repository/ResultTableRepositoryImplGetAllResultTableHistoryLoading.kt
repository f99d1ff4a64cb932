/*
 * Emits a single RequestState.Loading into a flow collector of ResultWithBazaarInfo lists and
 * nothing else.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

internal suspend fun kotlinx.coroutines.flow.FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitHistoryLoading() {
    emit(RequestState.Loading)
}
