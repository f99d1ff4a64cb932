/*
 * Declares TransactionSlave access. Two Flow queries, one by query string and one by transaction
 * id, wrap their lists in RequestState. Suspend calls read by result id, by transaction id, or by
 * party plus result ids. Updates come in single and batch forms, each returning an Int; inserts
 * are batch only and return a List<Long>.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface TransactionSlaveTableRepository {
    fun getTransactionTableSlaveListByQuery(query: String): Flow<RequestState<List<TransactionSlave>>>
    fun getTransactionSlaveListByTransactionId(transactionId: String): Flow<RequestState<List<TransactionSlave>>>
    suspend fun getAllTransactionSlavesByResultId(resultId: String): List<TransactionSlave>
    /**
     * Same transactionId key as getTransactionSlaveListByTransactionId, but returned once as a
     * plain list.
     */
    suspend fun getTransactionSlavesByTransactionId(transactionId: String): List<TransactionSlave>
    suspend fun insertTransactions(transactions: List<TransactionSlave>) : List<Long>
    suspend fun updateTransactionTable(transactionSlave: TransactionSlave) : Int
    suspend fun updateTransactions(transactions: List<TransactionSlave>): Int

    suspend fun getTransactionSlavesByPartyAndResults(
        partyId: String,
        resultIds: List<String>
    ): List<TransactionSlave>
}
