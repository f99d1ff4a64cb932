/*
 * Converts each untyped upstream request state into a TransactionListShow list state and emits it
 * downstream, one output per input. Success values go to buildTransactionList with the use case
 * and result. Error is rebuilt with its message, and Idle and Loading are passed on unchanged.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.FlowCollector

class TransactionListFlowCollector(
    private val collector: FlowCollector<RequestState<List<TransactionListShow>>>,
    private val useCase: TransactionListUseCase,
    private val result: Result
) : FlowCollector<RequestState<*>> {

    override suspend fun emit(
        value: RequestState<*>
    )  {

        val state = when (value) {

            is RequestState.Success -> {

                // Because of type erasure this cast is not checked at runtime, and the Success
                // payload is treated as a list of TransactionSlave.
                @Suppress("UNCHECKED_CAST")
                buildTransactionList(
                    value as RequestState<List<TransactionSlave>>,
                    useCase,
                    result
                )

            }

            is RequestState.Error ->
                RequestState.Error(value.message)

            RequestState.Idle ->
                RequestState.Idle

            RequestState.Loading ->
                RequestState.Loading
        }

        collector.emit(state)

    }
}
