/*
 * Fetches the remote application config and decides whether it announces a newer build for this
 * platform. The result of getApplicationsConfig is meant to be passed to check. Both methods turn
 * any exception into null, so callers see no update rather than an error.
 */
package com.telbevel.valberel.domain.service

import com.telbevel.valberel.createPlatform
import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain
import com.telbevel.valberel.domain.remote.repository.AppConfigRepository
import com.telbevel.valberel.getVersion
import org.koin.core.annotation.Single

@Single
class AppManager(
    private val appConfigRepository: AppConfigRepository
) {

    fun check(
        config: ApplicationConfigDomain? = null
    ): ApplicationConfigDomain? {
        return try {
            // With no config there is nothing to compare, so no update is reported.
            if (config == null) null
            else {
                val currentVersion = getVersion()
                val remoteVersion = when (createPlatform().platformName) {
                    "windows" -> config.winVersion
                    "mac" -> config.macVersion
                    else -> {
                        // This returns from check itself, because platforms other than windows and
                        // mac have no version field in the config.
                        return null
                    }
                }

                // A blank remote version is treated as unset. An equal or older remote version
                // also yields null.
                if (remoteVersion.isBlank() || !isNewerVersion(remoteVersion, currentVersion)) {
                    null
                } else {
                    config
                }
            }

        } catch (e: Exception) {
            null
        }
    }

    suspend fun getApplicationsConfig(): ApplicationConfigDomain? {
        return try {
            val config = appConfigRepository.getApplicationConfig()
            // An inactive config is handled the same way as a missing one.
            if (config != null && config.isActive) {
                config
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
