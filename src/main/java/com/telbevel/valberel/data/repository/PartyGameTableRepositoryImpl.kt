/*
 * Koin-bound implementation of PartyGameTableRepository that maps each domain PartyGame to its
 * table form with toPartyGameTable and hands it to PartyGameTableDao. Every method returns the
 * DAO's result unchanged.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.PartyGameTableDao
import com.telbevel.valberel.data.mapper.toPartyGameTable
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.repository.PartyGameTableRepository
import org.koin.core.annotation.Single

/**
 * Koin keeps one instance and hands it out wherever PartyGameTableRepository is requested.
 */
@Single(binds = [PartyGameTableRepository::class])
class PartyGameTableRepositoryImpl(
    private val partyGameDao: PartyGameTableDao
) : PartyGameTableRepository {

    /**
     * Mapping happens before the insert, so the row holds only what toPartyGameTable carries over.
     */
    override suspend fun addPartyGameTable(partyGameTable: PartyGame): Long =
        partyGameDao.insert(partyGameTable.toPartyGameTable())

    /**
     * The Int is the DAO's update result, passed through as is.
     */
    override suspend fun updatePartyGameTable(partyGameTable: PartyGame): Int =
        partyGameDao.update(partyGameTable.toPartyGameTable())

    /**
     * The id is a party's id: every game row of that party is removed.
     */
    override suspend fun deletePartyGameTable(id: String): Int =
        partyGameDao.deleteById(id)
}
