package com.telbevel.valberel.setting

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.usecase.settledList
import com.telbevel.valberel.report.ReportTestGame
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

/**
 * What the bazaar list and the deleted-games screen do once past the licence check, on a real
 * database.
 */
class SettingBazaarAndRecallTest {
    private val db = ReportTestGame()

    @AfterTest
    fun tearDown() = db.close()

    @Test
    fun bazaarIsAddedEditedAndDeleted() = runBlocking {
        val bazaar = BazaarDomain(bazaarName = "Milan Day")
        db.bazaarRepo.insertBazaar(bazaar)
        assertEquals(listOf("Milan Day"), db.bazaarRepo.getAllBazaar().settledList().map { it.bazaarName })

        assertEquals(1, db.bazaarRepo.updateBazaar(bazaar.copy(bazaarName = "Milan Night", isJodi = 1)))
        val edited = db.bazaarRepo.getAllBazaar().settledList().single()
        assertEquals("Milan Night" to 1, edited.bazaarName to edited.isJodi)

        assertEquals(1, db.bazaarRepo.deleteBazaar(edited))
        assertEquals(emptyList(), db.bazaarRepo.getAllBazaar().settledList())
    }

    @Test
    fun deletedGameIsRecalledToTheMainList() = runBlocking {
        val useCase = db.home.homeListUseCase()
        val bazaar = BazaarDomain(bazaarName = "Kalyan")
        db.bazaarRepo.insertBazaar(bazaar)
        val game = Result(bazaarID = bazaar.bazaarID, resultStatus = 1)
        useCase.insertResult(game)
        val info = db.home.resultRepo.getResultsByIds(listOf(game.resultID)).single()

        assertEquals(1, useCase.deleteResult(info))
        val deleted = useCase.getAllDeletedMainResults().settledList()
        assertEquals(listOf(game.resultID), deleted.map { it.resultID })

        assertEquals(1, useCase.recallResultDeleted(deleted.single()))
        assertEquals(emptyList(), useCase.getAllDeletedMainResults().settledList())
        val main = useCase.getAllResults().settledList()
        assertEquals(listOf(game.resultID), main.map { it.resultID })
    }
}
