package com.telbevel.valberel.data

import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.data.repository.PartyGameTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyTableRepositoryImpl
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.model.RequestState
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
            val stored = bazaars.getAllBazaar().first { it !is RequestState.Loading }
            assertEquals(RequestState.Success(listOf(bazaar)), stored)

            val parties = PartyTableRepositoryImpl(db.partyTableDao())
            val party = Party(partyName = "Ramesh", partyCode = "R1", partyDate = Instant.fromEpochMilliseconds(1_700_000_100_000))
            val game = PartyGame(partyID = party.partyID, hajarWarli = 9.5, singlePana = 140.0, doublePana = 280.0, triplePana = 600.0, jodi = 95.0, isTakeCommission = 1, hwCommission = 10.0, otherCommission = 5.0)
            parties.addPartyTable(party)
            PartyGameTableRepositoryImpl(db.partyGameTableDao()).addPartyGameTable(game)

            val read = parties.getPartyWithGameById(party.partyID)
            assertEquals(party, read?.party)
            assertEquals(game, read?.partyGame)
        } finally {
            db.close()
        }
    }
}
