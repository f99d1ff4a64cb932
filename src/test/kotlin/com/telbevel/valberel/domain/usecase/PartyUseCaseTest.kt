/*
 * Drives the party use case and its game-rate row over the test database. A party is added with
 * its PartyGame, read back through getAllParties as one combined entry, renamed with new rates,
 * and deleted. A second case passes a party whose ID has no row and checks that update and delete
 * report 0 and leave the stored game row as it was.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class PartyUseCaseTest {
    /**
     * Each test gets a fresh database, which tearDown closes.
     */
    private val home = PartyHawalaTestDatabase()
    private val useCase = home.partyUseCase()

    @AfterTest
    fun tearDown() = home.close()

    @Test
    fun addUpdateDeletePartyWithTwoGameRatesReadsBack() = runBlocking {
        val party = Party(partyName = "Ramesh", partyCode = "RA")
        val game = PartyGame(hajarWarli = 9.0, jodi = 90.0, isTakeCommission = 1, hwCommission = 5.0)

        // A positive count means the party was stored; the test device ID "dev-1" is stamped on
        // the party row.
        assertTrue(useCase.addParty(party, game) > 0)
        val added = useCase.getAllParties().settledList().single()
        assertEquals("Ramesh", added.party.partyName)
        assertEquals("dev-1", added.party.deviceID)
        // The game row is linked to the stored party through the name lookup.
        assertEquals(party.partyID, added.partyGame?.partyID)
        assertEquals(9.0, added.partyGame?.hajarWarli)
        assertEquals(90.0, added.partyGame?.jodi)

        val renamed = added.party.copy(partyName = "Ramesh Shah")
        val newRates = added.partyGame!!.copy(hajarWarli = 9.5, jodi = 95.0)
        // One party is stored, so the call reports 1; the new rates are then read back from the
        // game row.
        assertEquals(1, useCase.updateParty(renamed, newRates))
        val updated = useCase.getAllParties().settledList().single()
        assertEquals("Ramesh Shah", updated.party.partyName)
        assertEquals(9.5, updated.partyGame?.hajarWarli)
        assertEquals(95.0, updated.partyGame?.jodi)

        assertEquals(1, useCase.deleteParty(updated.party))
        assertEquals(emptyList(), useCase.getAllParties().settledList())
        // Once the party is deleted, the repository's lookup by its ID returns null.
        assertNull(home.partyRepo.getPartyWithGameById(party.partyID))
    }

    @Test
    fun updateOfAnUnknownPartyLeavesItsGameRowUntouched() = runBlocking {
        val stored = Party(partyName = "Mohan", partyCode = "MO")
        // Only singlePana is set here, so later reads can show whether the value 140.0 survived.
        useCase.addParty(stored, PartyGame(singlePana = 140.0))
        val storedGame = useCase.getAllParties().settledList().single().partyGame!!

        // No party row has this ID, so nothing changes and the game row keeps its rates.
        assertEquals(0, useCase.updateParty(Party(partyName = "Ghost"), storedGame.copy(singlePana = 1.0)))
        assertEquals(140.0, useCase.getAllParties().settledList().single().partyGame?.singlePana)

        // Deleting an unknown party reports 0 and keeps the stored game row.
        assertEquals(0, useCase.deleteParty(Party(partyName = "Ghost")))
        // Comparing partyGameID shows it is the same game row, not a new one.
        assertEquals(storedGame.partyGameID, useCase.getAllParties().settledList().single().partyGame?.partyGameID)
    }
}
