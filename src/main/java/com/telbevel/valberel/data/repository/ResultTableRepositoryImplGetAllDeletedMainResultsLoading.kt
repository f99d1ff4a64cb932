/*
 * Emits one RequestState.Loading into a flow collector of ResultWithBazaarInfo lists; the
 * extension is private to this file.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

private suspend fun kotlinx.coroutines.flow.FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitDeletedMainLoading() {
    emit(RequestState.Loading)
}
