/*
 * buildTransactionList turns a successful list of transaction slaves into display rows. It loads
 * each distinct referenced transaction, number and party concurrently in three coroutines,
 * collects them into id-keyed maps, then hands the slaves and maps to
 * service.prepareTransactionList and wraps the output in RequestState.Success.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun buildTransactionList(
    state: RequestState<List<TransactionSlave>>,
    useCase: TransactionListUseCase,
    result: Result
): RequestState.Success<List<TransactionListShow>> = coroutineScope {

    // Callers must pass a Success state; any other RequestState makes this cast throw.
    val slaveList = (state as RequestState.Success<List<TransactionSlave>>).data

    // Ids are deduplicated so each record is fetched once, e.g. three slaves sharing one
    // transaction cause a single lookup.
    val transactionIds = slaveList.map { it.transactionId }.distinct()
    val numberIds = slaveList.map { it.numberId }.distinct()
    val partyIds = slaveList.map { it.partyId }.distinct()

    // The three lookups run as sibling coroutines in coroutineScope, so a failure in one cancels
    // the others and propagates out of this function.
    val transactionDeferred = async {
        val map = mutableMapOf<String, Transaction>()
        transactionIds.forEach { id ->
            useCase.transactionRepository.getTransactionBytId(id)?.let {
                // A live transaction of a hidden (deleted) result is shown as deleted; the result
                // keeps no deletion time, so the transaction's own time stays.
                map[id] = if (result.isActive == 0 && it.isDelete == 0) {
                    it.copy(isDelete = 1)
                } else it
            }
        }
        map
    }

    val numberDeferred = async {
        buildMap {
            numberIds.forEach { id ->
                useCase.numberRepository.getNumberTableById(id)?.let {
                    // Ids whose lookup returns null are left out of the map.
                    put(id, it)
                }
            }
        }
    }

    val partyDeferred = async {
        buildMap {
            partyIds.forEach { id ->
                useCase.partyRepository.getPartyWithGameById(id)?.party?.let {
                    put(id, it)
                }
            }
        }
    }

    // The maps are awaited in order, so this call waits for all three lookups to finish.
    RequestState.Success(
        useCase.service.prepareTransactionList(
            slaveList,
            transactionDeferred.await(),
            numberDeferred.await(),
            partyDeferred.await()
        )
    )
}
