/*
 * Wraps BazaarDao results as domain objects and request states for BazaarRepository callers. The
 * two observing methods map each DAO emission to Success or Error and emit Loading before anything
 * else. They turn an upstream exception into one final Error, and run everything above flowOn on
 * Dispatchers.Default. The suspend methods convert through the mappers and return the DAO's result
 * unchanged.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.daos.BazaarDao
import com.telbevel.valberel.data.mapper.toData
import com.telbevel.valberel.data.mapper.toDomain
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.repository.BazaarRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Single

/**
 * Koin exposes the single instance as BazaarRepository, so the two non-override lookups need this
 * class type.
 */
@Single(binds = [BazaarRepository::class])
class BazaarRepositoryImpl(
    private val bazaarDao: BazaarDao
): BazaarRepository {
    override fun getAllBazaar(): Flow<RequestState<List<BazaarDomain>>> =
        bazaarDao.getAllBazaars().mapLatest {
            // An empty table yields Error, never a Success holding an empty list.
            if (it.isNotEmpty()){
                RequestState.Success(data = it.map { bazaar ->  bazaar.toDomain() })
            }else{
                RequestState.Error("Data not found")
            }
        }.onStart {
            emit(RequestState.Loading)
        }.catch {
            // After this Error the flow completes, so later DAO changes are not observed.
            emit(RequestState.Error("Failed to load data"))
        }.flowOn(Dispatchers.Default)

    fun getBazaarById(
        bazaarId: Int
    ): Flow<RequestState<BazaarDomain>> =
        bazaarDao.observeBazaarById(id = bazaarId).mapLatest { it ->
            if (it != null) {
                RequestState.Success(data = it.toDomain())
            } else {
                RequestState.Error("Data not found")
            }
        }.onStart {
            emit(RequestState.Loading)
        }.catch {
            emit(RequestState.Error("Failed to load data"))
        }.flowOn(Dispatchers.Default)

    suspend fun getSingleBazaarByName(
        name: String
    ): BazaarDomain? =
        bazaarDao.getSingleBazaarByName(name = name)?.toDomain()

    override suspend fun insertBazaar(
        bazaar: BazaarDomain
    ): Long =
        bazaarDao.insertBazaar(bazaar.toData())

    override suspend fun updateBazaar(
        bazaar: BazaarDomain
    ): Int =
        bazaarDao.updateBazaar(bazaar.toData())

    override suspend fun deleteBazaar(
        bazaar: BazaarDomain
    ): Int =
        bazaarDao.deleteBazaar(bazaar.toData())

}
