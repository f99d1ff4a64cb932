/*
 * Holds one device's id, name, type and flags as a kotlinx.serialization model.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing a field still decodes; the two nullable flags
 * also accept explicit null.
 */
@Serializable
data class DeviceDetail(
    val deviceId: String = "",
    val deviceName: String = "",
    val deviceTypeId: Int = 0,
    val isCrud: Boolean? = false,
    val isMaster: Boolean = false,
    val isDeviceActive: Boolean? = true
)
