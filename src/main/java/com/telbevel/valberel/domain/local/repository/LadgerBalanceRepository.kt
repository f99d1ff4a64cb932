/*
 * Declares ledger balance storage calls. Inserts are batch only and return a List<Long>. Deletes
 * target one tSlaveId, a list of them, or a result id. Reads filter by date range plus commission,
 * by commission alone, or by result ids, optionally narrowed to one party. The
 * result-ids-and-party query exists both as a one-shot suspend call and as a plain Flow without
 * RequestState.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.local.model.LedgerPartyAmount
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface LadgerBalanceRepository {
    suspend fun insertAllLadgerBalance(balances: List<LedgerBalance>): List<Long>
    suspend fun deleteLadgerBalanceByTSlaveID(tSlaveId: String): Int

    suspend fun deleteLadgerBalanceByTSlaveIDs(tSlaveIds: List<String>): Int

    /**
     * Returns LedgerPartyAmount rows rather than LedgerBalance, keyed by a single partyId.
     */
    suspend fun getLedgerFromToAmount(partyId: String): List<LedgerPartyAmount>

    suspend fun deleteDeclaredLedgerByResult(resultId: String): Int

    fun getLadgerBalancesByDateRange(
        startDate: Long,
        endDate: Long,
        commission: Int
    ): Flow<RequestState<List<LedgerBalance>>>

    fun getAllLadgerBalancesByCommission(commission: Int): Flow<RequestState<List<LedgerBalance>>>

    suspend fun getLadgerBalancesByResultIds(resultIds: List<String>): List<LedgerBalance>

    suspend fun getLadgerBalancesByResultIdsAndParty(resultIds: List<String>, partyId: String): List<LedgerBalance>

    fun getLadgerBalancesFlowByResultIdsAndParty(resultIds: List<String>, partyId: String): Flow<List<LedgerBalance>>
}
