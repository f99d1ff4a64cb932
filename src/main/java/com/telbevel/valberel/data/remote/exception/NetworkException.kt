/*
 * NetworkException is an ApiException case; its message and cause go to the base.
 */
package com.telbevel.valberel.data.remote.exception

class NetworkException(message: String, cause: Throwable? = null) : ApiException(message, cause)
