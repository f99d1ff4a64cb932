/*
 * Holds a device's game counter and its timestamps for JSON serialization.
 */
package com.telbevel.valberel.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has a default, so decoding needs every other field present.
 */
@Serializable
data class GameCounterDTO(
    @SerialName("id")
    val id: Long = 0,
    @SerialName("counter")
    val counter: Int,
    @SerialName("deviceId")
    val deviceId: Long,
    @SerialName("createdAt")
    val createdAt: String,
    @SerialName("updatedAt")
    val updatedAt: String,
)
