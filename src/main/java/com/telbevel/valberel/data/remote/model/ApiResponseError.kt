/*
 * Serializable error body whose message, error and statusCode are all optional and default to
 * null.
 */
package com.telbevel.valberel.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponseError(
    val message: String? = null,
    val error: String? = null,
    val statusCode: Int? = null,
)
