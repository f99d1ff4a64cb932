/*
 * Declares the source of the remote application configuration, which may return no config at all.
 */
package com.telbevel.valberel.domain.remote.repository

import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain

interface AppConfigRepository {
    suspend fun getApplicationConfig(): ApplicationConfigDomain?
}
