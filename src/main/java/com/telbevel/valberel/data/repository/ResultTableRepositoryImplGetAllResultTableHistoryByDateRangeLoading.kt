/*
 * Emits RequestState.Loading once into a collector of ResultWithBazaarInfo lists, with nothing
 * emitted before or after it.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

internal suspend fun kotlinx.coroutines.flow.FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitDateRangeLoading() {
    emit(RequestState.Loading)
}
