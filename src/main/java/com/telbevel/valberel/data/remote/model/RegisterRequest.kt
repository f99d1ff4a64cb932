/*
 * Holds the username, password, device and secure-code values for registration, marked for
 * encoding with kotlinx.serialization.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val username: String,
    val password: String,
    val deviceId: String,
    val deviceTypeId: Int,
    val secureCode: String
)
