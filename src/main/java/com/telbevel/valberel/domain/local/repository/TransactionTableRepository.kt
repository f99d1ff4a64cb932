/*
 * Declares Transaction writes and lookups. getAllTransactionList streams TransactionSlave rows for
 * one transactionId rather than Transaction rows. getTransactionsByIds is overloaded, with one
 * form also taking a partyId, and getTransactionBytId returns a nullable single row.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface TransactionTableRepository {
    suspend fun insertTransactionTable(transaction: Transaction) : Long
    suspend fun updateTransactionTable(transactionTbl: Transaction) : Int
    fun getAllTransactionList(transactionId: String): Flow<RequestState<List<TransactionSlave>>>
    suspend fun getTransactionsByIds(ids: List<String>, partyId: String): List<Transaction>
    suspend fun getTransactionsByIds(ids: List<String>): List<Transaction>
    suspend fun getTransactionBytId(id: String): Transaction?
}
