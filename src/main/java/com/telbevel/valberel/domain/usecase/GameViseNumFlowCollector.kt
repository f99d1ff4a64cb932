/*
 * Maps each upstream request state to a GameViseNum state and passes it downstream. For Success
 * values, it keeps only rows whose isDelete is 0 and looks up the game for each distinct party id
 * through the party repository. It then passes the rows, the party-to-game map and info to
 * service.prepareGameViseNum. Error values are rebuilt with the same message, and Idle and Loading
 * are passed on as they are.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.GameViseNum
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.FlowCollector

class GameViseNumFlowCollector(
    private val collector: FlowCollector<RequestState<List<GameViseNum>>>,
    private val useCase: TransactionListUseCase,
    private val info: ResultWithBazaarInfo
) : FlowCollector<RequestState<List<TransactionSlave>>> {

    override suspend fun emit(
        value: RequestState<List<TransactionSlave>>
    ) {

        val result = when (value) {

            is RequestState.Success -> {

                // Only rows with isDelete equal to 0 count. For party ids [3, 3, 5] with isDelete
                // [0, 0, 1], this keeps the two party-3 rows, so party 3 is looked up once after
                // distinct.
                val transactionList =
                    value.data.filter { it.isDelete == 0 }

                // An empty remaining list yields an Error instead of a Success, including when
                // every row was deleted.
                if (transactionList.isEmpty()) {

                    RequestState.Error("No data found")

                } else {

                    // party id -> its game, for parties that have one
                    val result = transactionList
                        .map { transaction -> transaction.partyId }
                        .distinct()
                        .mapNotNull { partyId ->

                            val partyGame =
                                useCase.partyRepository
                                    .getPartyWithGameById(partyId)
                                    ?.partyGame

                            if (partyGame != null)
                                partyId to partyGame
                            else
                                null
                        }.toMap()

                    RequestState.Success(
                        useCase.service.prepareGameViseNum(
                            transactionList,
                            result,
                            info
                        )
                    )
                }
            }

            is RequestState.Error ->
                RequestState.Error(value.message)

            RequestState.Idle ->
                RequestState.Idle

            RequestState.Loading ->
                RequestState.Loading
        }

        // Exactly one state is emitted for each upstream value, in upstream order.
        collector.emit(result)
    }
}
