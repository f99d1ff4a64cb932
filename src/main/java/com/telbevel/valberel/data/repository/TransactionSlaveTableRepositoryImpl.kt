/*
 * Adapts the transaction-slave DAO to the domain repository by converting between table rows and
 * TransactionSlave models with the mapper extensions. The observing methods wrap DAO flows in
 * RequestState: Loading comes first, then Success or Error for each database emission, and the
 * mapping runs on Dispatchers.Default. The one-shot suspend methods map results directly, return
 * the DAO's numeric results unchanged and let exceptions reach the caller. The class keeps no
 * state beyond the DAO, so its methods need no call order.
 */
package com.telbevel.valberel.data.repository

import androidx.room.RoomRawQuery
import com.telbevel.valberel.data.daos.TransactionSlaveTableDao
import com.telbevel.valberel.data.mapper.toSlaveDomain
import com.telbevel.valberel.data.mapper.toSlaveTable
import com.telbevel.valberel.data.mapper.toSlaveTableList
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.local.repository.TransactionSlaveTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

/**
 * Koin builds one shared instance and hands it out wherever TransactionSlaveTableRepository is
 * requested.
 */
@Single(binds = [TransactionSlaveTableRepository::class])
class TransactionSlaveTableRepositoryImpl(private val transactionSlaveDao: TransactionSlaveTableDao) :
    TransactionSlaveTableRepository {

     /**
      * An empty table becomes Error("Data not found") rather than Success(emptyList()), so
      * collectors never see an empty success.
      */
     fun getAllTransactionSlaveTable(): Flow<RequestState<List<TransactionSlave>>> {
        // mapLatest cancels the mapping of an older emission if a newer DAO list arrives before it
        // finishes.
        return transactionSlaveDao.getAllTransactionSlaves().mapLatest {
            if (it.isNotEmpty()) {
                RequestState.Success(it.map { it1 -> it1.toSlaveDomain() })
            } else {
                RequestState.Error("Data not found")
            }
        }.onStart {
            // Loading is emitted before the DAO flow is collected, so it always precedes the first
            // Success or Error.
            emit(RequestState.Loading)
        }.catch {
            // catch only sees exceptions from the DAO flow or the mapping above it. After it emits
            // this Error, the flow completes, and later table changes are no longer observed.
            emit(RequestState.Error("Failed to load data"))
        }.flowOn(Dispatchers.Default)
    }

     /**
      * A missing row (null) maps to Error("Data not found"). Each later change to that row
      * produces a new Success or Error.
      */
     fun getTransactionTableSlaveById(id: String): Flow<RequestState<TransactionSlave>> {
        return transactionSlaveDao.getTransactionSlaveById(id).mapLatest {
            if (it != null) {
                RequestState.Success(it.toSlaveDomain())
            } else {
                RequestState.Error("Data not found")
            }
        }.onStart {
            emit(RequestState.Loading)
        }.catch {
            emit(RequestState.Error("Failed to load data"))
        }.flowOn(Dispatchers.Default)
    }

    /**
     * The caller's SQL text is wrapped as-is in a RoomRawQuery. The emitted states are decided as
     * in getAllTransactionSlaveTable, so a query that matches nothing yields Error("Data not
     * found").
     */
    override  fun getTransactionTableSlaveListByQuery(sqlQuery: String): Flow<RequestState<List<TransactionSlave>>> {
        return transactionSlaveDao.observeRawQuery(RoomRawQuery(sqlQuery)).mapLatest {
            if (it.isNotEmpty()) {
                RequestState.Success(it.map { it1 -> it1.toSlaveDomain() })
            } else {
                RequestState.Error("Data not found")
            }
        }.onStart {
            emit(RequestState.Loading)
        }.catch {
            emit(RequestState.Error("Failed to load data"))
        }.flowOn(Dispatchers.Default)
    }

    override  fun getTransactionSlaveListByTransactionId(transactionId: String): Flow<RequestState<List<TransactionSlave>>> {
        // The states follow the same rules as above, restricted to rows for one transactionId, and
        // they update as those rows change.
        return transactionSlaveDao.observeTransactionSlavesByTransactionId(transactionId).mapLatest {
            if (it.isNotEmpty()) {
                RequestState.Success(it.map { it1 -> it1.toSlaveDomain() })
            } else {
                RequestState.Error("Data not found")
            }
        }.onStart {
            emit(RequestState.Loading)
        }.catch {
            emit(RequestState.Error("Failed to load data"))
        }.flowOn(Dispatchers.Default)
    }

    /**
     * The DAO is read once, with no RequestState wrapping. An empty result stays an empty list
     * here, unlike in the observing methods.
     */
    override suspend fun getAllTransactionSlavesByResultId(resultId: String): List<TransactionSlave> {
        return transactionSlaveDao.getTransactionSlavesByResultId(resultId).map { it.toSlaveDomain() }
    }

    override suspend fun getTransactionSlavesByTransactionId(transactionId: String): List<TransactionSlave> {
        return transactionSlaveDao.getTransactionSlavesByTransactionId(transactionId).map { it.toSlaveDomain() }
    }

    /**
     * Returns null when the DAO finds no row.
     */
    suspend fun getLastTransactionSlave(): TransactionSlave? {
        return transactionSlaveDao.getLastTransactionSlave()?.toSlaveDomain()
    }

    /**
     * The domain model is mapped back to a table row, and the DAO insert's Long result is returned
     * untouched.
     */
    suspend fun insertTransactionTable(transactionSlaveTable: TransactionSlave): Long {
        return transactionSlaveDao.insertTransactionSlave(transactionSlaveTable.toSlaveTable())
    }

    override suspend fun insertTransactions(transactions: List<TransactionSlave>): List<Long> {
        return transactionSlaveDao.insertTransactionSlaves(transactions.toSlaveTableList())
    }

    /**
     * slaveTableLocalId and limit go straight to the DAO, so any ordering or capping comes from
     * its query.
     */
    suspend fun getLastInsertedTransactions(slaveTableLocalId: String,limit: Int): List<TransactionSlave> {
        return transactionSlaveDao.getRecentTransactionSlaves(slaveTableLocalId, limit).map { it.toSlaveDomain() }
    }

    /**
     * Returns the DAO's Int result for the update without interpreting it.
     */
    override suspend fun updateTransactionTable(transactionSlaveTable: TransactionSlave): Int {
        return transactionSlaveDao.updateTransactionSlave(transactionSlaveTable.toSlaveTable())
    }

    override suspend fun updateTransactions(transactions: List<TransactionSlave>): Int {
        return transactionSlaveDao.updateTransactionSlaves(transactions.toSlaveTableList())
    }

    suspend fun deleteTransactionTable(transactionSlaveTable: TransactionSlave): Int {
        return transactionSlaveDao.deleteTransactionSlave(transactionSlaveTable.toSlaveTable())
    }

    suspend fun deleteTransactionTableById(id: String): Int {
        return transactionSlaveDao.deleteTransactionSlaveById(id)
    }

    suspend fun deleteTransactionSlaveByTransactionId(transactionId: String): Int {
        return transactionSlaveDao.deleteTransactionSlavesByTransactionId(transactionId)
    }

    /**
     * This overload shares the name above but takes a list of ids and deletes through
     * deleteTransactionSlavesByIds instead of by transaction id.
     */
    suspend fun deleteTransactionSlaveByTransactionId(ids: List<String>): Int {
        return transactionSlaveDao.deleteTransactionSlavesByIds(ids)
    }

    suspend fun deleteTransactions(transactions: List<TransactionSlave>): Int {
        return transactionSlaveDao.deleteTransactionSlaves(transactions.toSlaveTableList())
    }

    suspend fun deleteAllTransactionTable(): Int {
        return transactionSlaveDao.deleteAllTransactionSlaves()
    }

    override suspend fun getTransactionSlavesByPartyAndResults(
        partyId: String,
        resultIds: List<String>
    ): List<TransactionSlave> {
        // Named arguments pin partyId and resultIds to the matching DAO parameters, so they cannot
        // be swapped by position.
        return transactionSlaveDao.getTransactionSlavesByPartyAndResults(partyId=partyId, resultIds = resultIds).map { it.toSlaveDomain() }
    }
}
