/*
 * Pairs a device id with a last-open time, both kept as strings, for JSON.
 */
package com.telbevel.valberel.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateLastOpenDateTimeDto(
    @SerialName("deviceId")
    val deviceId : String,
    @SerialName("lastOpenDateTime")
    val lastOpenDateTime: String,
)
