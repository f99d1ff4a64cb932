/*
 * Converts ledger balance rows from LadgerBalanceDao into domain LedgerBalance objects and back,
 * using the mapper extension functions. Observing queries wrap DAO flows in RequestState: Loading
 * first, then Success for a non-empty list or Error for an empty one. Any upstream exception
 * becomes an Error, and mapping runs on Dispatchers.Default. Writes, deletes and one-shot lookups
 * are suspend functions that convert their input and return the DAO's result unchanged. Koin
 * supplies a single shared instance under the LadgerBalanceRepository interface.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.LadgerBalanceDao
import com.telbevel.valberel.data.mapper.toBalanceEntities
import com.telbevel.valberel.data.mapper.toBalanceTable
import com.telbevel.valberel.data.mapper.toDomainBalance
import com.telbevel.valberel.data.mapper.toPartyAmount
import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.local.model.LedgerPartyAmount
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single(binds = [LadgerBalanceRepository::class])
class LadgerBalanceRepositoryImpl(
    private val ladgerBalanceDao: LadgerBalanceDao
) : LadgerBalanceRepository {

    /**
     * An empty table yields Error "Data not found" rather than Success with an empty list, so
     * callers tell it apart from a failure only by the message. mapLatest abandons an in-progress
     * mapping when the DAO emits a newer list.
     */
    fun getAllLadgerBalance(): Flow<RequestState<List<LedgerBalance>>> {
        return ladgerBalanceDao.observeAll()
            .mapLatest { entities ->
                if (entities.isEmpty()) {
                    RequestState.Error("Data not found")
                } else {
                    RequestState.Success(entities.map { it.toDomainBalance() })
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Emits Loading, then exactly one Success or Error. The catch after the builder turns an
     * exception thrown by getById into the "Failed to load data" Error, and flowOn moves the DAO
     * call onto Dispatchers.Default.
     */
    fun getLadgerBalanceById(id: String): Flow<RequestState<LedgerBalance>> = flow<RequestState<LedgerBalance>> {
        emit(RequestState.Loading)
        val entity = ladgerBalanceDao.getById(id)
        if (entity != null) {
            emit(RequestState.Success(entity.toDomainBalance()))
        } else {
            emit(RequestState.Error("Data not found"))
        }
    }
        .catch { emit(RequestState.Error("Failed to load data")) }
        .flowOn(Dispatchers.Default)

    /**
     * Converts the domain object with toBalanceTable and returns whatever Long the DAO insert
     * produces.
     */
    suspend fun insertLadgerBalance(ladgerBalance: LedgerBalance): Long {
        val entity = ladgerBalance.toBalanceTable()
        return ladgerBalanceDao.insert(entity)
    }

    /**
     * The whole list is converted in one toBalanceEntities call, and the returned list comes
     * straight from insertList.
     */
    override suspend fun insertAllLadgerBalance(ladgerBalances: List<LedgerBalance>): List<Long> {
        val entities = ladgerBalances.toBalanceEntities()
        return ladgerBalanceDao.insertList(entities)
    }

    /**
     * Returns the DAO's Int result, with no check on whether any row matched.
     */
    suspend fun updateLadgerBalance(ladgerBalance: LedgerBalance): Int {
        val entity = ladgerBalance.toBalanceTable()
        return ladgerBalanceDao.update(entity)
    }

    suspend fun updateAllLadgerBalance(ladgerBalances: List<LedgerBalance>): Int {
        val entities = ladgerBalances.toBalanceEntities()
        return ladgerBalanceDao.updateList(entities)
    }

    /**
     * Deletes by the converted entity, so the matching depends on the fields toBalanceTable
     * carries over.
     */
    suspend fun deleteLadgerBalance(ladgerBalance: LedgerBalance): Int {
        val entity = ladgerBalance.toBalanceTable()
        return ladgerBalanceDao.delete(entity)
    }

    suspend fun deleteAllLadgerBalance(ladgerBalances: List<LedgerBalance>): Int {
        val entities = ladgerBalances.toBalanceEntities()
        return ladgerBalanceDao.deleteList(entities)
    }

    suspend fun deleteLadgerBalanceById(id: String): Int {
        return ladgerBalanceDao.deleteById(id)
    }

    /**
     * Removes every row whose tSlaveId matches the argument and returns the DAO's count.
     */
    override suspend fun deleteLadgerBalanceByTSlaveID(tSlaveId: String): Int {
        return ladgerBalanceDao.deleteByTSlaveId(tSlaveId)
    }

    override suspend fun deleteLadgerBalanceByTSlaveIDs(tSlaveIds: List<String>): Int {
        return ladgerBalanceDao.deleteByTSlaveIds(tSlaveIds)
    }

    suspend fun deleteAllLadgerBalance() {
        ladgerBalanceDao.clearAll()
    }

    /**
     * Maps each summary row from getLedgerSummary to a LedgerPartyAmount, keeping the DAO's order.
     */
    override suspend fun getLedgerFromToAmount(id: String): List<LedgerPartyAmount> {
        return ladgerBalanceDao.getLedgerSummary(id).map { it.toPartyAmount() }
    }

    override suspend fun deleteDeclaredLedgerByResult(resultId: String): Int {
        return ladgerBalanceDao.deleteByResultId(resultId)
    }

    /**
     * Uses the same Loading, Success and Error wrapping as getAllLadgerBalance. The date bounds
     * and commission value go to the DAO query unchanged.
     */
    override fun getLadgerBalancesByDateRange(
        startDate: Long,
        endDate: Long,
        commission: Int
    ): Flow<RequestState<List<LedgerBalance>>> {
        return ladgerBalanceDao.observeByDateRangeAndCommission(startDate, endDate, commission)
            .mapLatest { entities ->
                if (entities.isEmpty()) {
                    RequestState.Error("Data not found")
                } else {
                    RequestState.Success(entities.map { it.toDomainBalance() })
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * An empty result for this commission value produces Error "Data not found".
     */
    override fun getAllLadgerBalancesByCommission(commission: Int): Flow<RequestState<List<LedgerBalance>>> {
        return ladgerBalanceDao.observeCommissionEntries(commission)
            .mapLatest { entities ->
                if (entities.isEmpty()) {
                    RequestState.Error("Data not found")
                } else {
                    RequestState.Success(entities.map { it.toDomainBalance() })
                }
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error("Failed to load data")) }
            .flowOn(Dispatchers.Default)
    }

    override suspend fun getLadgerBalancesByResultIds(ids: List<String>): List<LedgerBalance> {
        // An empty id list returns at once without a DAO call.
        if (ids.isEmpty()) return emptyList()
        return ladgerBalanceDao.getByResultIds(ids).map { it.toDomainBalance() }
    }

    override suspend fun getLadgerBalancesByResultIdsAndParty(
        ids: List<String>,
        party: String
    ): List<LedgerBalance> {
        // As with the lookup above, an empty id list skips the query whatever the party value.
        if (ids.isEmpty()) return emptyList()
        return ladgerBalanceDao.getByResultIdsAndParty(ids, party).map { it.toDomainBalance() }
    }

    /**
     * Unlike the other observers, this flow emits plain lists with no Loading or Error wrapping.
     * An empty result arrives as an empty list, and exceptions reach the collector.
     */
    override fun getLadgerBalancesFlowByResultIdsAndParty(
        ids: List<String>,
        party: String
    ): Flow<List<LedgerBalance>> {
        return ladgerBalanceDao.observeByResultIdsAndParty(ids, party)
            .mapLatest { it.map { entity -> entity.toDomainBalance() } }
            .flowOn(Dispatchers.Default)
    }
}
