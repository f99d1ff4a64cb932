/*
 * Serializable envelope carrying a typed payload alongside a message, a status code and a nullable
 * error.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponseMain<T>(
    val message: String,
    val statusCode: Int,
    val error: String?,
    val data: T
)
