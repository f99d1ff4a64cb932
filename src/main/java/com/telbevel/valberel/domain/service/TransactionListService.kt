/*
 * Turns raw transaction slave rows into display lists and into the money figures derived from
 * them: party-grouped transaction lists, a betting amount breakdown, ledger entries with a
 * commission split, netted hawala entries, and per-number totals grouped into game lists. Each
 * suspend function moves its work onto Dispatchers.Default and builds new objects from the lists
 * and maps it is given, with no state kept between calls. calculateLedgerEntries builds its rows
 * through createLedger, and uses "1" as the counterparty ID that calculateHawalaEntries later
 * filters on.
 */
package com.telbevel.valberel.domain.service

import com.telbevel.valberel.domain.local.model.AmountBreakdown
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.local.model.GameViseNum
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.local.model.LedgerPartyAmount
import com.telbevel.valberel.domain.local.model.NumberBox
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.PartyKey
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.util.date.DateConverters
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Domain service for transaction list operations.
 * Contains business logic for preparing transaction display data,
 * building ledger entries, and performing financial calculations.
 */
@Factory
class TransactionListService {

    /**
     * Prepares transaction list for display by grouping slaves by transaction
     * and then organizing transactions by party.
     */
    suspend fun prepareTransactionList(
        tSlaves: List<TransactionSlave>,
        transactionsMap: Map<String, Transaction>,
        numberMap: Map<Int, GameNumber>,
        partyMap: Map<String, Party?>
    ): List<TransactionListShow> = withContext(Dispatchers.Default) {

        // Step 1: Group by transactionId and create TransactionShow
        val transactionShows = tSlaves
            .groupBy { it.transactionId }
            .mapNotNull { (tId, slaves) ->
                transactionsMap[tId]?.let { tran ->
                    val slave = slaves.first()

                    // Keep all slaves only when every one is deleted, otherwise only the active ones
                    val allDeleted = slaves.all { it.isDelete == 1 }
                    // Only an isDelete value of exactly 0 counts as active here, so a group that
                    // mixes other values is reduced to its 0 rows.
                    val effectiveSlaves = if (allDeleted) slaves else slaves.filter { it.isDelete == 0 }

                    // The last remaining slave supplies the fallback number
                    val lastSlave = effectiveSlaves.lastOrNull()
                    // A slave whose numberId is missing from numberMap still adds a slot, so the
                    // result can look like "12,,34".
                    val concatenatedNumbers = effectiveSlaves.joinToString(",") { s ->
                        numberMap[s.numberId]?.number?.trim() ?: ""
                    }

                    // The fallback applies only when the transaction's own originalNumber is
                    // empty, and it uses the last effective slave, not the first.
                    val resolvedOriginalNumber = tran.originalNumber.ifEmpty {
                        lastSlave?.let { numberMap[it.numberId]?.number?.trim() } ?: ""
                    }

                    // lagai, amount and rate come from the first slave of the unfiltered group,
                    // which may be a deleted one; any of the !! fields being null throws here.
                    // serialNo 0 is overwritten in step 2.
                    TransactionShow(
                        tId = tId,
                        partyID = tran.partyID,
                        serialNo = 0,
                        gameName = tran.gameName,
                        numbers = concatenatedNumbers,
                        lagai = slave.isLagai!!,
                        amount = slave.bettingAmount!!,
                        rate = slave.bettingRate!!,
                        tDate = slave.tSlaveDate,
                        isEdit = tran.isEdit!!,
                        isDelete = tran.isDelete,
                        deletedTime = tran.deleteTime,
                        originalNumber = resolvedOriginalNumber,
                        deviceID = tran.deviceID,
                    )
                }
            }

        // Step 2: Group TransactionShow by partyID and sort/build final list
        transactionShows.groupBy { it.partyID }
            .map { (payID, transactions) ->
                val latestTranInfo = transactions.last()

                // Sort transactions by date (latest first) with deleted ones at the end,
                // then assign serial numbers (1, 2, 3...)
                val sortedTransactions = transactions.sortedWith(
                    compareBy<TransactionShow> { it.isDelete != 0 }
                        .thenByDescending { it.tDate ?: Instant.fromEpochMilliseconds(0) }
                ).mapIndexed { index, show ->
                    show.copy(serialNo = index + 1)
                }

                // isEdit, deletedTime and deviceID come from the last transaction in grouping
                // order (first appearance of each transactionId in tSlaves), not from the sorted
                // list. In that sort, a null tDate counts as epoch zero, so it lands last among
                // its group.
                TransactionListShow(
                    partyName = partyMap[payID]?.partyName ?: "",
                    partyID = payID,
                    isEdit = latestTranInfo.isEdit,
                    isDelete = if (transactions.all { it.isDelete == 1 }) 1 else 0,
                    deletedTime = latestTranInfo.deletedTime,
                    deviceID = latestTranInfo.deviceID,
                    arrTransactionShow = sortedTransactions.toPersistentList(),
                )
            }
    }

