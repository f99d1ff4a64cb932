/*
 * Serves result lists and result edits by wrapping ResultTableRepository and a few related
 * repositories. The read methods pass straight to the repository for four views (main, history,
 * deleted main, deleted history), each either whole or limited by a from/to pair. Each write
 * builds or copies a Result, stamps it with this device's id and hands it to the repository.
 * loadTransactionListSnapshot reads a result's transaction slaves once, fetches the linked
 * transactions, numbers and parties concurrently, and lets TransactionListService assemble the
 * display rows.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.local.repository.HawalaTableRepository
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.local.repository.ResultSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.ResultTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.TransactionListService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
class HomeListUseCase(
    private val repo: ResultTableRepository,
    private val resultSlaveRepo: ResultSlaveTableRepository,
    private val hawalaRepo: HawalaTableRepository,
    private val ladgerRepo: LadgerBalanceRepository,
    private val deviceId: DeviceId,
    private val transactionRepository: TransactionTableRepository,
    private val numberRepository: NumberTableRepository,
    private val partyRepository: PartyTableRepository,
    private val transactionListService: TransactionListService
) {
    fun getAllResults() = repo.getAllResultTableMain()
    fun getAllResultsByDateRange(from: Long, to: Long) =
        repo.getAllResultTableMainByDateRange(from, to)

    fun getAllHistoryResults() = repo.getAllResultTableHistory()
    fun getAllHistoryResultsByDateRange(from: Long, to: Long) =
        repo.getAllResultTableHistoryByDateRange(from, to)

    fun getAllDeletedMainResults() = repo.getAllDeletedMainResults()
    fun getDeletedMainResultsByDateRange(from: Long, to: Long) =
        repo.getDeletedMainResultsByDateRange(from, to)

    fun getAllDeletedHistoryResults() = repo.getAllDeletedHistoryResults()
    fun getDeletedHistoryResultsByDateRange(from: Long, to: Long) =
        repo.getDeletedHistoryResultsByDateRange(from, to)

    // Removes the result's slaves, hawala and declared ledger rows, then writes the result back with status 1.
    suspend fun recallResult(resultInfo: ResultWithBazaarInfo): Int {
        // The device id is appended, not replaced, so the field builds up a trail of devices: a
        // stored "A" edited on device "B" becomes "A, B", and each later edit adds another entry.
        val deviceIdIs = resultInfo.deviceID + ", " + deviceId.value
        val result = Result(
            resultID = resultInfo.resultID,
            bazaarID = resultInfo.bazaarID,
            resultStatus = 1,
            isActive = 1,
            isGameCommi = resultInfo.isGameCommission,
            gameDate = resultInfo.gameDate,
            deviceID = deviceIdIs
        )
        // Dependent rows are removed before the result row is updated. The returned Int comes from
        // the update alone; the three delete calls give back nothing that is used here.
        resultSlaveRepo.deleteAllResultSlavesByResultId(resultInfo.resultID)
        hawalaRepo.deleteAllHawalaByResultId(resultInfo.resultID)
        ladgerRepo.deleteDeclaredLedgerByResult(resultInfo.resultID)
        return repo.updateResultTable(result)
    }

    /**
     * Makes a hidden result visible again (isActive = 1) while keeping its status; slaves,
     * hawala and ledger rows are left as they are.
     */
    suspend fun recallResultDeleted(resultInfo: ResultWithBazaarInfo): Int {
        val deviceIdIs = resultInfo.deviceID + ", " + deviceId.value
        val result = Result(
            resultID = resultInfo.resultID,
            bazaarID = resultInfo.bazaarID,
            resultStatus = resultInfo.resultStatus,
            isActive = 1,
            isGameCommi = resultInfo.isGameCommission,
            gameDate = resultInfo.gameDate,
            deviceID = deviceIdIs
        )
        return repo.updateResultTable(result)
    }

    suspend fun insertResult(result: Result): Long {
        // The parameter is shadowed by a copy whose deviceID is replaced outright, so any deviceID
        // the caller set is dropped on insert.
        val result = result.copy(deviceID = deviceId.value)
        return repo.insertResultTable(result)
    }

    suspend fun updateResult(result: Result): Int {
        // Unlike insertResult, this keeps the existing deviceID and appends this device's id to
        // it.
        val result = result.copy(deviceID = result.deviceID + ", " + deviceId.value)
        return repo.updateResultTable(result)
    }

    // Loads the result's transaction slaves and looks up their transactions, numbers and parties in parallel.
    suspend fun loadTransactionListSnapshot(resultInfo: ResultWithBazaarInfo): List<TransactionListShow> =
        withContext(Dispatchers.Default) {
            // first() takes only the current emission and stops collecting, so the list is a
            // one-off snapshot that won't refresh on later changes.
            val slavesState = transactionRepository
                .getAllTransactionList(resultInfo.resultID)
                .first()
            // Any state other than Success, such as loading or an error, is treated as having no
            // slaves, so the caller gets an empty list rather than an error.
            val slaves = (slavesState as? RequestState.Success)
                ?.data
                ?: emptyList()

            if (slaves.isEmpty()) {
                return@withContext emptyList()
            }

            // distinct() means each id is requested only once: slaves with transaction ids [5, 5,
            // 7] lead to a fetch for [5, 7].
            val transactionIds = slaves.map(TransactionSlave::transactionId).distinct()
            val numberIds = slaves.map(TransactionSlave::numberId).distinct()
            val partyIds = slaves.map(TransactionSlave::partyId).distinct()

            // coroutineScope runs the three lookups concurrently. It returns only when all of them
            // finish, and if one fails the others are cancelled and the exception is rethrown.
            coroutineScope {
                val transactionsDeferred = async {
                    // associateBy keeps the last row for a repeated key, so duplicate ids in the
                    // repository result collapse to one map entry.
                    transactionRepository
                        .getTransactionsByIds(transactionIds, resultInfo.resultID)
                        .associateBy(Transaction::transactionID)
                }
                val numbersDeferred = async {
                    numberRepository
                        .getNumbersByIds(numberIds)
                        .associateBy(GameNumber::id)
                }
                val partiesDeferred = async {
                    partyRepository
                        .getPartiesByIds(partyIds)
                        .associateBy(Party::partyID)
                }

                // The three awaits run in sequence, but the fetches are already in progress, so
                // the total wait is roughly the slowest of the three.
                transactionListService.prepareTransactionList(
                    tSlaves = slaves,
                    transactionsMap = transactionsDeferred.await(),
                    numberMap = numbersDeferred.await(),
                    partyMap = partiesDeferred.await()
                )
            }
        }

    /**
     * Hides the result by setting isActive to 0 instead of removing the row;
     * recallResultDeleted sets it back to 1.
     */
    suspend fun deleteResult(resultInfo: ResultWithBazaarInfo): Int {
        val deviceIdIs = resultInfo.deviceID + ", " + deviceId.value
        // The fields match recallResultDeleted except for isActive = 0, so a delete followed by a
        // recall returns the row to its earlier status, apart from the longer deviceID trail.
        val result = Result(
            resultID = resultInfo.resultID,
            bazaarID = resultInfo.bazaarID,
            resultStatus = resultInfo.resultStatus,
            isActive = 0,
            isGameCommi = resultInfo.isGameCommission,
            gameDate = resultInfo.gameDate,
            deviceID = deviceIdIs
        )
        return repo.updateResultTable(result)
    }
}
