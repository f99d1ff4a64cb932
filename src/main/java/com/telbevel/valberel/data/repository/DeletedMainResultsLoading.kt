package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the initial loading state for main-deleted-results stream.
 */
private suspend fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitDeletedMainLoading() {
    // Emitted before any data, so collectors have a state to show while the first result is
    // pending.
    emit(RequestState.Loading)
}