    /**
     * Calculates betting amount breakdown for a transaction.
     * Returns the bhav amount, the patna amount and their total.
     */
    suspend fun calculateAmountBreakdown(
        tSlaves: List<TransactionSlave>,
        transactionPoints: Map<String, Double>,

        number: String
    ): AmountBreakdown = withContext(Dispatchers.Default) {
        // An empty list returns all zeros without touching the point map.
        if (tSlaves.isEmpty()) return@withContext AmountBreakdown(0.0, 0.0, 0.0)

        // "Price" totals use the point-scaled amount and "Amount" totals the raw amount; "main" is
        // for slaves whose number equals the argument and "patna" for all others.
        var mainBhavPrice = 0.0
        var mainBhavAmount = 0.0
        var patnaBhavPrice = 0.0
        var patnaBhavAmount = 0.0

        // Sum signed amounts, split by whether the slave is on the given number
        for (slave in tSlaves) {
            val baseAmount = slave.bettingAmount ?: 0.0
            val point = transactionPoints[slave.partyId] ?: 0.0
            // A missing or zero point leaves the amount unscaled; for example, an amount of 100
            // with point 0.9 gives 90.
            val finalAmt = if (point != 0.0) (baseAmount * point) else baseAmount
            // isLagai 1 adds and every other value, including null, subtracts.
            val isNegative = if (slave.isLagai == 1) 1.0 else -1.0

            // This is an exact string match with no trimming. Only main rows are multiplied by
            // bettingRate; patna rows are summed as amounts.
            val isPrimaryNum = slave.number == number

            if (isPrimaryNum) {
                mainBhavPrice += isNegative * finalAmt * (slave.bettingRate ?: 0.0)
                mainBhavAmount += isNegative * baseAmount * (slave.bettingRate ?: 0.0)
            } else {
                patnaBhavPrice += isNegative * finalAmt
                patnaBhavAmount += isNegative * baseAmount
            }
        }

        var price = 0.0

        // Worked case: a lagai main slave with amount 100, rate 9 and point 0.9 gives price 810
        // and amount 900. A khai patna slave with amount 50 gives -45 and -50. self is 810 - (-45)
        // = 855.
        if (mainBhavPrice != 0.0) {
            price = mainBhavPrice - patnaBhavPrice
        } else if (mainBhavAmount != 0.0) {
            price = mainBhavAmount - patnaBhavAmount
        } else if (patnaBhavPrice != 0.0) {
            price = -patnaBhavPrice
        } else {
            price = -patnaBhavAmount
        }

        // tp is raw minus scaled for main when mainBhavPrice is non-zero, otherwise for patna, and
        // otherwise zero. In the case above, tp is 900 - 810 = 90 and total is 855 + 90 = 945.
        AmountBreakdown(
            self = price,
            tp = if (mainBhavPrice != 0.0) mainBhavAmount - mainBhavPrice else if (patnaBhavPrice != 0.0) patnaBhavAmount - patnaBhavPrice else 0.0,
            total = price + (if (mainBhavPrice != 0.0) mainBhavAmount - mainBhavPrice else if (patnaBhavPrice != 0.0) patnaBhavAmount - patnaBhavPrice else 0.0),
        )
    }


