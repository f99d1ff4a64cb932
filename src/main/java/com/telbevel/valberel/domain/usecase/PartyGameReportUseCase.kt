/*
 * Builds one party's report over several games. It reads the results, then the party's transaction
 * lines on them, then the transaction headers of those lines. These are joined into one
 * TransactionShow per transaction, grouped per game in the caller's id order. getReport emits
 * Loading, then Success or Error, all on Dispatchers.Default. getLiveAmount instead sums the
 * party's ledger rows each time they change.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.ResultWithTransactions
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.ResultTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance per injection; the class holds no state besides its repositories.
 */
@Factory
class PartyGameReportUseCase(
    private val resultRepo: ResultTableRepository,
    private val transactionSlaveRepo: TransactionSlaveTableRepository,
    private val transactionRepo: TransactionTableRepository,
    private val ledgerRepo: LadgerBalanceRepository,
) {

    /**
     * One party's transactions on the given games (comma-joined result ids), one entry per game
     * in the order the ids are given.
     */
    fun getReport(resultIds: String, partyId: String): Flow<RequestState<List<ResultWithTransactions>>> =
        flow {
            // Loading is emitted before any repository read. Any exception thrown later in the
            // block reaches catch and becomes Error with its message.
            emit(RequestState.Loading)
            // Ids are trimmed and blanks dropped, so "r1, r2,,r3" gives [r1, r2, r3]. An empty
            // string gives an empty list and an empty report.
            val ids = resultIds.toIdList()
            // Keyed by resultID for the final lookup; an id with no result row is dropped there.
            val results = resultRepo.getResultsByIds(ids).associateBy { it.resultID }
            // All the party's lines on these games are read in one call and grouped by
            // transaction. The group keys are the only transactions loaded next.
            val slavesByTransaction = transactionSlaveRepo
                .getTransactionSlavesByPartyAndResults(partyId, ids)
                .groupBy { it.transactionId }
            // Only headers that have at least one of the party's lines on these games are fetched.
            val transactions = transactionRepo.getTransactionsByIds(slavesByTransaction.keys.toList())

            // Each header becomes a (resultID, show) pair, and the pairs are then grouped by the
            // header's resultID. A header with no grouped lines is skipped.
            val showsByResult = transactions.mapNotNull { tran ->
                val slaves = slavesByTransaction[tran.transactionID] ?: return@mapNotNull null
                // As in the transaction list: only the live lines count, unless all are deleted.
                val lines = if (slaves.all { it.isDelete == 1 }) slaves else slaves.filter { it.isDelete == 0 }
                // lines is non-empty whenever every isDelete is 0 or 1. Lagai, amount, rate and
                // date come from the first line only, so a transaction shows one bet however many
                // numbers it has.
                val first = lines.first()
                // The numbers are trimmed and joined with commas, so lines " 123" and "456" give
                // "123,456".
                tran.resultID to TransactionShow(
                    tId = tran.transactionID,
                    partyID = tran.partyID,
                    gameName = tran.gameName,
                    numbers = lines.joinToString(",") { it.number.trim() },
                    lagai = first.isLagai ?: 0,
                    amount = first.bettingAmount ?: 0.0,
                    rate = first.bettingRate ?: 0.0,
                    tDate = first.tSlaveDate,
                    isEdit = tran.isEdit ?: 0,
                    isDelete = tran.isDelete,
                    deletedTime = tran.deleteTime,
                    originalNumber = tran.originalNumber,
                    deviceID = tran.deviceID,
                )
            }.groupBy({ it.first }, { it.second })

            // Walking ids rather than results keeps the caller's order: [r2, r1] puts r2 first,
            // and an id listed twice appears twice. Within a game, shows are sorted newest tDate
            // first with null dates last, then numbered from 1. For dates 10:00 and 12:00, the
            // 12:00 show gets serialNo 1.
            val report = ids.mapNotNull { id ->
                results[id]?.let { result ->
                    ResultWithTransactions(
                        result = result,
                        transactions = (showsByResult[id] ?: emptyList())
                            .sortedByDescending { it.tDate }
                            .mapIndexed { index, show -> show.copy(serialNo = index + 1) },
                    )
                }
            }
            // A game on which the party has no transactions still appears, with an empty list.
            emit(RequestState.Success(report))
        }
            .catch { emit(RequestState.Error(it.message ?: "Failed to load data")) }
            .flowOn(Dispatchers.Default)

    /**
     * The party's net amount on the given games, kept current as ledger rows change: what it paid
     * minus what it received, as in ReportCalculationService.calculatePartyNetAmounts.
     */
    fun getLiveAmount(resultIds: String, partyId: String): Flow<Double> =
        ledgerRepo.getLadgerBalancesFlowByResultIdsAndParty(resultIds.toIdList(), partyId)
            .map { ledgers ->
                ledgers.sumOf { ledger ->
                    val amount = ledger.amount ?: 0.0
                    (if (ledger.fromPartyID == partyId) amount else 0.0) -
                        (if (ledger.toPartyID == partyId) amount else 0.0)
                }
            }
}
