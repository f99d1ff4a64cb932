/*
 * Runs one game result through insert, edit, delete and recall on a real test database, reading
 * the list back with settledList() after each step. The row keeps its resultID throughout, and its
 * deviceID shows how each write records the device.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Result
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Clock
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

        // The copy carries the stored "dev-1". The edit appends the current device, so the row
        // reads "dev-1, dev-1".
        assertEquals(1, useCase.updateResult(game.copy(isGameCommi = 1, deviceID = created.deviceID)))
        val edited = useCase.getAllResults().settledList().single()
        assertEquals(1, edited.isGameCommission)
        assertEquals("dev-1, dev-1", edited.deviceID)

        // The delete hides the row from getAllResults and moves it to the deleted list under the
        // same ID.
        assertEquals(1, useCase.deleteResult(edited))
        assertEquals(emptyList(), useCase.getAllResults().settledList())
        val deleted = useCase.getAllDeletedMainResults().settledList().single()
        assertEquals(game.resultID, deleted.resultID)

        // Recall brings back the edited row, with its commission flag still 1, and empties the
        // deleted list.
        assertEquals(1, useCase.recallResultDeleted(deleted))
        val recalled = useCase.getAllResults().settledList().single()
        assertEquals(game.resultID, recalled.resultID)
        assertEquals(1, recalled.isGameCommission)
        assertEquals(emptyList(), useCase.getAllDeletedMainResults().settledList())
    }
}
