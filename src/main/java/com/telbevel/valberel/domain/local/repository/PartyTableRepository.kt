/*
 * Declares party reads and writes. Party lists come in three forms: a RequestState Flow of
 * PartyWithGameInfo, a plain Flow of Party, and a suspend snapshot of PartyWithGameInfo. Single
 * lookups by id or by name have nullable results. getPartyNumShowList filters by an Int type plus
 * a query string.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyNumShowDomain
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface PartyTableRepository {
    fun getAllPartyTable(): Flow<RequestState<List<PartyWithGameInfo>>>
    fun getAllPartiesTable(): Flow<List<Party>>
    suspend fun getAllParty(): List<PartyWithGameInfo>
    suspend fun getPartiesByIds(ids: List<String>): List<Party>
    suspend fun getPartyWithGameById(id: String): PartyWithGameInfo?
    suspend fun getPartyIdByName(name:String):String?
    suspend fun addPartyTable(party: Party): Long
    suspend fun updatePartyTable(party: Party): Int
    suspend fun deletePartyTable(party: Party): Int
    suspend fun getPartyNumShowList(type: Int, query: String): List<PartyNumShowDomain>
}
