/*
 * Checks the result table's three range reads and the month range helper. One test writes six
 * results around the bounds 1,000 and 2,000 ms and checks which ids each read returns; the other
 * fixes the month range for a day in the middle of a month in UTC.
 */
package com.telbevel.valberel.data

import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.data.repository.ResultTableRepositoryImpl
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

class DataDateRangeQueryTest {

    /**
     * Runs one of the repository's range reads, skips Loading and returns the result ids as a set;
     * the cast fails the test when the state is an Error.
     */
    private suspend fun ResultTableRepositoryImpl.ids(
        read: ResultTableRepositoryImpl.(Long, Long) -> kotlinx.coroutines.flow.Flow<RequestState<List<com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo>>>,
        start: Long,
        end: Long,
    ): Set<String> {
        val state = read(start, end).first { it !is RequestState.Loading }
        return (state as RequestState.Success).data.map { it.resultID }.toSet()
    }

    @Test
    fun `range reads include both bounds and keep open, closed and deleted results apart`() = runBlocking {
        val db = openTestDatabase()
        try {
            val bazaar = BazaarDomain(bazaarName = "Main")
            BazaarRepositoryImpl(db.bazaarDao()).insertBazaar(bazaar)
            val repo = ResultTableRepositoryImpl(db.resultTableDao())
            // Each result gets a game date in epoch milliseconds, a status and an isActive flag,
            // which defaults to 1.
            suspend fun add(id: String, at: Long, status: Int, active: Int = 1) =
                repo.insertResultTable(Result(resultID = id, bazaarID = bazaar.bazaarID, resultStatus = status, isActive = active, gameDate = Instant.fromEpochMilliseconds(at)))
            // 999 and 2,001 lie one millisecond outside 1,000..2,000, so only the rows exactly at
            // 1,000 and 2,000 show that both bounds are inclusive.
            add("before", 999, 1)
            add("atStart", 1_000, 1)
            add("atEnd", 2_000, 1)
            add("after", 2_001, 1)
            add("closed", 1_500, 0)
            add("deleted", 1_500, 1, active = 0)

            // The main read keeps open, active rows in range: "before" and "after" are outside,
            // "closed" has status 0 and "deleted" has isActive 0.
            assertEquals(setOf("atStart", "atEnd"), repo.ids({ s, e -> getAllResultTableMainByDateRange(s, e) }, 1_000, 2_000))
            // The history read returns only the status 0 row that lies in range.
            assertEquals(setOf("closed"), repo.ids({ s, e -> getAllResultTableHistoryByDateRange(s, e) }, 1_000, 2_000))
            // The deleted read returns only the row with isActive 0.
            assertEquals(setOf("deleted"), repo.ids({ s, e -> getDeletedMainResultsByDateRange(s, e) }, 1_000, 2_000))
        } finally {
            db.close()
        }
    }

    @Test
    fun `this month runs from the first to the last millisecond of the month`() {
        // The day given lies mid-month, so the range must be widened to the month's first
        // millisecond and end one millisecond before the next month starts.
        val (start, end) = TimePeriod.THIS_MONTH.getDateRangeMillis(TimeZone.UTC, LocalDate(2026, 2, 14))
        assertEquals(Instant.parse("2026-02-01T00:00:00Z").toEpochMilliseconds(), start)
        assertEquals(Instant.parse("2026-02-28T23:59:59.999Z").toEpochMilliseconds(), end)
    }
}
