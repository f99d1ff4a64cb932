/*
 * Sealed root of the remote exceptions, so `when` expressions over them can be exhaustive.
 */
package com.telbevel.valberel.data.remote.exception

sealed class ApiException(message: String, cause: Throwable? = null) : Exception(message, cause)
