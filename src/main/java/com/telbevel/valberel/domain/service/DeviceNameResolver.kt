package com.telbevel.valberel.domain.service

import com.telbevel.valberel.data.remote.model.MemberDevice
import com.telbevel.valberel.datastore.domain.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance per injection, so the mutex and tracker are shared only by callers
 * holding the same instance.
 */
@Factory
class DeviceNameResolver(
    private val preferences: Preferences
) {
    /**
     * Serializes resolve calls so deviceIdTracker is never read and written by two calls at once.
     */
    private val mutex = Mutex()
    private val deviceIdTracker = mutableMapOf<String, String>() // Track itemId to deviceId for change detection

    /**
     * Converts comma-separated device IDs to comma-separated device names,
     * matching the device IDs against the members list.
     * Runs on Dispatchers.Default.
     */
    suspend fun getDeviceNamesFromText(text: String, preferences: Preferences): String = withContext(Dispatchers.Default) {
        if (text.isEmpty()) return@withContext ""

        // Members list
        val preferences = emptyList<MemberDevice>()
        if (preferences.isEmpty()) return@withContext ""

        // Create a map for quick lookup: deviceId -> deviceName
        val deviceIdToNameMap = preferences.associateBy({ it.deviceId }, { it.deviceName })

        // Split the text by comma and trim whitespace, filter out empty strings
        val deviceIds = text.split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        // Map each device ID to its corresponding name, skipping nulls
        val deviceNames = deviceIds.mapNotNull { deviceId ->
            deviceIdToNameMap[deviceId]
        }

        // Return the names as a comma-separated string
        deviceNames.joinToString(",")
    }

    /**
     * Resolves device names under a mutex:
     * - Skips items that already have a name and whose deviceId is unchanged
     * - Resolved names override the current ones
     * - Groups items by deviceId and fetches names in parallel
     */
    suspend fun resolve(
        items: List<DeviceIdItem>,
        currentNames: Map<String, String>,
        onResult: (Map<String, String>) -> Unit
    ) = mutex.withLock {
        // An empty list clears names, but the callback fires only when there were names to clear.
        // The tracker is reset so later items are resolved afresh.
        if (items.isEmpty()) {
            if (currentNames.isNotEmpty()) {
                onResult(emptyMap())
            }
            deviceIdTracker.clear()
            return@withLock
        }

        // An item is resolved again when it has no current name or its deviceId differs from the
        // one recorded when it was last resolved.
        val itemsNeedingResolution = items.filter { item ->
            currentNames[item.id].let { it != null && deviceIdTracker[item.id] == item.deviceId }.not()
        }

        if (itemsNeedingResolution.isEmpty()) return@withLock

        // Items sharing a deviceId are grouped so each distinct id is looked up once. For example,
        // items a and b with deviceId "x" cause one lookup, and both receive the result.
        val deviceIdToItems = mutableMapOf<String, MutableList<DeviceIdItem>>()
        itemsNeedingResolution.forEach { item ->
            deviceIdToItems.getOrPut(item.deviceId) { mutableListOf() }.add(item)
        }

        val deviceIdToItemIds = deviceIdToItems.mapValues { (_, items) ->
            items.map { it.id }
        }

        val results = coroutineScope {
            deviceIdToItemIds.map { (deviceId, _) ->
                async {
                    // A failed lookup becomes null and is dropped below, so one failure does not
                    // cancel the other lookups.
                    val deviceNames = runCatching { getDeviceNamesFromText(deviceId, preferences) }.getOrNull()
                    deviceId to deviceNames
                }
            }.awaitAll().filter { it.second != null }.toMap()
        }

        // When nothing resolves, there is no callback and the tracker is left unchanged, so the
        // same items are retried on the next call.
        if (results.isNotEmpty()) {
            val newNames = buildMap<String, String> {
                // Starting from currentNames keeps names for items that were skipped; resolved
                // names then overwrite entries for the same item ids.
                putAll(currentNames)
                deviceIdToItemIds.forEach { (deviceId, itemIds) ->
                    results[deviceId]?.let { deviceName ->
                        itemIds.forEach { itemId ->
                            this[itemId] = deviceName
                        }
                    }
                }
            }

            // Send result only once with all resolved names
            onResult(newNames)

            // Update tracker for all items
            items.forEach { item ->
                deviceIdTracker[item.id] = item.deviceId
            }
        }
    }
}
