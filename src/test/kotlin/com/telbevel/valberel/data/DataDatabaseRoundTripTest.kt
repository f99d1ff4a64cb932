/*
 * Checks that the program's database, opened through its own builder, returns written rows
 * unchanged and fills its reference tables once. The first test writes a bazaar, then a party and
 * its game rates, through the repository implementations over the DAOs, and compares what is read
 * back by equality. The second opens the same file twice and expects the same reference rows on
 * both passes, so reopening must not add the seed again. Each test closes its database in finally.
 */
package com.telbevel.valberel.data

import com.telbevel.valberel.buildDatabase
import com.telbevel.valberel.createDatabaseBuilder
import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.data.repository.PartyGameTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyTableRepositoryImpl
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.model.RequestState
import java.io.File
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class DataDatabaseRoundTripTest {

    @Test
    fun `a bazaar and a party with its game rates read back as written`() = runBlocking {
        val db = openTestDatabase()
        try {
            val bazaars = BazaarRepositoryImpl(db.bazaarDao())
            val bazaar = BazaarDomain(bazaarName = "Kalyan", bazaarDate = Instant.fromEpochMilliseconds(1_700_000_000_000), isJodi = 1)
            bazaars.insertBazaar(bazaar)
            // getAllBazaar starts with Loading, so the test waits for the first other state, which
            // must be a Success holding exactly the one bazaar.
            val stored = bazaars.getAllBazaar().first { it !is RequestState.Loading }
            assertEquals(RequestState.Success(listOf(bazaar)), stored)

            val parties = PartyTableRepositoryImpl(db.partyTableDao())
            val party = Party(partyName = "Ramesh", partyCode = "R1", partyDate = Instant.fromEpochMilliseconds(1_700_000_100_000))
            // The game row takes party.partyID, which lets getPartyWithGameById join it to the
            // party written just before.
            val game = PartyGame(partyID = party.partyID, hajarWarli = 9.5, singlePana = 140.0, doublePana = 280.0, triplePana = 600.0, jodi = 95.0, isTakeCommission = 1, hwCommission = 10.0, otherCommission = 5.0)
            parties.addPartyTable(party)
            PartyGameTableRepositoryImpl(db.partyGameTableDao()).addPartyGameTable(game)

            // read is nullable; if the party is missing, both assertions fail against null instead
            // of throwing.
            val read = parties.getPartyWithGameById(party.partyID)
            assertEquals(party, read?.party)
            assertEquals(game, read?.partyGame)
        } finally {
            db.close()
        }
    }

    @Test
    fun `the builder writes the reference rows into a new database once`() = runBlocking {
        val file = File(Files.createTempDirectory("valberel-data-test").toFile(), "test.db")
        // The first pass creates and seeds the file, the second reopens it; identical results on
        // both passes show that the seed rows are not written a second time.
        repeat(2) {
            val db = buildDatabase(createDatabaseBuilder(file))
            try {
                assertEquals(
                    listOf("Hajar Warli" to 9.0, "Single Pana" to 140.0, "Double Pana" to 280.0, "Triple Pana" to 600.0, "Jodi" to 90.0),
                    db.gameTableDao().observeAll().first().sortedBy { it.gameID }.map { it.gameName to it.gameRate }
                )
                val numbers = db.numberTableDao()
                // Row counts for game ids 1 to 5, in the order of the game list above: 10 digits,
                // 120 single panas, 90 double panas, 10 triple panas and 100 jodis.
                assertEquals(listOf(10, 120, 90, 10, 100), (1..5).map { numbers.getByGameId(it).size })
                // In id order, game 1's numbers are the digits 0 to 9 as strings.
                assertEquals((0..9).map { it.toString() }, numbers.getByGameId(1).sortedBy { it.id }.map { it.number })
                // A pana's family: each digit or its cut digit (d + 5), written in the program's digit order.
                assertEquals(
                    listOf("123", "128", "137", "178", "236", "268", "367", "678"),
                    numbers.getOnlyPanaFromFamilyPanaTable("367").map { it.number }.sorted()
                )
                // A new database already holds exactly two parties, ids "1" and "2", named Game
                // and Self; reopening must not add more.
                assertEquals(mapOf("1" to "Game", "2" to "Self"), db.partyTableDao().getAllParties().associate { it.partyID to it.partyName })
            } finally {
                db.close()
            }
        }
    }
}
