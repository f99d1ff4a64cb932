/*
 * Adapts partnership DAO results into RequestState flows for callers, converting each stored row
 * with toPartnership. Both readers emit Loading first, then Success or Error, turn upstream
 * exceptions into an Error, and run their upstream work on Dispatchers.Default; deletion passes
 * straight through to the DAO.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.PartnershipTableDao
import com.telbevel.valberel.data.mapper.toPartnership
import com.telbevel.valberel.domain.local.model.Partnership
import com.telbevel.valberel.domain.local.repository.PartnershipTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single(binds = [PartnershipTableRepository::class])
class PartnershipTableRepositoryImpl(
    private val partnershipDao: PartnershipTableDao,

) : PartnershipTableRepository {

    fun getAllPartnershipTable(): Flow<RequestState<List<Partnership>>> {
        // Each list the DAO flow emits becomes one state; an empty list is reported as Error
        // rather than an empty Success, so callers never see Success with no items.
        return partnershipDao.getAllPartnerships().mapLatest { partnershipTableData ->

            if (partnershipTableData.isEmpty()) {
                RequestState.Error(message = "Data not found")
            } else {
                RequestState.Success(partnershipTableData.map { it.toPartnership() })
            }
        }
            .onStart {
                emit(RequestState.Loading)
            }
            .catch {
                // catch sits after onStart and mapLatest, so failures in the DAO flow or the
                // mapping end the stream with this Error.
                emit(
                    RequestState.Error(
                        message = "Failed to load data"
                    )
                )
            }
            .flowOn(Dispatchers.Default)
    }

    fun getPartnershipTableById(id: Int): Flow<RequestState<Partnership>> {
        return flow {
            emit(RequestState.Loading)
            // A null result means no row for this id and becomes Error.
            val partnershipTable = partnershipDao.getPartnershipById(id)

            if (partnershipTable != null) {
                emit(RequestState.Success(partnershipTable.toPartnership()))
            } else {
                emit(RequestState.Error(message = "Data not found"))
            }
        }
            .catch {
                emit(RequestState.Error(message = "Failed to load data"))
            }
            .flowOn(Dispatchers.Default)


    }

    suspend fun deletePartnershipTableByTSlaveID(tSlaveID: Int) =
        partnershipDao.deletePartnershipByTSlaveId(tSlaveID)


}
