/*
 * Maps a party number report row to its domain form; the row's id becomes partyId.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.PartyNumShow
import com.telbevel.valberel.domain.local.model.PartyNumShowDomain

fun PartyNumShow.toDomain(): PartyNumShowDomain {
    return PartyNumShowDomain(
        partyId = id,
        name = name,
        party = party,
        finalAmount = finalAmount,
        totalEntry = totalEntry
    )
}
