package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.remote.api.VarliApi
import com.telbevel.valberel.data.remote.mapper.toApplicationConfigDomain
import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain
import com.telbevel.valberel.domain.remote.repository.AppConfigRepository
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.annotation.Single

/**
 * Returns the first config the server lists, or null when the list is empty or the call fails
 * (offline, refused, unreadable), which callers treat like an inactive config.
 */
@Single(binds = [AppConfigRepository::class])
class AppConfigRepositoryImpl(
    private val varliApi: VarliApi
) : AppConfigRepository {

    /**
     * The result is nullable, so a failure is never passed up as an exception.
     */
    override suspend fun getApplicationConfig(): ApplicationConfigDomain? =
        try {
            // Only the first entry is read, and any later entries are ignored.
            varliApi.getApplicationConfig().data.firstOrNull()?.toApplicationConfigDomain()
        } catch (e: CancellationException) {
            // Rethrown so a cancelled caller stops instead of receiving null as if the server had
            // failed.
            throw e
        } catch (e: Exception) {
            null
        }
}
