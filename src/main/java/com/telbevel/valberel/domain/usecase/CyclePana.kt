/*
 * Builds number-check book entries for a cycle pana: loads NumberTBL rows by game ID, derives the
 * cycle from chars, then fills entries with amount and rate.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.GameRate
import com.telbevel.valberel.domain.local.model.NumCheckBook

private suspend fun AddTransactionUseCase.getCyclePanaBooks(
    chars: String,
    amount: Double,
    gameRate: GameRate
): List<NumCheckBook> {
    // Matching first and last chars, or empty chars (both null), select games 3 and 4; otherwise
    // games 2 and 3.
    val query =
        if (chars.firstOrNull() == chars.lastOrNull()) {
            "SELECT * FROM NumberTBL WHERE GameID = 3 OR GameID = 4"
        } else {
            "SELECT * FROM NumberTBL WHERE GameID = 2 OR GameID = 3"
        }
    val numberTables = numberTableRepo.getNumberTableListByQuery(query)
    val panaCycle = service.getPanaCycle(chars, numberTables)
    return service.fillNumCheckBookArray(panaCycle, amount, gameRate)
}
