package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.PartyGameTable
import com.telbevel.valberel.data.model.PartyTable
import com.telbevel.valberel.data.model.PartyWithGame
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo

fun PartyTable.toDomain(): Party = Party(
    partyID = partyID,
    partyName = partyName,
    partyCode = partyCode,
    partyDate = partyDate,
    remarks = remarks,
    deviceID = deviceID
)

fun Party.toTable(): PartyTable = PartyTable(
    partyID = partyID,
    partyName = partyName,
    partyCode = partyCode,
    partyDate = partyDate,
    remarks = remarks,
    deviceID = deviceID
)

/**
 * Copies rates, commission flags and TP values unchanged; no rate or commission is computed here.
 */
fun PartyGameTable.toPartyGameDomain(): PartyGame = PartyGame(
    partyGameID = partyGameID,
    partyID = partyID,
    hajarWarli = hajarWarli,
    singlePana = singlePana,
    doublePana = doublePana,
    triplePana = triplePana,
    jodi = jodi,
    isTakeCommission = isTakeCommission,
    hwCommission = hwCommission,
    otherCommission = otherCommission,
    tpid = tpid,
    tpBhag = tpBhag,
    tpHWCommission = tpHWCommission,
    tpOtherCommission = tpOtherCommission,
    deviceID = deviceID
)

/**
 * Inverse of toPartyGameDomain, field for field.
 */
fun PartyGame.toPartyGameTable(): PartyGameTable = PartyGameTable(
    partyGameID = partyGameID,
    partyID = partyID,
    hajarWarli = hajarWarli,
    singlePana = singlePana,
    doublePana = doublePana,
    triplePana = triplePana,
    jodi = jodi,
    isTakeCommission = isTakeCommission,
    hwCommission = hwCommission,
    otherCommission = otherCommission,
    tpid = tpid,
    tpBhag = tpBhag,
    tpHWCommission = tpHWCommission,
    tpOtherCommission = tpOtherCommission,
    deviceID = deviceID
)

/**
 * party is mapped directly, while partyGame goes through a safe call: a party with no game row
 * yields partyGame = null instead of failing.
 */
fun PartyWithGame.toPartyWithGameInfo(): PartyWithGameInfo {
    return PartyWithGameInfo(
        party = this.party.toDomain(),
        partyGame = this.partyGame?.toPartyGameDomain()
    )
}
