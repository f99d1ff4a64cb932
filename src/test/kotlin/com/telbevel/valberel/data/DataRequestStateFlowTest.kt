/*
 * Checks how the repositories wrap reads in RequestState. An empty bazaar table gives Loading,
 * then Error("Data not found"), and the same flow later emits Success once a row is inserted. For
 * deleted results, an unfiltered empty read is an Error while the date-range read is an empty
 * Success.
 */
package com.telbevel.valberel.data

import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.data.repository.ResultTableRepositoryImpl
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.model.RequestState
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class DataRequestStateFlowTest {

    @Test
    fun `an empty bazaar table reports not found, then the same flow turns to success on insert`() = runBlocking {
        val db = openTestDatabase()
        try {
            val repo = BazaarRepositoryImpl(db.bazaarDao())
            val seen = mutableListOf<RequestState<List<BazaarDomain>>>()
            // The collector runs in its own coroutine and records every state, so the flow is
            // still being collected when the insert happens.
            val firstSuccess = async { repo.getAllBazaar().onEach { seen += it }.first { it is RequestState.Success } }
            // Waits up to five seconds for the empty-table error, so the insert only comes after
            // it.
            withTimeout(5_000) { while (seen.none { it is RequestState.Error }) delay(10) }
            val bazaar = BazaarDomain(bazaarName = "Milan")
            repo.insertBazaar(bazaar)

            assertEquals(RequestState.Success(listOf(bazaar)), withTimeout(5_000) { firstSuccess.await() })
            assertEquals(listOf(RequestState.Loading, RequestState.Error("Data not found")), seen.take(2))
        } finally {
            db.close()
        }
    }

    @Test
    fun `no deleted results is an error unfiltered but an empty success within a date range`() = runBlocking {
        val db = openTestDatabase()
        try {
            val repo = ResultTableRepositoryImpl(db.resultTableDao())
            assertEquals(RequestState.Error("Data not found"), repo.getAllDeletedMainResults().first { it !is RequestState.Loading })
            // 0 to Long.MAX_VALUE covers every possible date, so only the kind of read differs
            // from the line above.
            assertEquals(RequestState.Success(emptyList()), repo.getDeletedMainResultsByDateRange(0, Long.MAX_VALUE).first { it !is RequestState.Loading })
        } finally {
            db.close()
        }
    }
}
