/*
 * Fetches GameNumber records for the given ids through the use case's number repository and
 * indexes them by id.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.GameNumber

suspend fun numberMapDeferred(
    useCase: TransactionListUseCase,
    numberIds: List<Int>
): Map<Int, GameNumber> {
    // With associateBy, the last record wins when two share an id.
    return useCase.numberRepository.getNumbersByIds(numberIds)
        .associateBy { it.id }
}
