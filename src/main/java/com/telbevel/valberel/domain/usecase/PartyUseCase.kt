/*
 * Coordinates party records with their linked game entries across the party, party-game and game
 * repositories, stamping each written record with this device's ID. Reads pass straight through as
 * flows of request state. Writes touch the party table first and touch the party-game table only
 * when that first write reports a positive row ID or count.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.local.repository.GameTableRepository
import com.telbevel.valberel.domain.local.repository.PartyGameTableRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

@Factory
class PartyUseCase(
    private val partyRepository: PartyTableRepository,
    private val partyGameRepository: PartyGameTableRepository,
    private val gameTableRepository: GameTableRepository,
    private val deviceId: DeviceId
) {

    fun getAllParties(): Flow<RequestState<List<PartyWithGameInfo>>> {
        return partyRepository.getAllPartyTable()
    }

    fun getAllGames(): Flow<RequestState<List<Game>>> {
        return gameTableRepository.getAllGameTable()
    }

    suspend fun addParty(party: Party, partyGame: PartyGame) :Long {
        // The device ID replaces whatever deviceID the caller set on the party.
        val partyWithDevice = party.copy(deviceID = deviceId.value)
        val partyId = partyRepository.addPartyTable(partyWithDevice)
        // A non-positive ID means no party row was added, so no game entry is written.
        if (partyId > 0) {
            // The stored party's ID is looked up by name to link its game entry
            val gamePartyId = partyRepository.getPartyIdByName(partyWithDevice.partyName ?: "")
            // A null or empty ID skips the game entry. A null party name is looked up as an empty
            // string.
            if (!gamePartyId.isNullOrEmpty()) {
                val game = partyGame.copy(partyID = gamePartyId, deviceID = deviceId.value)
                partyGameRepository.addPartyGameTable(game)
            }
        }
        // The party-table result is returned even when the game entry was skipped.
        return partyId
    }

    suspend fun updateParty(party: Party, partyGame: PartyGame) : Int {
        val partyWithDevice = party.copy(deviceID = deviceId.value)
        val game = partyGame.copy(deviceID = deviceId.value)
        val result = partyRepository.updatePartyTable(partyWithDevice)
        // The game entry changes only when at least one party row changed. Its partyID is used
        // exactly as the caller passed it.
        if (result > 0) {
            partyGameRepository.updatePartyGameTable(game)
        }
        return result
    }

    suspend fun deleteParty(party: Party) : Int{
        val result = partyRepository.deletePartyTable(party)
        if (result > 0) {
            // Game entries are removed by the party's partyID, only after a party row was deleted.
            partyGameRepository.deletePartyGameTable(party.partyID)
        }
        return result
    }

}
