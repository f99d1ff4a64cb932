package com.telbevel.valberel.data

import com.telbevel.valberel.data.mapper.toPartyGameDomain
import com.telbevel.valberel.data.mapper.toPartyGameTable
import com.telbevel.valberel.data.mapper.toPartyWithGameInfo
import com.telbevel.valberel.data.model.PartyTable
import com.telbevel.valberel.data.model.PartyWithGame
import com.telbevel.valberel.domain.local.model.PartyGame
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class DataMapperTest {

    @Test
    fun `a party without a game row maps to a null partyGame`() {
        val row = PartyWithGame(PartyTable(partyID = "p1", partyName = "A", partyCode = null, partyDate = null, remarks = null), null)
        val info = row.toPartyWithGameInfo()
        assertEquals("p1", info.party.partyID)
        assertNull(info.partyGame)
    }

    @Test
    fun `an edited party game keeps its third-party fields through the table and back`() {
        val game = PartyGame(partyID = "p1", tpid = "p2", tpBhag = 25.0, tpHWCommission = 3.0, tpOtherCommission = 4.0, deviceID = "d")
        assertEquals(game, game.toPartyGameTable().toPartyGameDomain())
    }
}
