package com.telbevel.valberel.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device record on the wire. Timestamps travel as ISO-8601 strings and are parsed by
 * toDeviceDomain. id, duration and currentCounter may be absent: toDeviceDTO sends neither id nor
 * currentCounter.
 */
@Serializable
data class DeviceDTO(
    @SerialName("id")
    val id: Long = 0,
    @SerialName("deviceId")
    val deviceId: String,
    @SerialName("appVersion")
    val appVersion: String,
    @SerialName("activationDate")
    val activationDate: String,
    @SerialName("countryCode")
    val countryCode: String,
    @SerialName("duration")
    val duration: String? = null,
    @SerialName("expireDate")
    val expireDate: String,
    @SerialName("freeCounter")
    val freeCounter: Int,
    @SerialName("active")
    val active: Boolean,
    @SerialName("paidVersion")
    val paidVersion: Boolean,
    @SerialName("lastOpenDateTime")
    val lastOpenDateTime: String,
    @SerialName("currentCounter")
    val currentCounter: Int? = null,
)
