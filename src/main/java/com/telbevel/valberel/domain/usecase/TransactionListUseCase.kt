/*
 * Loads results and per-party transaction lists, soft-deletes transactions, and declares results
 * by writing result rows, ledger balances and hawala entries through the repositories. Reads come
 * back as flows of RequestState, some wrapped in TransactionListFlow or GameViseNumFlow, which
 * receive this use case. Writes are suspend functions run on Dispatchers.Default, and
 * TransactionListService does the arithmetic for the amount breakdown, ledger entries and hawala
 * entries. Declaring a result follows a fixed order: update the result, add two result slaves,
 * insert ledger rows, then read ledger totals back to build hawala rows.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.AmountBreakdown
import com.telbevel.valberel.domain.local.model.GameViseNum
import com.telbevel.valberel.domain.local.model.PartyNumShowDomain
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultSlave
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.local.repository.HawalaTableRepository
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.local.repository.ResultSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.ResultTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.TransactionListService
import com.telbevel.valberel.util.date.DateConverters
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Factory

@Factory
class TransactionListUseCase(
    val transactionRepository: TransactionTableRepository,
    val partyRepository: PartyTableRepository,
    val numberRepository: NumberTableRepository,
    private val transactionSlaveRepository: TransactionSlaveTableRepository,
    private val ladgerRepository: LadgerBalanceRepository,
    private val resultRepository: ResultTableRepository,
    private val resultSlaveRepository: ResultSlaveTableRepository,
    private val hawalaRepository: HawalaTableRepository,
    private val deviceId: DeviceId,
    val service: TransactionListService,
) {

    /**
     * Passes the repository flow through unchanged; unlike getTransactionList, no Loading state is
     * added first.
     */
    fun getAllResults(): Flow<RequestState<List<ResultWithBazaarInfo>>> =
        resultRepository.getAllResultTableMain()

    fun getTransactionList(
        partyID: String,
        result: Result,
    ): Flow<RequestState<List<TransactionListShow>>> {
        // onStart emits Loading before the repository's first value, so collectors see a loading
        // state while the query runs.
        val flow = transactionRepository.getAllTransactionList(partyID)
            .onStart { emit(RequestState.Loading) }

        // The wrapper gets this use case and the selected result along with the raw list flow.
        return TransactionListFlow(flow, this, result)
    }

    suspend fun deleteTransaction(
        transactionShow: TransactionShow
    ): Boolean = withContext(Dispatchers.Default) {
        // If the transaction is not found, the call returns false before anything is changed.
        val transaction = transactionRepository.getTransactionBytId(transactionShow.tId)
            ?: return@withContext false
        val slaves = transactionSlaveRepository
            .getTransactionSlavesByTransactionId(transactionShow.tId)
        // Keeps the earlier device id and adds this device's, so "A" and "B" give "A, B".
        val deviceIdValue = transaction.deviceID + ", " + deviceId.value
        // The transaction and all its slaves share one timestamp, so they carry the same
        // deleteTime.
        val now = DateConverters.now()
        // The row is flagged with isDelete = 1 and updated rather than removed.
        val deletedTransaction = transaction.copy(
            deviceID = deviceIdValue,
            isDelete = 1,
            deleteTime = now
        )
        val deletedSlaves = slaves.map {
            it.copy(deviceID = deviceIdValue, isDelete = 1, deleteTime = now)
        }

        // Ledger rows tied to these slaves are deleted outright before the slaves themselves are
        // flagged.
        val slaveIds = slaves.map { it.tSlaveId }
        ladgerRepository.deleteLadgerBalanceByTSlaveIDs(slaveIds)
        transactionSlaveRepository.updateTransactions(deletedSlaves)
        val result = transactionRepository.updateTransactionTable(deletedTransaction)
        // The return value depends only on the main transaction's update count; the slave and
        // ledger steps do not affect it.
        return@withContext result > 0
    }

    // --- Declare Result ---

    suspend fun getAmountBreakdown(
        openClose: String,
        resultId: String,
        above10: Boolean,
    ): AmountBreakdown = withContext(Dispatchers.Default) {
        // Deleted slaves are dropped, then numberId splits the rest: above10 keeps ids over 10,
        // otherwise only ids below 11 are kept.
        val slaves = transactionSlaveRepository.getAllTransactionSlavesByResultId(resultId)
            .filter { it.isDelete == 0 }
            .filter { if (above10) it.numberId > 10 else it.numberId < 11 }
        val partyIds = slaves.map { it.partyId }.distinct()
        // Each party's tpBhag is a percentage turned into a fraction, so 5.0 becomes 0.05. A party
        // or game that is not found counts as 0.0.
        val tpBHags = partyIds.associateWith { partyId ->
            (partyRepository.getPartyWithGameById(partyId)?.partyGame?.tpBhag ?: 0.0) / 100.0
        }
        service.calculateAmountBreakdown(slaves, tpBHags, openClose)
    }

    suspend fun declareResult(
        result: ResultWithBazaarInfo,
        openNum: String,
        closeNum: String,
        closeAmount: String,
        openAmount: String,
    ): Boolean = withContext(Dispatchers.Default) {
        // An unknown pana yields null, which is stored as id 0 and game 0 in the result slave and
        // is passed as null to the ledger calculation.
        val openNumber = numberRepository.getNumberTableByPana(openNum)
        val closeNumber = numberRepository.getNumberTableByPana(closeNum)
        val deviceIdValue = deviceId.value

        // Update result
        val updated = resultRepository.updateResultTable(
            Result(
                resultID = result.resultID,
                bazaarID = result.bazaarID,
                resultStatus = 0,
                isGameCommi = result.isGameCommission,
                gameDate = result.gameDate,
                deviceID = result.deviceID + ", " + deviceIdValue
            )
        )
        // If no result row was updated, the call returns false before any slave, ledger or hawala
        // rows are written.
        if (updated <= 0) return@withContext false

        // Insert result slaves
        resultSlaveRepository.insertResultSlaveTable(
            ResultSlave(
                resultSlaveId = Uuid.random().toString(),
                resultId = result.resultID,
                winNumId = openNumber?.id ?: 0,
                gameId = openNumber?.gameID ?: 0,
                amount = openAmount.toDoubleOrNull() ?: 0.0,
                deviceID = deviceIdValue
            )
        )
        // The close result slave mirrors the open one. A non-numeric amount such as "abc" is
        // stored as 0.0, while "12.5" gives 12.5.
        resultSlaveRepository.insertResultSlaveTable(
            ResultSlave(
                resultSlaveId = Uuid.random().toString(),
                resultId = result.resultID,
                winNumId = closeNumber?.id ?: 0,
                gameId = closeNumber?.gameID ?: 0,
                amount = closeAmount.toDoubleOrNull() ?: 0.0,
                deviceID = deviceIdValue
            )
        )

        // Calculate ledger entries
        val slaves = transactionSlaveRepository
            .getAllTransactionSlavesByResultId(result.resultID)
            .filter { it.isDelete == 0 }
        val partyIds = slaves.map { it.partyId }.distinct()
        // mapNotNull leaves out parties that have no game settings, so the service gets no entry
        // for them.
        val partyGames = partyIds.mapNotNull { partyId ->
            partyRepository.getPartyWithGameById(partyId)?.partyGame?.let { partyId to it }
        }.toMap()

        val ledgerEntries = service.calculateLedgerEntries(
            tSlaves = slaves,
            partiesGame = partyGames,
            number = openNumber,
            pannaNumber = closeNumber,
            deviceID = deviceIdValue
        )
        // When the list of entries is empty, the insert call is skipped.
        if (ledgerEntries.isNotEmpty()) {
            ladgerRepository.insertAllLadgerBalance(ledgerEntries)
        }

        // Calculate hawala entries
        val fromToMaxList = ladgerRepository.getLedgerFromToAmount(result.resultID)
        // The ledger totals are read after the insert above, so they include this declaration's
        // entries. tId is passed as 0, and the bazaar name labels the entries.
        val hawalaEntries = service.calculateHawalaEntries(
            partyAmounts = fromToMaxList,
            uId = result.resultID,
            tId = 0,
            deviceID = deviceIdValue,
            gameName = result.bazaarName
        )
        hawalaRepository.insertAllHawalaTable(hawalaEntries)
        // Returns true once the hawala insert finishes; its return value is not checked.
        return@withContext true
    }

    // --- GameViseNum ---

    fun getGameViseNum(
        type: String,
        resultId: String,
        resultInfo: ResultWithBazaarInfo,
    ): Flow<RequestState<List<GameViseNum>>> {
        // Type "1" selects the slaves of every party for the result; any other value is used as a
        // party id to narrow the join. Single quotes are doubled, which is how SQL writes a quote
        // inside a quoted literal.
        val query = if (type == "1") {
            "SELECT * FROM TransactionSlaveTBL INNER JOIN TransactionTBL ON TransactionTBL.TransactionID = TransactionSlaveTBL.TransactionID WHERE TransactionTBL.ResultID = '${resultId.replace("'", "''")}'"
        } else {
            "SELECT * FROM TransactionSlaveTBL INNER JOIN TransactionTBL ON TransactionTBL.TransactionID = TransactionSlaveTBL.TransactionID WHERE TransactionTBL.ResultID = '${resultId.replace("'", "''")}' AND TransactionSlaveTBL.PartyID = '${type.replace("'", "''")}'"
        }
        val flow = transactionSlaveRepository.getTransactionTableSlaveListByQuery(query)
        // The raw slave flow is wrapped together with this use case and the result's bazaar info.
        return GameViseNumFlow(flow, this, resultInfo)
    }

    /**
     * Hands prKa and bhav unchanged to the party repository.
     */
    suspend fun getPartyNumShowList(
        prKa: Int,
        bhav: String
    ): List<PartyNumShowDomain> =
        partyRepository.getPartyNumShowList(prKa, bhav)

    /**
     * A pana is valid exactly when a number row matches it.
     */
    suspend fun validPana(pana: String): Boolean =
        numberRepository.getNumberTableByPana(pana) != null
}
