package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal failure for history-deleted-results stream.
 * Emits a generic error message; the throwable is ignored.
 */
internal suspend fun FlowCollector<RequestState<List<ResultWithBazaarInfo>>>.emitDeletedHistoryFailure(
    throwable: Throwable
) {
    // The message is fixed, so every failure cause reaches collectors the same way and nothing
    // from the exception is shown to the user.
    emit(RequestState.Error("Failed to load data"))
}
