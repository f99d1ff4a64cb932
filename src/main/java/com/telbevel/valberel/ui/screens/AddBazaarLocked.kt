/*
 * Inserts a bazaar through the repository while holding bazaarMutex and returns the repository's
 * Long result.
 */
package com.telbevel.valberel.ui.screens

import com.telbevel.valberel.domain.local.model.BazaarDomain

import kotlinx.coroutines.sync.withLock

internal suspend fun MainViewModel.addBazaarLocked(domain: BazaarDomain): Long =
    bazaarMutex.withLock { bazaarRepository.insertBazaar(domain) }
