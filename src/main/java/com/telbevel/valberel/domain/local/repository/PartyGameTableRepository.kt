/*
 * Declares write operations on PartyGame rows; unlike add and update, delete takes only the id
 * string.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.PartyGame

interface PartyGameTableRepository {
    suspend fun addPartyGameTable(partyGameTable: PartyGame) : Long
    suspend fun updatePartyGameTable(partyGameTable: PartyGame) : Int
    suspend fun deletePartyGameTable(id: String) : Int
}
