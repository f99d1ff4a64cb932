/*
 * Adapts domain Transaction objects to and from table rows through mapper extension functions, and
 * hands each storage call to the injected TransactionTableDao. One-shot suspend calls pass back
 * the DAO's integer or Long results, or a nullable domain object. Observing calls wrap DAO flows
 * in RequestState: Success for a non-empty result, and Error for an empty or missing result or a
 * failed stream. Mapping runs on Dispatchers.Default. Koin provides a single instance bound to
 * TransactionTableRepository.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.TransactionTableDao
import com.telbevel.valberel.data.mapper.toDomain
import com.telbevel.valberel.data.mapper.toSlaveDomain
import com.telbevel.valberel.data.mapper.toTable
import com.telbevel.valberel.data.mapper.toTableList
import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

/**
 * The opt-in is required because mapLatest belongs to the experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Single(binds = [TransactionTableRepository::class])
class TransactionTableRepositoryImpl(
    private val transactionDao: TransactionTableDao
) : TransactionTableRepository {

    override suspend fun insertTransactionTable(transaction: Transaction): Long {
        return transactionDao.insertTransaction(transaction.toTable())
    }

    suspend fun insertTransactions(transactions: List<Transaction>): List<Long> {
        return transactionDao.insertTransactions(transactions.toTableList())
    }

    override suspend fun updateTransactionTable(transaction: Transaction): Int {
        return transactionDao.updateTransaction(transaction.toTable())
    }

    suspend fun updateTransactions(transactions: List<Transaction>): Int {
        return transactionDao.updateTransactions(transactions.toTableList())
    }

    suspend fun deleteTransactionTable(transaction: Transaction): Int {
        return transactionDao.deleteTransaction(transaction.toTable())
    }

    suspend fun deleteTransactionTableById(id: String): Int {
        return transactionDao.deleteTransactionById(id)
    }

    suspend fun deleteTransactions(transactions: List<Transaction>): Int {
        return transactionDao.deleteTransactions(transactions.toTableList())
    }

    suspend fun deleteAllTransactionTable(): Int {
        return transactionDao.deleteAllTransactions()
    }

    suspend fun getLastRecordFromTransactionTable(): Transaction? {
        return transactionDao.getLastTransaction()?.toDomain()
    }

    /**
     * Each new DAO emission cancels any mapping still running for the previous list. An empty
     * table arrives as Error("Data not found") rather than as an empty Success.
     */
    fun getAllTransactionTable(): Flow<RequestState<List<Transaction>>> {
        return transactionDao.getAllTransactions()
            .mapLatest { transactionEntities ->
                if (transactionEntities.isNotEmpty()) {
                    RequestState.Success(data = transactionEntities.map { it.toDomain() })
                } else {
                    RequestState.Error("Data not found")
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override fun getAllTransactionList(id: String): Flow<RequestState<List<TransactionSlave>>> {
        return transactionDao
            .observeSlavesByResultId(id)
            .mapLatest { transactionEntities ->
                if (transactionEntities.isNotEmpty()) {
                    RequestState.Success(data = transactionEntities.map { it.toSlaveDomain() })
                } else {
                    RequestState.Error("Data not found")
                }
            }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    fun getTransactionTableById(id: String): Flow<RequestState<Transaction>> {
        return transactionDao.observeTransactionById(id)
            .mapLatest { transactionEntity ->
                if (transactionEntity != null) {
                    RequestState.Success(data = transactionEntity.toDomain())
                } else {
                    RequestState.Error("Data not found")
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * The row must match both the id and result_id; otherwise the result is null.
     */
    suspend fun getTransactionById(id: String,result_id:String): Transaction? {
        return transactionDao.getTransactionByIdAndResult(id,result_id)?.toDomain()
    }

    override suspend fun getTransactionBytId(id: String): Transaction? {
        return transactionDao.getTransactionByTransactionId(id)?.toDomain()
    }

    override suspend fun getTransactionsByIds(
        ids: List<String>,
        result_id: String,
    ): List<Transaction> {

        val result = mutableListOf<Transaction>()

        // IDs are queried in chunks of at most 900, and results are appended in chunk order. For
        // example, 2000 ids make three DAO calls with 900, 900 and 200 ids. An empty list makes no
        // call and returns an empty list.
        ids.chunked(900).forEach { chunk ->
            val dtos =
                transactionDao.getTransactionsByIdsAndResult(chunk, result_id)

            result.addAll(dtos.map { dto ->
                dto.toDomain()
            })
        }

        return result
    }

    override suspend fun getTransactionsByIds(ids: List<String>): List<Transaction> {

        val result = mutableListOf<Transaction>()

        // This uses the same chunking as the overload above, but without the result_id filter.
        // Each chunk's rows are appended in the order the DAO returns them.
        ids.chunked(900).forEach { chunk ->
            val dtos =
                transactionDao.getTransactionsByIds(chunk)

            result.addAll(dtos.map { dto ->
                dto.toDomain()
            })
        }

        return result
    }
}
