/*
 * Adds, renames and deletes a bazaar through the bazaar repository of a [ReportTestGame] database,
 * reading the whole list back after each step. The game is never declared, so the list holds only
 * the bazaar added here.
 */
package com.telbevel.valberel.setting

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.usecase.settledList
import com.telbevel.valberel.report.ReportTestGame
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

/**
 * What the bazaar list does once past the licence check, on a real database.
 */
class SettingBazaarListTest {
    private val db = ReportTestGame()

    @AfterTest
    fun tearDown() = db.close()

    @Test
    fun bazaarIsAddedEditedAndDeleted() = runBlocking {
        val bazaar = BazaarDomain(bazaarName = "Milan Day")
        db.bazaarRepo.insertBazaar(bazaar)
        assertEquals(listOf("Milan Day"), db.bazaarRepo.getAllBazaar().settledList().map { it.bazaarName })

        // Update and delete each return 1, the number of rows changed. The copy alters only the
        // name and isJodi, so it still matches the stored row.
        assertEquals(1, db.bazaarRepo.updateBazaar(bazaar.copy(bazaarName = "Milan Night", isJodi = 1)))
        val edited = db.bazaarRepo.getAllBazaar().settledList().single()
        assertEquals("Milan Night" to 1, edited.bazaarName to edited.isJodi)

        assertEquals(1, db.bazaarRepo.deleteBazaar(edited))
        assertEquals(emptyList(), db.bazaarRepo.getAllBazaar().settledList())
    }
}
