/*
 * Serializable payload carrying only a device id and a secure code.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class IsMasterChangeRequest(
    val DeviceId: String,
    val secureCode: String
)
