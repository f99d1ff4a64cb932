package com.telbevel.valberel.domain.service

import com.telbevel.valberel.domain.local.model.LedgerBalance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Service for performing report-related calculations.
 */
@Factory
class ReportCalculationService {

    /**
     * Calculates net amounts for each party from ledgers.
     * Net amount = (total where the party is the sender) - (total where the party is the receiver)
     */
    suspend fun calculatePartyNetAmounts(
        ledgers: List<LedgerBalance>
    ): Map<String, Double> = withContext(Dispatchers.Default) {
        // Sums are keyed by party ID; a null amount counts as 0.0, so such ledgers still add their
        // parties to the result.
        val receivedFrom = mutableMapOf<String, Double>()
        val paidTo = mutableMapOf<String, Double>()

        for (ledger in ledgers) {
            val ledgerAmount = ledger.amount ?: 0.0

            // Total per party as receiver
            receivedFrom[ledger.toPartyID] =
                (receivedFrom[ledger.toPartyID] ?: 0.0) + ledgerAmount

            // Total per party as sender
            paidTo[ledger.fromPartyID] =
                (paidTo[ledger.fromPartyID] ?: 0.0) + ledgerAmount
        }

        // Calculate final amounts for all parties involved
        val allParties = receivedFrom.keys + paidTo.keys

        // Every party seen as sender or receiver gets an entry; e.g. A→B 100 and B→A 30 give A =
        // 70, B = -70.
        allParties.associateWith { partyId ->
            val totalInward = paidTo[partyId] ?: 0.0
            val totalOutward = receivedFrom[partyId] ?: 0.0

            // Positive means the party sent more than it received; a ledger whose two party IDs
            // match nets to zero.
            totalInward - totalOutward
        }
    }

    /**
     * Groups ledgers by other party with transaction type.
     * Separates normal transactions from commission transactions.
     */
    suspend fun groupLedgersByOtherPartyWithType(
        ledgers: List<LedgerBalance>,
        partyId: String
    ): Map<Pair<String, Int>, Double> = withContext(Dispatchers.Default) {
        // Triple of (other party, type, signed amount); ledgers not involving the party are skipped
        val processedLedgers = ledgers.mapNotNull { ledger ->
            val (otherPartyId, netAmount) = when (partyId) {
                // When fromPartyID and toPartyID both equal partyId, this first branch wins, so a
                // self-ledger counts as positive.
                ledger.fromPartyID -> ledger.toPartyID to (ledger.amount ?: 0.0)
                ledger.toPartyID -> ledger.fromPartyID to -(ledger.amount ?: 0.0)
                else -> return@mapNotNull null
            }

            // Either commission flag equal to 1 puts the ledger in type 1; any other value,
            // including null, gives type 0.
            val type = if (ledger.isCommission == 1 || ledger.isTPCommission == 1) 1 else 0
            Triple(otherPartyId, type, netAmount)
        }

        // Each (other party, type) key holds the signed sum; parties with no matching ledgers get
        // no entry.
        processedLedgers
            .groupBy { Pair(it.first, it.second) }
            .mapValues { (_, entries) ->
                entries.sumOf { it.third }
            }
    }
}