    /**
     * Calculates ledger entries for party commissions.
     */
    suspend fun calculateLedgerEntries(
        tSlaves: List<TransactionSlave>,
        partiesGame: Map<String, PartyGame?>,
        number: GameNumber?,
        pannaNumber: GameNumber?,
        deviceID: String
    ): List<LedgerBalance> = withContext(Dispatchers.Default) {
        // A missing number or panna number becomes ID 0, so only slaves whose numberId is 0 would
        // match it.
        val numberId = number?.id ?: 0
        val pnaaNumId = pannaNumber?.id ?: 0
        // "1" is the fixed counterparty of every non-commission row; calculateHawalaEntries
        // selects rows by this same ID.
        val pNumber = "1"

        // The capacity is twice the slave count because each slave yields at most two rows.
        val result = ArrayList<LedgerBalance>(tSlaves.size shl 1)
        for (tSlave in tSlaves) {
            // Slaves whose party has no PartyGame, or a null one, produce no ledger rows.
            val partyGame = partiesGame[tSlave.partyId] ?: continue
            val isCorretNumber = tSlave.numberId == numberId || tSlave.numberId == pnaaNumId
            val isWin = tSlave.isLagai == 1
            val betAmount = tSlave.bettingAmount ?: 0.0
            // Matching slaves are paid at their rate, while others settle at face value (rate 1).
            val rate = if (isCorretNumber) (tSlave.bettingRate ?: 0.0) else 1.0
            val fAmount = betAmount * rate
            val sAdminId = partyGame.partyID ?: ""
            val payID = partyGame.tpid ?: ""
            val tpbhag = partyGame.tpBhag ?: 0.0

            // A positive tpBhag splits fAmount by percent. For example, fAmount 1000 with tpBhag
            // 10 gives 100 as commission between the tpid party and the party, and 900 between "1"
            // and the party.
            if (tpbhag > 0) {
                val computedLedgerAmount = fAmount * tpbhag / 100.0
                val finalIncome = fAmount - computedLedgerAmount
                // Money flows toward the party when a matched slave is lagai or an unmatched slave
                // is not; otherwise both rows run the other way.
                if (isCorretNumber == isWin) {
                    result.add(createLedger(payID, sAdminId, computedLedgerAmount, tSlave.tSlaveId, deviceID, 1))
                    result.add(createLedger(pNumber, sAdminId, finalIncome, tSlave.tSlaveId, deviceID, 0))
                } else {
                    result.add(createLedger(sAdminId, payID, computedLedgerAmount, tSlave.tSlaveId, deviceID, 1))
                    result.add(createLedger(sAdminId, pNumber, finalIncome, tSlave.tSlaveId, deviceID, 0))
                }
            } else {
                // Main payout logic
                if (isCorretNumber == isWin) {
                    // Without tpBhag there is a single non-commission row for the full fAmount.
                    result.add(createLedger(pNumber, sAdminId, fAmount, tSlave.tSlaveId, deviceID, 0))
                } else {
                    result.add(createLedger(sAdminId, pNumber, fAmount, tSlave.tSlaveId, deviceID, 0))
                }
            }
        }

        result
    }

    /**
     * Creates a ledger entry.
     */
    fun createLedger(
        fromPartyID: String,
        toPartyID: String,
        amount: Double,
        tSlaveID: String,
        deviceID: String,
        isC: Int = 0
    ): LedgerBalance {
        // Every row is marked declared (isDeclare 1); isC becomes isCommission.
        return LedgerBalance(
            fromPartyID = fromPartyID,
            toPartyID = toPartyID,
            amount = amount,
            isCommission = isC,
            deviceID = deviceID,
            isDeclare = 1,
            tSlaveID = tSlaveID,
        )
    }

