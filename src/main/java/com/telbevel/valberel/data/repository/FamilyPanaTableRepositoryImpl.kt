/*
 * Turns family pana rows from FamilyPanaTableDao into RequestState flows, converting each row with
 * toFamilyPana. Both queries emit Loading first, then Success or Error, and run their upstream
 * work on Dispatchers.Default. The list query follows every DAO emission, while the by-id query
 * emits one result.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.FamilyPanaTableDao
import com.telbevel.valberel.data.mapper.toFamilyPana
import com.telbevel.valberel.domain.local.model.FamilyPana
import com.telbevel.valberel.domain.local.repository.FamilyPanaTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

@Single(binds = [FamilyPanaTableRepository::class])
class FamilyPanaTableRepositoryImpl(
    private val familyPanaDao: FamilyPanaTableDao
): FamilyPanaTableRepository {
    fun getAllFamilyPanaTable(): Flow<RequestState<List<FamilyPana>>> {
        return familyPanaDao
            .getAllFamilyPanas()
            .mapLatest {panaTable->
                if (panaTable.isEmpty()){
                    RequestState.Error("Data not found")
                }else{
                    RequestState.Success(panaTable.map { it.toFamilyPana() })
                }
            }.onStart {
                emit(RequestState.Loading)
            }.catch {
                emit(RequestState.Error("Failed to load data"))
            }.flowOn(Dispatchers.Default)
    }

    fun getFamilyPanaTableById(requestedId: Int): Flow<RequestState<FamilyPana>> {
        return flow {
            emit(RequestState.Loading)
            val requestedPana = familyPanaDao.getFamilyPanaById(requestedId)
            // A missing id yields Error, never Success with null.
            if (requestedPana != null) {
                emit(RequestState.Success(requestedPana.toFamilyPana()))
            } else {
                emit(RequestState.Error("Data not found"))
            }
        }.catch {
            emit(RequestState.Error("Failed to load data"))
        }.flowOn(Dispatchers.Default)
    }
}
