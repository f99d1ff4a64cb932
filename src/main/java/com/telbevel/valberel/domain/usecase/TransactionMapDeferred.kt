/*
 * Fetches transactions for the given ids within one result and keys them by transactionID.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.Transaction

suspend fun transactionMapDeferred(
    useCase: TransactionListUseCase,
    transactionIds: List<String>, result: Result
): Map<String, Transaction> {
    // Only result.resultID reaches the repository, so no other field of Result affects the query.
    return useCase.transactionRepository.getTransactionsByIds(transactionIds, result.resultID)
        .associateBy { it.transactionID }
}
