/*
 * Declares bazaar storage calls: getAllBazaar streams the full list wrapped in RequestState, while
 * insert, update and delete suspend and return numeric results.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface BazaarRepository {
    fun getAllBazaar(): Flow<RequestState<List<BazaarDomain>>>
    suspend fun insertBazaar(bazaar: BazaarDomain) : Long
    suspend fun updateBazaar(bazaar: BazaarDomain) : Int
    suspend fun deleteBazaar(bazaar: BazaarDomain) : Int

}
