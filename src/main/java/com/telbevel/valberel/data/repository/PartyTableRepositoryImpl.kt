/*
 * Adapts PartyTableDao results to domain models through the mapper extensions, so callers never
 * see table rows. The observable reads wrap results in RequestState: Loading first, then Success
 * or Error, with the upstream work moved to Dispatchers.Default. The suspend reads return plain
 * lists, or null when no row matches. The write methods convert with toTable and pass the DAO's
 * numeric result back unchanged. Koin provides one shared instance wherever PartyTableRepository
 * is injected.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.PartyTableDao
import com.telbevel.valberel.data.mapper.toDomain
import com.telbevel.valberel.data.mapper.toPartyWithGameInfo
import com.telbevel.valberel.data.mapper.toTable
import com.telbevel.valberel.data.model.PartyNumShow
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyNumShowDomain
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single(binds = [PartyTableRepository::class])
class PartyTableRepositoryImpl(private val partyDao: PartyTableDao) : PartyTableRepository {
    override fun getAllPartyTable(): Flow<RequestState<List<PartyWithGameInfo>>> {
        return partyDao.getPartiesWithGames()
            .mapLatest { games ->
                if (games.isEmpty()) {
                    RequestState.Error(message = "Data not found")
                } else {
                    RequestState.Success(data = games.map { it.toPartyWithGameInfo() })
                }
            }
            .onStart {
                // onStart emits Loading before the first DAO emission reaches collectors.
                emit(RequestState.Loading)
            }
            .catch {
                emit(RequestState.Error("Failed to load data"))
            }.flowOn(Dispatchers.Default)
    }

    /**
     * Unlike getAllPartyTable, this has no RequestState wrapping: an empty list is passed through
     * as is, and exceptions reach the collector.
     */
    override fun getAllPartiesTable(): Flow<List<Party>> {
        return partyDao.getParties()
            .mapLatest { it.map { tableEntity -> tableEntity.toDomain() } }
            .flowOn(Dispatchers.Default)
    }

    /**
     * One-shot read of all parties with their game info, as a list rather than a flow.
     */
    override suspend fun getAllParty(): List<PartyWithGameInfo> =
        partyDao.loadAllParty().map { it.toPartyWithGameInfo() }


    suspend fun getAllParties(): List<Party> {
        return partyDao.getAllParties().map { it.toDomain() }
    }

    /**
     * This is a single read wrapped in a flow. It emits Loading, then Success or Error (Error when
     * no row has this id), and then completes without watching for later changes.
     */
    fun getPartyTableById(partyId: String): Flow<RequestState<Party>> = flow {
        emit(RequestState.Loading)
        val table = partyDao.getPartyById(partyId)
        if (table != null) {
            emit(RequestState.Success(data = table.toDomain()))
        } else {
            emit(RequestState.Error(message = "Data not found"))
        }
    }.catch { e -> emit(RequestState.Error("Failed to load data")) }
        .flowOn(Dispatchers.Default)


    suspend fun getPartyById(partyId: String): Party? {
        return partyDao.getPartyById(partyId)?.toDomain()
    }


    /** Batched IN-list query, 900 ids per chunk. */
    override suspend fun getPartiesByIds(ids: List<String>): List<Party> {
        val result = ArrayList<Party>()
        // For example, 2000 ids become chunks of 900, 900 and 200, giving three DAO queries whose
        // results are appended in chunk order. An empty list runs no query and returns an empty
        // result.
        ids.chunked(900).forEach { chunk ->
            result += partyDao.getPartiesByIds(chunk).map { it.toDomain() }
        }
        return result
    }

    override suspend fun getPartyWithGameById(partyId: String): PartyWithGameInfo? =
        partyDao.getPartyWithGameById(partyId)?.toPartyWithGameInfo()

    suspend fun getPartyWithGameByGameId(gameId: String): PartyWithGameInfo? {
        return partyDao.getPartyWithGameByGameId(gameId)?.toPartyWithGameInfo()
    }

    override suspend fun getPartyIdByName(name: String) = partyDao.getPartyIdByName(name)

    suspend fun getPartyNameById(partyId: String): String? {
        return partyDao.getPartyName(partyId)
    }

    override suspend fun addPartyTable(party: Party): Long {
        return partyDao.insertParty(party = party.toTable())
    }

    override suspend fun updatePartyTable(party: Party): Int {
        return partyDao.updateParty(party = party.toTable())
    }

    override suspend fun deletePartyTable(party: Party): Int {
        return partyDao.deleteParty(party = party.toTable())
    }

    override suspend fun getPartyNumShowList(
        partyId: Int,
        partyRecordId: String,
    ): List<PartyNumShowDomain> =
        partyDao.getPartyNumShowList(partyId, partyRecordId).map(PartyNumShow::toDomain)
}
