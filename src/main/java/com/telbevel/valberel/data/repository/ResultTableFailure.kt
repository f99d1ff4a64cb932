package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal failure for the results stream.
 * Emits a generic error message; the throwable is ignored.
 */
internal suspend fun FlowCollector<RequestState<Result>>.emitResultTableFailure(
    throwable: Throwable
) {
    // Cause details are dropped, so every exception gives collectors the same error text.
    emit(RequestState.Error("Failed to load data"))
}
