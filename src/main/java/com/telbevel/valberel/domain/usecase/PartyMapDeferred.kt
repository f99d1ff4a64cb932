/*
 * Fetches Party records for the given ids from the use case's party repository, keyed by partyID,
 * with the last duplicate winning.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Party

suspend fun partyMapDeferred(
    useCase: TransactionListUseCase,
    partyIds: List<String>
): Map<String, Party> =
    useCase.partyRepository.getPartiesByIds(partyIds)
        .associateBy { it.partyID }