    /**
     * Calculates hawala entries from the party ledger amounts.
     */
    suspend fun calculateHawalaEntries(
        partyAmounts: List<LedgerPartyAmount>,
        gameName: String,
        tId: Int,
        uId: String,
        deviceID: String
    ): List<Hawala> = withContext(Dispatchers.Default) {
        // Each unordered party pair holds one directed net amount, stored under whichever ordered
        // key currently carries it.
        val hawalaMap = mutableMapOf<PartyKey, Double>()

        // Only rows with "1" on either side take part.
        partyAmounts
            .filter { "1" == it.fromPartyID || "1" == it.toPartyId }
            .forEach { partyAmt ->
                val from = partyAmt.toPartyId
                // The direction is reversed: the hawala runs from the row's toPartyId to its
                // fromPartyID.
                val to = partyAmt.fromPartyID
                val valFrom = PartyKey(from, to)
                val valTo = PartyKey(to, from)

                // The first row seen for a pair is stored as it is.
                if (!hawalaMap.containsKey(valFrom) && !hawalaMap.containsKey(valTo)) {
                    hawalaMap[valFrom] = partyAmt.totalAmount
                } else {
                    // Later rows net against the opposite direction. For example, with A→B at 500,
                    // a B→A row of 200 leaves A→B at 300, while a row of 700 replaces it with B→A
                    // at 200. If the same direction is already stored, hawalaAmt is 0, and a
                    // positive amount overwrites it.
                    val hawalaAmt = hawalaMap[valTo] ?: 0.0
                    if (partyAmt.totalAmount > hawalaAmt) {
                        hawalaMap[valFrom] = partyAmt.totalAmount - hawalaAmt
                        hawalaMap.remove(valTo)
                    } else {
                        // An exact tie leaves the pair stored with 0.
                        hawalaMap[valTo] = hawalaAmt - partyAmt.totalAmount
                    }
                }
            }

        // All entries share one timestamp, while each gets a random UUID. tId fills isManualEntry
        // and uId fills resultID.
        val createdAt = DateConverters.now()
        hawalaMap.map { (party, amount) ->
            Hawala(
                hawalaID = Uuid.random().toString(),
                fromPartyID = party.partyA,
                toPartyID = party.partyB,
                amount = amount,
                isManualEntry = tId,
                description = gameName,
                deviceID = deviceID,
                hawalaDate = createdAt,
                isVisible = 1,
                resultID = uId,
            )
        }
    }

    /**
     * Prepares game-wise number distribution lists (main bhav and pana).
     */
    suspend fun prepareGameViseNum(
        tSlaves: List<TransactionSlave>,
        partiesGame: Map<String, PartyGame?>,
        bazaarInfo: ResultWithBazaarInfo
    ): List<GameViseNum> = withContext(Dispatchers.Default) {
        // Group by number and calculate totals
        val tempList = tSlaves.groupBy { it.numberId }
            .map { (numId, slaves) ->
                var mainAmt = 0.0
                // This collects the distinct parties that bet on this number.
                val partyIds = mutableSetOf<String>()

                slaves.forEach { slave ->
                    partyIds.add(slave.partyId)
                    val amt = slave.bettingAmount ?: 0.0

                    // Apply commission if applicable
                    val partyGame = partiesGame[slave.partyId]
                    val pointAmount = partyGame?.tpBhag ?: 0.0
                    // tpBhag is treated as a percent to deduct; for example, 200 at tpBhag 5 gives
                    // 190.
                    val finalMainAmount = if (pointAmount > 0) {
                        (amt * (100 - pointAmount)) / 100.0
                    } else {
                        amt
                    }

                    // Add or subtract based on lagai
                    if (slave.isLagai == 1) {
                        mainAmt += finalMainAmount
                    } else {
                        mainAmt -= finalMainAmount
                    }
                }

                // strNum is taken from the first slave of the group. Groups keep the order in
                // which numberIds first appear.
                NumberBox(
                    numID = numId,
                    strNum = slaves.first().number,
                    amount = mainAmt,
                    partySet = partyIds,
                )
            }

        // Split into ids below 11 (main bhav) and 11+ (pana)
        val listBhav = tempList.filter { it.numID < 11 }
        // The split is by numID alone: below 11 and 11 or above.
        val listPanna = tempList.filter { it.numID >= 11 }

        // Return appropriate list based on game type
        if (bazaarInfo.isJodi == 0) {
            // A non-jodi bazaar yields two lists, with points 1 and 2.
            listOf(
                GameViseNum(
                    point = 1,
                    gameName = "Hajar Warli",
                    numbers = listBhav.toPersistentList(),
                ),
                GameViseNum(
                    point = 2,
                    gameName = "Pana",
                    numbers = listPanna.toPersistentList(),
                )
            )
        } else {
            // Any other isJodi value yields one list built from IDs 11 and up only, so lower IDs
            // are dropped.
            listOf(
                GameViseNum(
                    point = 5,
                    gameName = "Jodi",
                    numbers = listPanna.toPersistentList(),
                )
            )
        }
    }


}
