/*
 * Serializable password-change payload holding the user id and name, the old and new passwords,
 * and the device identifier and type.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    val userId: Int,
    val userName: String,
    val oldPassword: String,
    val newPassword: String,
    val deviceId: String,
    val deviceTypeId: Int
)
