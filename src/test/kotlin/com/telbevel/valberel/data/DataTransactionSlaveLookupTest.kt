/*
 * Checks that getTransactionSlavesByTransactionId filters on the transaction id. Both slaves share
 * result r1 but belong to t1 and t2, so a lookup by result would return both, while the lookup by
 * t1 must return only s1.
 */
package com.telbevel.valberel.data

import com.telbevel.valberel.data.repository.TransactionSlaveTableRepositoryImpl
import com.telbevel.valberel.domain.local.model.TransactionSlave
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

class DataTransactionSlaveLookupTest {

    @Test
    fun `slaves are looked up by their transaction, not by their result`() = runBlocking {
        val db = openTestDatabase()
        try {
            val repo = TransactionSlaveTableRepositoryImpl(db.transactionSlaveTableDao())
            repo.insertTransactions(
                listOf(
                    TransactionSlave(tSlaveId = "s1", transactionId = "t1", resultId = "r1", partyId = "p", numberId = 1, number = "1"),
                    TransactionSlave(tSlaveId = "s2", transactionId = "t2", resultId = "r1", partyId = "p", numberId = 2, number = "2"),
                )
            )
            assertEquals(listOf("s1"), repo.getTransactionSlavesByTransactionId("t1").map { it.tSlaveId })
        } finally {
            db.close()
        }
    }
}
