/*
 * Holds login credentials and device identity, serializable with kotlinx.serialization; every
 * field is required.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val username: String,
    val password: String,
    val deviceId: String,
    val deviceTypeId: Int
)
