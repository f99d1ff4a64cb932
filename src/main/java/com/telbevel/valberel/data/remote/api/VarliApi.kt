/*
 * Wraps the backend's device, configuration and game-counter endpoints in suspend functions that
 * share one Ktor client. Each call checks connectivity first, then sends its request, accepts only
 * 2xx statuses and decodes the body into ApiResponseMain of the expected type. A non-2xx response
 * becomes an Exception built by apiError. Anything thrown inside the try, including that
 * exception, goes through handleNetworkError, which maps Ktor and Java network failures to the
 * app's own exception types. Three endpoints write this sequence out in full, and the other three
 * share it through apiCall.
 */
package com.telbevel.valberel.data.remote.api

import com.telbevel.valberel.data.remote.model.ApiResponseError
import com.telbevel.valberel.data.remote.dto.ApplicationConfigDTO
import com.telbevel.valberel.data.remote.dto.DeviceDTO
import com.telbevel.valberel.data.remote.dto.GameCounterDTO
import com.telbevel.valberel.data.remote.dto.UpdateLastOpenDateTimeDto
import com.telbevel.valberel.data.remote.exception.ForbiddenException
import com.telbevel.valberel.data.remote.exception.NetworkException
import com.telbevel.valberel.data.remote.exception.NotFoundException
import com.telbevel.valberel.data.remote.exception.OtherApiException
import com.telbevel.valberel.data.remote.exception.ParseException
import com.telbevel.valberel.data.remote.exception.ServerException
import com.telbevel.valberel.data.remote.exception.TimeoutException
import com.telbevel.valberel.data.remote.exception.UnauthorizedException
import com.telbevel.valberel.data.remote.model.ApiResponseMain
import com.telbevel.valberel.isNetworkConnected
import com.telbevel.valberel.wrapError

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException

import org.koin.core.annotation.Single

/**
 * Koin supplies a single instance. The request paths are relative, so the host comes from how
 * httpClient is configured.
 */
