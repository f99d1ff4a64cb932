/*
 * Supplies the HTTP stack as singletons: Json, an HttpClientEngine and an HttpClient. The
 * NetworkModule instance's provide methods build them. The client factory asks the scope for the
 * engine and Json, so the client is wired with the same Json singleton that anything else
 * injecting Json receives.
 */
package com.telbevel.valberel.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

fun NetworkModule.createModule(): Module = module {
    // this@createModule passes the NetworkModule receiver, whose provide methods the factories
    // call, while this is the Module under construction.
    registerBindings(this@createModule, this)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createJson(networkModule: NetworkModule, scope: Scope, holder: ParametersHolder) :
        Json = networkModule.provideJson()

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createHttpClient(networkModule: NetworkModule, scope: Scope, holder: ParametersHolder) :
        HttpClient {
    // These lookups go through Koin rather than calling provideHttpClientEngine directly, so the
    // client shares the registered engine singleton.
    val engine = scope.get<HttpClientEngine>(qualifier = null, parameters = null)
    val json = scope.get<Json>(qualifier = null, parameters = null)

    return networkModule.provideHttpClient(engine, json)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createHttpClientEngine(
    networkModule: NetworkModule,
    scope: Scope,
    holder: ParametersHolder,
): HttpClientEngine = networkModule.provideHttpClientEngine()

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun registerBindings(networkModule: NetworkModule, module: Module) {
    // HttpClient is registered before its engine, which works because a lambda runs only when its
    // type is first resolved.
    module.buildSingle(Json::class, null, { holder -> createJson(networkModule, this, holder) })
    module.buildSingle(HttpClient::class, null, { holder -> createHttpClient(networkModule, this, holder) })
    module.buildSingle(HttpClientEngine::class, null, { holder -> createHttpClientEngine(networkModule, this, holder) })
}
