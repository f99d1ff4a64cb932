/*
 * Gives Koin one shared Json, HTTP engine and Ktor HttpClient, and Koin builds the client from the
 * other two providers.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.createHttpEngine
import com.telbevel.valberel.data.remote.createHttpClient

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine

import kotlinx.serialization.json.Json

import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class NetworkModule {
    @Single
    fun provideJson(): Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        isLenient = true
    }


    @Single
    fun provideHttpClient(
        engine: HttpClientEngine,
        json: Json
    ): HttpClient = createHttpClient(engine, json)

    @Single
    fun provideHttpClientEngine(): HttpClientEngine = createHttpEngine()
}
