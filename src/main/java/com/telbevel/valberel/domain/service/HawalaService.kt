/*
 * Builds hawala views off the main thread: a per-party net total report and a display list of
 * hawala rows with balances. Both methods do their work on Dispatchers.Default and keep no state
 * between calls, so they need no call order. Whether party ID "1" is on either side decides the
 * sign of each amount. With a selected party, display balances come from replaying all hawalas
 * oldest first; without one, they come from a running total over the shown rows, newest first.
 */
package com.telbevel.valberel.domain.service

import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaModelToDisplay
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
class HawalaService {

    suspend fun calculateHawalaReport(
        hawalas: List<Hawala>,
        partiesWithGameInfo: Map<String, PartyWithGameInfo>
    ): List<PartyReportModel> {
        return withContext(Dispatchers.Default) {
            // Adds delta to the entry keyed by partyID and creates the entry the first time a
            // party appears, so a party in several hawalas ends up with one summed row.
            fun addToReport(
                map: MutableMap<String, PartyReportModel>,
                party: PartyWithGameInfo,
                delta: Double
            ) {
                val existing = map[party.party.partyID]
                map[party.party.partyID] = if (existing == null) {
                    PartyReportModel(party, delta)
                } else {
                    existing.copy(amount = existing.amount + delta)
                }
            }

            val reportMap =
                mutableMapOf<String, PartyReportModel>()

            hawalas.forEach { hawala ->
                val hawalaAmount = hawala.amount ?: return@forEach
                val fromParty = partiesWithGameInfo[hawala.fromPartyID]
                val toParty = partiesWithGameInfo[hawala.toPartyID]
                val isGameInvolved = hawala.fromPartyID == "1" || hawala.toPartyID == "1"
                val isMeInvolved = hawala.fromPartyID == "2" || hawala.toPartyID == "2"

                if (fromParty == null || toParty == null) return@forEach
                // Game transactions move the amount in the opposite direction
                if (isGameInvolved) {
                    addToReport(reportMap, fromParty, -hawalaAmount)
                    addToReport(reportMap, toParty, hawalaAmount)
                } else {
                    // For 100 from A to B this gives A +100 and B -100; the branch above gives the
                    // reverse signs.
                    addToReport(reportMap, fromParty, hawalaAmount)
                    addToReport(reportMap, toParty, -hawalaAmount)
                }
            }

            // mutableMapOf keeps insertion order, so parties are listed in the order they first
            // appear.
            reportMap.values.toList()
        }
    }

    suspend fun processHawalaList(
        hawalas: List<Hawala>,
        allHawalas: List<Hawala>,
        parties: Map<String, Party>,
        manualOnly: Boolean,
        selectedPartyID: String
    ): ImmutableList<HawalaModelToDisplay> {
        return withContext(Dispatchers.Default) {
            if (hawalas.isEmpty()) return@withContext persistentListOf()

            val balanceMap = if (selectedPartyID.isNotBlank()) {
                // Replays the full history, not just the shown rows, oldest first. Null dates sort
                // first, and equal dates fall back to hawalaID so the running totals come out the
                // same on every call.
                val sortedAll = allHawalas.sortedWith(
                    compareBy({ it.hawalaDate?.toEpochMilliseconds() ?: Long.MIN_VALUE }, { it.hawalaID })
                )

                val runningBalances = mutableMapOf<String, Pair<Double, Double>>()
                var running = 0.0
                sortedAll.forEach { h ->
                    val f = h.fromPartyID
                    val t = h.toPartyID
                    val amt = h.amount ?: 0.0
                    var effect = 0.0
                    if (f == "1" || t == "1") {
                        // Game: selectedParty pays (fromPartyID) -> selectedParty balance decreases (-amount)
                        effect = if (selectedPartyID == f) -amt else amt
                    } else {
                        // Normal: selectedParty pays (fromPartyID) -> selectedParty balance increases (+amount)
                        effect = if (selectedPartyID == f) amt else -amt
                    }
                    val before = running
                    running += effect
                    val after = running
                    // Stores the selected party's balance before and after each hawala, e.g.
                    // effects +100 then -30 store (0, 100) and (100, 70).
                    runningBalances[h.hawalaID] = before to after
                }
                runningBalances
            } else {
                null
            }

            // Rows are shown newest first, with null dates last.
            val sortedDesc = hawalas.sortedWith(
                compareByDescending<Hawala> { it.hawalaDate?.toEpochMilliseconds() ?: Long.MIN_VALUE }
                    .thenByDescending { it.hawalaID }
            )

            var overallRunning = 0.0
            val hawalaModelList = sortedDesc.map { hawala ->
                val fromPartyID = hawala.fromPartyID
                val toPartyID = hawala.toPartyID
                val amt = hawala.amount ?: 0.0
                val isGameParty = fromPartyID == "1" || toPartyID == "1"
                // The shown amount uses the same sign rule as the replay above; with no selected
                // party it is the raw amount.
                val amountForNetAmount = if (selectedPartyID.isNotBlank()) {
                    if (isGameParty) {
                        if (selectedPartyID == fromPartyID) -amt else amt
                    } else {
                        if (selectedPartyID == fromPartyID) amt else -amt
                    }
                } else {
                    amt
                }

                val (before, after) = if (balanceMap != null) {
                    // A hawala ID that is absent from allHawalas shows zero before and after.
                    balanceMap[hawala.hawalaID] ?: (0.0 to 0.0)
                } else {
                    // The total starts at zero on the newest row and subtracts each amount going
                    // back, so amounts 100 then 30 give (0, -100) and then (-100, -130).
                    val b = overallRunning
                    overallRunning -= amountForNetAmount
                    val a = overallRunning
                    b to a
                }

                HawalaModelToDisplay(
                    hawalaId = hawala.hawalaID,
                    fromParty = parties[hawala.fromPartyID],
                    toParty = parties[hawala.toPartyID],
                    amount = amountForNetAmount,
                    balance = after,
                    pevBalance = before,
                    isManual = hawala.isManualEntry ?: 0,
                    description = hawala.description,
                    createdAt = hawala.hawalaDate,
                )
            }.filter { model ->
                if (manualOnly) {
                    // Filtering runs after the balances are computed, so manual rows keep balances
                    // that still include the rows dropped here.
                    model.isManual == 1
                } else {
                    true
                }
            }.toImmutableList()

            hawalaModelList
        }
    }
}
