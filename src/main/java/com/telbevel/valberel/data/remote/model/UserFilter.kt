/*
 * Groups three optional text criteria for users; any left unset defaults to null.
 */
package com.telbevel.valberel.data.remote.model

data class UserFilter(
    val status: String? = null,
    val curdMode: String? = null,
    val masterMode: String? = null
)
