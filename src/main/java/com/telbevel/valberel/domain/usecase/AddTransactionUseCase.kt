/*
 * Turns a selected game type and raw entry text into priced NumCheckBook rows, and saves a chosen
 * list of rows as one transaction with per-number slave records and optional commission ledger
 * rows. processGameSelection parses the price and rates, then dispatches on the game type to a
 * builder. Each builder gathers GameNumber rows from NumberTableRepository and passes them to
 * AddTransactionService.fillNumCheckBookArray; any exception other than cancellation becomes an
 * empty list plus a message. saveTransaction runs under a mutex in a fixed order: resolve the
 * party, insert the Transaction, insert its TransactionSlave rows, then add ledger rows when the
 * result enables commission.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.local.model.GameRate
import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.local.model.NumCheckBook
import com.telbevel.valberel.domain.local.model.PanaAmount
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.remote.repository.DeviceRepository
import com.telbevel.valberel.domain.service.AddTransactionService
import com.telbevel.valberel.util.date.DateConverters
import java.util.concurrent.CancellationException
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Factory

@Factory
class AddTransactionUseCase(
    private val transactionSlaveTableRepo: TransactionSlaveTableRepository,
    private val transactionTableRepo: TransactionTableRepository,
    private val partyTableRepository: PartyTableRepository,
    internal val numberTableRepo: NumberTableRepository,
    private val ladgerBalanceRepository: LadgerBalanceRepository,
    private val deviceId: DeviceId,
    internal val service: AddTransactionService,
    private val preferences: Preferences,
    private val deviceRepository: DeviceRepository,
) {
    // Ensures only one saveTransaction runs at a time on this instance
    private val saveTransactionMutex = Mutex()

    /**
     * Returns the rows paired with an empty string on success, or an empty list paired with the
     * error text on failure. An unknown game type gives an empty list and an empty message. Text
     * that does not parse as a number becomes 0.0 without error, so a price of "abc" prices every
     * row at 0.0.
     */
    suspend fun processGameSelection(
        selectedGame: String,
        inputNumber: String,
        inputPrice: String,
        singleDigitRate: String,
        singlePanaRate: String,
        doublePanaRate: String,
        triplePanaRate: String
    ): Pair<List<NumCheckBook>, String> {
        var errorMsg = ""
        val price = inputPrice.toDoubleOrNull() ?: 0.0
        val singleDigitRate = singleDigitRate.toDoubleOrNull() ?: 0.0
        val singlePanaRate = singlePanaRate.toDoubleOrNull() ?: 0.0
        val doublePanaRate = doublePanaRate.toDoubleOrNull() ?: 0.0
        val triplePanaRate = triplePanaRate.toDoubleOrNull() ?: 0.0
        val gameRate = GameRate(
            singleDigitRate = singleDigitRate,
            singlePanaRate = singlePanaRate,
            doublePanaRate = doublePanaRate,
            triplePanaRate = triplePanaRate
        )
        val list: List<NumCheckBook>
        try {
            // SINGLE_PANA reads number table 2 and DOUBLE_PANA reads table 3; the COMMON variants
            // use the same two ids.
            list = when (selectedGame) {
                GameType.SINGLE_PANA.value -> getArrayForDisplayList(inputNumber, 2, price, gameRate)
                GameType.DOUBLE_PANA.value -> getArrayForDisplayList(inputNumber, 3, price, gameRate)
                GameType.COMMON_SP.value -> getArrayForCommonDisplayList(
                    inputNumber,
                    2,
                    price,
                    gameRate
                )
                GameType.COMMON_DP.value -> getArrayForCommonDisplayList(
                    inputNumber,
                    3,
                    price,
                    gameRate
                )
                GameType.SP_MOTOR.value -> getArrayForSPMotorDisplayList(inputNumber, price, gameRate)
                GameType.DP_MOTOR.value -> getArrayForDPMotorDisplayList(inputNumber, price, gameRate)
                GameType.SP_DP_MOTOR.value -> getSPAndDPMotorDisplayList(inputNumber, price, gameRate)
                GameType.FAMILY_PANA.value -> getFamilyPana(inputNumber, price, gameRate)
                GameType.CYCLE.value -> getCyclePana(inputNumber, price, gameRate)
                GameType.GENERAL_PANA.value -> getGeneralPanaDisplayList(
                    inputNumber,
                    price,
                    gameRate
                )
                GameType.GENERAL_PANA_MIX_AMOUNT.value -> getGeneralPanaMixAmountDisplayList(
                    inputNumber,
                    gameRate
                )
                else -> emptyList()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // reported as bad input by the generic catch below.
            throw e
        } catch (e: Exception) {
            // Validation failures from the general pana builders arrive here, for example "Invalid
            // Numbers: 123", and are shown to the caller as the message.
            errorMsg = e.message ?: "Invalid input"
            return Pair(emptyList(), errorMsg)
        }
        return Pair(list, "")
    }

    private suspend fun getArrayForDisplayList(
        inputNumber: String,
        idTableType: Int,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {
        // The pana list is built first and then priced, with the same amount and rates applied to
        // every row.
        val panaList = getPanaList(inputNumber, idTableType)
        return@withContext service.fillNumCheckBookArray(panaList, amount, gameRate)
    }

    private suspend fun getPanaList(
        inputNumber: String,
        idTableType: Int
    ): List<GameNumber> = withContext(Dispatchers.Default) {
        // Each row's total is computed once here, not once for each input character.
        val tempList = numberTableRepo.getNumberTableByIdList(idTableType)
        val numcheckByList = tempList.map {
            Pair(it, service.getTotalOfNumber(it.number))
        }
        // For each character of the input, picks every row whose total, as a string, equals that
        // character. Input "37" yields all rows totalling "3" followed by all rows totalling "7".
        // A repeated character repeats its rows, and a character that matches no total adds
        // nothing.
        return@withContext inputNumber.flatMap { char ->
            numcheckByList.filter { it.second == char.toString() }.map { it.first }
        }
    }

    private suspend fun getCommonPanaList(
        inputNumber: String,
        idTableType: Int
    ): List<GameNumber> = withContext(Dispatchers.Default) {
        val tempList = numberTableRepo.getNumberTableByIdList(idTableType)
        // This is a substring match: "45" matches "145" but not "154". An empty input matches
        // every row, because every string contains "".
        return@withContext tempList.filter { it.number.contains(inputNumber) }
    }

    private suspend fun getArrayForCommonDisplayList(
        inputNumber: String,
        idTableType: Int,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {
        val tempList = getCommonPanaList(inputNumber, idTableType)
        return@withContext service.fillNumCheckBookArray(tempList, amount, gameRate)
    }

    private suspend fun getArrayForSPMotorDisplayList(
        inputNumber: String,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {
        // The service builds the motor list and calls back into the repository through this lambda
        // to look up rows by pana.
        val tempList = service.getSPMotorList(inputNumber) { pana ->
            numberTableRepo.getNumberTableByNameList(pana)
        }
        return@withContext service.fillNumCheckBookArray(tempList, amount, gameRate)
    }

    private suspend fun getArrayForDPMotorDisplayList(
        inputNumber: String,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {
        val tempList = service.getDPMotorList(inputNumber) { pana ->
            numberTableRepo.getNumberTableByNameList(pana)
        }
        return@withContext service.fillNumCheckBookArray(tempList, amount, gameRate)
    }

    private suspend fun getSPAndDPMotorDisplayList(
        inputNumber: String,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {
        // SP motor rows come first, then DP motor rows, both priced with the same amount and
        // rates.
        val tempList = mutableListOf<NumCheckBook>()
        tempList.addAll(getArrayForSPMotorDisplayList(inputNumber, amount, gameRate))
        tempList.addAll(getArrayForDPMotorDisplayList(inputNumber, amount, gameRate))
        return@withContext tempList
    }

    private suspend fun getFamilyPana(
        inputNumber: String,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {
        // Which panas count as family panas is decided entirely by the repository query.
        val familyPanaList = numberTableRepo.getOnlyPanaFromFamilyPanaTable(inputNumber)
        return@withContext service.fillNumCheckBookArray(familyPanaList, amount, gameRate)
    }

    private suspend fun getCyclePana(
        inputNumber: String,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {
        // Panas that contain every digit of the input
        val cycleList = (numberTableRepo.getNumberTableByIdList(2) + numberTableRepo.getNumberTableByIdList(3))
            .filter { number -> inputNumber.all { number.number.contains(it) } }
        // Matching ignores digit order and repetition: input "12" matches "128" and "215", and
        // "11" matches any pana containing a 1. An empty input matches every row from tables 2 and
        // 3.
        return@withContext service.fillNumCheckBookArray(cycleList, amount, gameRate)
    }

    private suspend fun getValidPanas(): Set<String> {
        // Values are trimmed before going into the set, so stored whitespace does not cause false
        // rejections; the set also removes duplicates.
        val validPanas = numberTableRepo.getFamilyPanaNonJodi()

        return validPanas
            .map {
                it.trim()
            }.toSet()
    }

    private suspend fun validatePanas(
        inputPanas: List<String>
    ): List<String> {
        val validSet = getValidPanas()

        // Returns the rejected entries in input order, keeping any duplicates.
        return inputPanas.filter {
            it !in validSet
        }
    }

    private suspend fun requireValidPanas(inputPanas: List<String>) {
        val invalid = validatePanas(inputPanas)

        if (invalid.isNotEmpty()) {
            // Every invalid entry is listed in a single message, for example "Invalid Numbers:
            // 100, 999".
            throw IllegalArgumentException(
                "Invalid Numbers: ${invalid.joinToString(", ")}"
            )
        }
    }

    private fun extractPanasFromText(text: String): List<String> {
        // Every run of digits on each line becomes an entry, so "128 345,90" gives ["128", "345",
        // "90"]; separators such as spaces and commas are discarded.
        return text
            .lines()
            .filter { it.trim().isNotEmpty() }
            .flatMap { line ->
                Regex("\\d+")
                    .findAll(line)
                    .map { it.value }
                    .toList()
            }
    }

    private suspend fun getGeneralPanaDisplayList(
        inputText: String,
        amount: Double,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {

        val panas = extractPanasFromText(inputText)

        // Text with no digits is rejected before any repository lookup.
        if (panas.isEmpty()) {
            throw IllegalArgumentException("No valid numbers found")
        }

        // Loaded here for the last-entry check; requireValidPanas loads the set again.
        val validPanas = getValidPanas()

        // An invalid last number is dropped only when more than one number was given. "128 345 50"
        // becomes ["128", "345"] if 50 is not valid, while "50" alone is kept and then rejected
        // below. Invalid numbers in any other position still cause a rejection.
        val finalPanas =
            if (!validPanas.contains(panas.last()) && panas.size > 1) {
                panas.dropLast(1)
            } else {
                panas
            }

        requireValidPanas(finalPanas)

        val list = mutableListOf<GameNumber>()

        for (pana in finalPanas) {

            // A pana that passed validation but has no number-table row is skipped silently.
            val number = numberTableRepo.getNumberTableByPana(pana)

            number?.let { list.add(it) }
        }

        // Every pana in this game is priced with the single price typed by the user.
        val display = service.fillNumCheckBookArray(
            list,
            amount,
            gameRate
        )

        display
    }


    private suspend fun getGeneralPanaMixAmountDisplayList(
        inputText: String,
        gameRate: GameRate
    ): List<NumCheckBook> = withContext(Dispatchers.Default) {

        // Parse "545*20" entries into pana+amount pairs
        val entries = service.sortString(inputText)
            .map { entry ->
                val parts = entry.split("*")
                PanaAmount(pana = parts[0], amount = parts[1])
            }

        // Validate only the parsed pana values
        requireValidPanas(entries.map { it.pana })

        val display = mutableListOf<NumCheckBook>()

        for ((index, entry) in entries.withIndex()) {

            val number = numberTableRepo.getNumberTableByPana(entry.pana)

            // Entries with no number-table row are skipped, but totalEntry still uses the original
            // index, so gaps in serial numbers can appear.
            number?.let {

                val rate = when (it.gameID) {
                    // Rate is chosen by the number's game; any game other than 1 to 4 gets a
                    // rate of 0.0.
                    1 -> gameRate.singleDigitRate
                    2 -> gameRate.singlePanaRate
                    3 -> gameRate.doublePanaRate
                    4 -> gameRate.triplePanaRate
                    else -> 0.0
                }

                // Unlike the other games, the amount comes from each entry's own text; totalEntry
                // is the 1-based position of the entry.
                display.add(
                    NumCheckBook(
                        numID = it.id,
                        num = entry.pana,
                        amount = entry.amount.toDouble(),
                        rate = rate,
                        totalEntry = index + 1
                    )
                )
            }
        }

        display
    }

    /**
     * Returns the inserted transaction id, or -1L when the party name or its game settings cannot
     * be found, when the transaction insert returns a non-positive id, or when any slave insert
     * does.
     */
    suspend fun saveTransaction(
        selectedGame: String,
        partyName: String,
        gameNumCheckBookList: List<NumCheckBook>,
        payment: Int,
        result: ResultWithBazaarInfo,
        isGameCommission: Int,
        wpNumber: String = ""
    ): Long = withContext(Dispatchers.Default) {

        // Lock the entire save block — only one save runs at a time
        saveTransactionMutex.withLock {

            // Resolve party
            val partyId = partyTableRepository.getPartyIdByName(partyName)
                ?: return@withContext -1L
            // The party's game settings supply the commission rates used by calculateCommission
            // and buildLedgerEntries.
            val party = partyTableRepository.getPartyWithGameById(partyId)?.partyGame
                ?: return@withContext -1L

            // This local copy shadows the injected DeviceId, so the plain string is what gets
            // written to every row.
            val deviceId = deviceId.value

            // Create transaction record
            val isWP = selectedGame == GameType.GENERAL_PANA_MIX_AMOUNT.value
                    || selectedGame == GameType.GENERAL_PANA.value
            // isEdit takes the isGameCommission argument. originalNumber is blank for both general
            // pana games and holds wpNumber for every other game.
            val transaction = Transaction(
                transactionID = Uuid.random().toString(),
                resultID = result.resultID,
                partyID = partyId,
                isEdit = isGameCommission,
                deviceID = deviceId,
                gameName = selectedGame,
                originalNumber = if (isWP) "" else wpNumber
            )

            // A non-positive id is treated as a failed insert, and nothing else is written.
            val tId = transactionTableRepo.insertTransactionTable(transaction)
            if (tId <= 0L) return@withContext -1L

            // Build slave entries from NumCheckBook list
            val now = DateConverters.now()

            // Commission is recorded on a slave only when the result is not jodi and has game
            // commission enabled. isLagai is 0 when payment is 1 and 1 otherwise, and winAmount
            // starts as the negative stake, so a stake of 20 is stored as -20.
            val transactionSlaves = gameNumCheckBookList.map { item ->
                val commission = if (result.isJodi == 0 && result.isGameCommission == 1)
                    calculateCommission(item, party)
                else 0.0

                TransactionSlave(
                    tSlaveId = Uuid.random().toString(),
                    transactionId = transaction.transactionID,
                    resultId = result.resultID,
                    partyId = partyId,
                    numberId = item.numID,
                    number = item.num,
                    isLagai = if (payment == 1) 0 else 1,
                    bettingRate = item.rate,
                    bettingAmount = item.amount,
                    commiAmount = commission,
                    winAmount = -item.amount,
                    tSlaveDate = now,
                    deviceID = deviceId
                )
            }

            // Any failed slave insert aborts the save
            val insertedSlaveIds =
                transactionSlaveTableRepo.insertTransactions(transactionSlaves)
            // A single non-positive id among the returned slave ids fails the whole save.
            if (insertedSlaveIds.any { it <= 0L }) {
                return@withContext -1L
            }

            // Generate ledger entries for commission
            if (result.isGameCommission == 1) {
                // zip lines each item up with the slave built from it, because map kept the list
                // order; each pair can yield zero, one or two ledger rows.
                val ledgerEntries =
                    gameNumCheckBookList.zip(transactionSlaves).flatMap { (item, slave) ->
                        buildLedgerEntries(item, slave, partyId, party, deviceId)
                    }
                if (ledgerEntries.isNotEmpty()) {
                    ladgerBalanceRepository.insertAllLadgerBalance(ledgerEntries)
                }
            }

            // The transaction row id is returned only after all inserts have finished inside the
            // lock.
            tId
        } // end mutex.withLock
    }

    private fun calculateCommission(item: NumCheckBook, party: PartyGame): Double {
        // Numbers with numID up to 10 use hwCommission and all others use otherCommission; a null
        // rate counts as 0.0. The rate is a percentage, so rate 5 on an amount of 200 gives 10.0.
        val rate = if (item.numID <= 10) party.hwCommission ?: 0.0
        else party.otherCommission ?: 0.0
        return rate * item.amount / 100
    }

    private fun buildLedgerEntries(
        item: NumCheckBook,
        slave: TransactionSlave,
        partyId: String,
        party: PartyGame,
        deviceId: String
    ): List<LedgerBalance> {
        val entries = mutableListOf<LedgerBalance>()
        val slaveId = slave.tSlaveId
        // Uses the same numID threshold as calculateCommission, so the ledger rate matches the
        // slave's commission rate.
        val isHalf = item.numID <= 10
        val commission: Double
        if (isHalf) {
            commission = party.hwCommission ?: 0.0
        } else {
            commission = party.otherCommission ?: 0.0
        }
        val tpCommission = if (isHalf) party.tpHWCommission else party.tpOtherCommission
        // When isTakeCommission is 0, the payer is party "1": it pays the party its commission and
        // pays the third party its tpCommission. For example, an amount of 100 at 2% and a tp rate
        // of 1% gives 2.0 to the party and 1.0 to tpid. Any other value reverses the flow: the
        // party pays its commission to "1", and no third-party row is written.
        if (party.isTakeCommission == 0) {
            if (commission > 0) {
                entries += LedgerBalance(
                    fromPartyID = "1",
                    toPartyID = partyId,
                    amount = item.amount * commission / 100.0,
                    tSlaveID = slaveId,
                    isCommission = 1,
                    isTPCommission = 0,
                    isTPBhag = 0,
                    deviceID = deviceId
                )
            }

            // The third-party row needs a non-empty tpid and a tp rate above zero; a null rate
            // counts as zero.
            if (!party.tpid.isNullOrEmpty() && (tpCommission ?: 0.0) > 0) {
                entries += LedgerBalance(
                    fromPartyID = "1",
                    toPartyID = party.tpid,
                    amount = item.amount * (tpCommission ?: 0.0) / 100.0,
                    tSlaveID = slaveId,
                    isCommission = 0,
                    isTPCommission = 1,
                    isTPBhag = 0,
                    deviceID = deviceId
                )
            }
        } else {
            if (commission > 0) {
                entries += LedgerBalance(
                    fromPartyID = partyId,
                    toPartyID = "1",
                    amount = item.amount * commission / 100.0,
                    tSlaveID = slaveId,
                    isCommission = 1,
                    isTPCommission = 0,
                    isTPBhag = 0,
                    deviceID = deviceId
                )
            }
        }

        // The list is empty when every applicable rate is zero or null; the caller then skips the
        // ledger insert if no item produced any rows.
        return entries
    }
}
