/*
 * Builds a Ktor client on the given engine that encodes and decodes bodies with the supplied Json
 * and sends each request as JSON to the build-configured base URL.
 */
package com.telbevel.valberel.data.remote

import com.telbevel.valberel.BuildKonfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

fun createHttpClient(
    engine: HttpClientEngine,
    json: Json
): HttpClient = HttpClient(engine) {
    install(Logging) {
        // The plugin is installed but set to NONE, so nothing is logged.
        level = LogLevel.NONE
    }
    install(ContentNegotiation) {
        json(json)
    }
    defaultRequest {
        // Relative request paths resolve against this base URL.
        url(BuildKonfig.baseUrl)
        contentType(ContentType.Application.Json)
    }
}