@Single
class VarliApi(
    private val httpClient: HttpClient
) {

    // DEVICES
    suspend fun createDevice(device: DeviceDTO?): ApiResponseMain<DeviceDTO> {
        // The connectivity check sits outside try, so this plain Exception reaches the caller
        // without passing through handleNetworkError.
        if (!isNetworkConnected()) throw Exception("No internet connection, Please try again later.")
        return try {
            val response: HttpResponse = httpClient.request {
                method = HttpMethod.Post
                url("/devices")
                setBody(device)
            }

            // A 204 passes this check and goes on to decoding. A 304 or 404 instead throws the
            // apiError exception, which the catch below hands to handleNetworkError.
            if (response.status.value !in 200..299) throw apiError(response)
            response.body()
        } catch (e: Throwable) {
            throw handleNetworkError(e)
        }
    }

    suspend fun getDeviceByDeviceId(deviceId: String?): ApiResponseMain<DeviceDTO> {
        if (!isNetworkConnected()) throw Exception("No internet connection, Please try again later.")
        return try {
            val response: HttpResponse = httpClient.request {
                method = HttpMethod.Get
                // A null deviceId is interpolated as the text null, which gives the path
                // /devices/null.
                url("/devices/$deviceId")
            }
            if (response.status.value !in 200..299) throw apiError(response)
            response.body()
        } catch (e: Throwable) {
            throw handleNetworkError(e)
        }
    }

    /**
     * The result is decoded as ApiResponseMain<Boolean> because apiCall takes its reified type
     * from this return type.
     */
    suspend fun isDeviceExpired(deviceId: String?): ApiResponseMain<Boolean> =
        apiCall {
            httpClient.request {
                method = HttpMethod.Get
                url("/devices/isDeviceExpired/$deviceId")
            }
        }

    // SYSTEM INFORMATION
    suspend fun getApplicationConfig(): ApiResponseMain<List<ApplicationConfigDTO>> =
        apiCall {
            httpClient.request {
                method = HttpMethod.Get
                url("/system-information/getAll")
            }
        }

    // Game Counter
    suspend fun incrementCounter(deviceId: String?, counterId: Int): ApiResponseMain<GameCounterDTO> =
        apiCall {
            // PATCH with no body; both ids travel in the path.
            httpClient.request {
                method = HttpMethod.Patch
                url("/game-counter/$deviceId/$counterId")
            }
        }

    suspend fun updateLastOpenDateTime(dto: UpdateLastOpenDateTimeDto?): ApiResponseMain<DeviceDTO> =
        if (!isNetworkConnected()) {
            throw Exception("No internet connection, Please try again later.")
        } else try {
            val response = httpClient.request {
                method = HttpMethod.Patch
                url("/devices/updateLastOpenDateTime")
                // Unlike createDevice, this request declares its body as JSON before setting it.
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            if (response.status.value !in 200..299) throw apiError(response)
            response.body()
        } catch (e: Throwable) {
            throw handleNetworkError(e)
        }

    /**
     * Runs the shared sequence for the short endpoints: connectivity check, the caller's request
     * block, 2xx check, then decoding. It is inline with a reified T, so response.body() knows the
     * full generic type at each call site, for example List<ApplicationConfigDTO>.
     */
    private suspend inline fun <reified T> apiCall(
        block: suspend () -> HttpResponse
    ): T {
        if (!isNetworkConnected()) {
            throw Exception("No internet connection, Please try again later.")
        }

        return try {
            val response = block()
            if (response.status.value in 200..299) {
                response.body()
            } else {
                throw apiError(response)
            }
        } catch (e: Throwable) {
            throw handleNetworkError(e)
        }
    }

    /**
     * Tries to read the server's error body for its message. If the body is missing or does not
     * parse as ApiResponseError, the status code is used instead, for example "Server error: 500".
     */
    private suspend fun apiError(response: HttpResponse): Exception {
        val message = runCatching {
            response.body<ApiResponseError>().message
        }.getOrNull()

        return Exception(message ?: "Server error: ${response.status.value}")
    }

    /**
     * Returns the exception the caller should see, and callers throw whatever it returns. The Ktor
     * response exceptions matched here come from its response validation for 3xx, 4xx and 5xx
     * statuses. The plain Exception from apiError matches none of these branches and reaches
     * wrapError.
     */
    private fun handleNetworkError(cause: Throwable): Throwable {
        // Cancellation is rethrown as is, so coroutine cancellation keeps propagating instead of
        // becoming an app error. On the JVM the coroutine CancellationException is this same
        // class.
        if (cause is CancellationException) {
            throw cause // NEVER swallow this
        }

        return when {
            // Connect, socket and whole-request timeouts all become one TimeoutException, which
            // keeps the original as its cause.
            cause is ConnectTimeoutException ||
                    cause is SocketTimeoutException ||
                    cause is HttpRequestTimeoutException -> {
                TimeoutException(
                    "Connection timed out. Please check your internet connection.",
                    cause
                )
            }

            // Statuses without a case of their own fall to the else branch. For example, 405 gives
            // "HTTP 405: Method Not Allowed".
            cause is ClientRequestException -> {
                when (val statusCode = cause.response.status) {
                    HttpStatusCode.BadRequest -> // 400
                        OtherApiException("Bad request.", cause)
                    HttpStatusCode.Unauthorized -> // 401
                        UnauthorizedException("Unauthorized.", cause)
                    HttpStatusCode.Forbidden -> // 403
                        ForbiddenException("Access denied.", cause)
                    HttpStatusCode.NotFound -> // 404
                        NotFoundException("Resource not found.", cause)
                    HttpStatusCode.Conflict -> // 409
                        OtherApiException("Conflict occurred.", cause)
                    HttpStatusCode.UnprocessableEntity -> // 422
                        OtherApiException("Validation failed.", cause)
                    HttpStatusCode.TooManyRequests -> // 429
                        OtherApiException("Too many requests. Please try again later.", cause)
                    else -> // All other 4xx → plain OtherApiException
                        OtherApiException("HTTP ${statusCode.value}: ${statusCode.description}", cause)
                }
            }

            // Unlisted 5xx statuses use the else text. For example, 501 gives "Server error (501:
            // Not Implemented)".
            cause is ServerResponseException -> {
                when (val statusCode = cause.response.status) {
                    HttpStatusCode.InternalServerError -> // 500
                        ServerException("Internal server error.", cause)
                    HttpStatusCode.BadGateway -> // 502
                        ServerException("Bad gateway.", cause)
                    HttpStatusCode.ServiceUnavailable -> // 503
                        ServerException("Service unavailable.", cause)
                    HttpStatusCode.GatewayTimeout -> // 504
                        ServerException("Gateway timeout.", cause)
                    else ->
                        ServerException("Server error (${statusCode.value}: ${statusCode.description})", cause)
                }
            }

            // A 3xx status is grouped with server errors.
            cause is RedirectResponseException -> {
                ServerException("Unexpected redirect.", cause)
            }

            // The host name could not be resolved to an address, which is treated as a network
            // failure.
            cause is UnresolvedAddressException -> {
                NetworkException("Cannot resolve host. Please check your internet connection.", cause)
            }

            // Covers a 2xx body that does not decode into the expected ApiResponseMain type.
            cause is SerializationException -> {
                ParseException("Failed to parse server response.", cause)
            }

            else -> wrapError(cause)
        }
    }

}
