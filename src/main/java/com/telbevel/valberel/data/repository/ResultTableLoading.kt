package com.telbevel.valberel.data.repository

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the initial loading state for the results stream.
 */
internal suspend fun FlowCollector<RequestState<Result>>.emitResultTableLoading() {
    // Collectors see Loading first, before any Success or Error is emitted.
    emit(RequestState.Loading)
}
