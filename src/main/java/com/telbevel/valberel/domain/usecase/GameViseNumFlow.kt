/*
 * Adapts a stream of transaction request states into a stream of per-game number states. Each
 * collect call starts a fresh collection of the upstream flow and hands every value to a new
 * GameViseNumFlowCollector built from the same use case and info.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.GameViseNum
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameViseNumFlow(
    private val flow: Flow<RequestState<List<TransactionSlave>>>,
    private val useCase: TransactionListUseCase,
    private val info: ResultWithBazaarInfo
) : Flow<RequestState<List<GameViseNum>>> {

    override suspend fun collect(
        collector: FlowCollector<RequestState<List<GameViseNum>>>
    ) {

        flow.collect(
            GameViseNumFlowCollector(
                collector = collector,
                useCase = useCase,
                info = info
            )
        )

    }
}
