/*
 * Suspends until the collector accepts a single RequestState.Loading for a list of
 * TransactionSlave values.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitLoadingState(emit: FlowCollector<RequestState<List<TransactionSlave>>>) {
    emit.emit(RequestState.Loading)
}
