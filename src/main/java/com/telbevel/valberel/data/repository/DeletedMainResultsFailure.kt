package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal failure for main-deleted-results stream.
 * Emits a generic error message; the throwable is ignored.
 */
internal suspend fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitDeletedMainFailure(
    throwable: Throwable
) {
    // The throwable never reaches collectors; any failure becomes the same message, distinct from
    // the empty-data "Data not found" error.
    emit(RequestState.Error("Failed to load data"))
}
