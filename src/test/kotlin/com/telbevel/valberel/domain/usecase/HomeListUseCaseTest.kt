package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.model.TimePeriod
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking

class HomeListUseCaseTest {
    private val home = HomeTestDatabase()
    private val useCase = home.homeListUseCase()

    @AfterTest
    fun tearDown() = home.close()

    @Test
    fun createEditDeleteRecallReadsTheListBack() = runBlocking {
        val bazaar = home.addBazaar("kalyan")
        val game = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, isGameCommi = 0, gameDate = Clock.System.now())

        assertTrue(useCase.insertResult(game) > 0)
        val created = useCase.getAllResults().settledList().single()
        assertEquals(game.resultID, created.resultID)
        assertEquals("kalyan", created.bazaarName)
        assertEquals(0, created.isGameCommission)
        assertEquals("dev-1", created.deviceID)

        assertEquals(1, useCase.updateResult(game.copy(isGameCommi = 1, deviceID = created.deviceID)))
        val edited = useCase.getAllResults().settledList().single()
        assertEquals(1, edited.isGameCommission)
        assertEquals("dev-1, dev-1", edited.deviceID)

        assertEquals(1, useCase.deleteResult(edited))
        assertEquals(emptyList(), useCase.getAllResults().settledList())
        val deleted = useCase.getAllDeletedMainResults().settledList().single()
        assertEquals(game.resultID, deleted.resultID)

        assertEquals(1, useCase.recallResultDeleted(deleted))
        val recalled = useCase.getAllResults().settledList().single()
        assertEquals(game.resultID, recalled.resultID)
        assertEquals(1, recalled.isGameCommission)
        assertEquals(emptyList(), useCase.getAllDeletedMainResults().settledList())
    }

    @Test
    fun dateRangeAndTimePeriodQueriesKeepOnlyGamesInside() = runBlocking {
        val bazaar = home.addBazaar("milan")
        val now = Clock.System.now()
        val today = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, gameDate = now)
        val lastYear = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, gameDate = now - 400.days)
        val declared = Result(bazaarID = bazaar.bazaarID, resultStatus = 0, gameDate = now)
        listOf(today, lastYear, declared).forEach { useCase.insertResult(it) }

        val from = (now - 1.days).toEpochMilliseconds()
        val to = (now + 1.days).toEpochMilliseconds()
        assertEquals(listOf(today.resultID), useCase.getAllResultsByDateRange(from, to).settledList().map { it.resultID })
        assertEquals(listOf(declared.resultID), useCase.getAllHistoryResultsByDateRange(from, to).settledList().map { it.resultID })
        assertEquals(2, useCase.getAllResults().settledList().size)

        val (start, end) = TimePeriod.THIS_MONTH.getDateRangeMillis()
        assertEquals(listOf(today.resultID), useCase.getAllResultsByDateRange(start, end).settledList().map { it.resultID })

        // A range with no games gives the empty list the history shows as its empty state.
        val emptyFrom = (now - 200.days).toEpochMilliseconds()
        assertEquals(emptyList(), useCase.getAllResultsByDateRange(emptyFrom, emptyFrom + 1.days.inWholeMilliseconds).settledList())
    }
}
