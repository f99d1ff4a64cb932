/*
 * Serializable payload pairing a device id and secure code with the isCrud flag.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class IsCurdChangeRequest(
    val DeviceId: String,
    val isCrud: Boolean,
    val secureCode: String
)
