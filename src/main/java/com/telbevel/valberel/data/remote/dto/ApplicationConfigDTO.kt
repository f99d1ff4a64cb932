package com.telbevel.valberel.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of GET /system-information/getAll. A missing version or link decodes as an empty
 * string, which AppManager treats as "no update offered"; contact details may be absent.
 */
@Serializable
data class ApplicationConfigDTO(
    @SerialName("id")
    val id: Long = 0,
    @SerialName("androidVersion")
    val androidVersion: String = "",
    @SerialName("androidAppUrl")
    val androidAppUrl: String = "",
    @SerialName("winVersion")
    val winVersion: String = "",
    @SerialName("winAppUrl")
    val winAppUrl: String = "",
    @SerialName("macVersion")
    val macVersion: String = "",
    @SerialName("macAppUrl")
    val macAppUrl: String = "",
    @SerialName("appMsg")
    val appMsg: String = "",
    @SerialName("isActive")
    val isActive: Boolean,
    @SerialName("mobileNumber")
    val mobileNumber: String? = null,
    @SerialName("email")
    val email: String? = null,
)
