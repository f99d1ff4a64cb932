/*
 * Models a device record whose two string fields default to empty when missing during decoding.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberDevice(
    @SerialName("deviceId")
    val deviceId: String = "",
    @SerialName("deviceName")
    val deviceName: String = ""
)
