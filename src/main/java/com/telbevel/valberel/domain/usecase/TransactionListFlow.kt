/*
 * Wraps an untyped stream of request states as a stream of TransactionListShow list states. Each
 * collect call collects the upstream flow once through a new TransactionListFlowCollector that
 * shares this flow's use case and result.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionListFlow(
    private val flow: Flow<RequestState<*>>,
    private val useCase: TransactionListUseCase,
    private val result: Result
) : Flow<RequestState<List<TransactionListShow>>> {

    override suspend fun collect(
        collector: FlowCollector<RequestState<List<TransactionListShow>>>
    ) {

        flow.collect(
            TransactionListFlowCollector(
                collector = collector,
                useCase = useCase,
                result = result
            )
        )

    }
}
