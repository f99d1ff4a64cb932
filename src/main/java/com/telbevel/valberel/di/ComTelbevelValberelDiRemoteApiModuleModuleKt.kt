/*
 * Registers VarliApi as a singleton built from the HttpClient singleton that the network module
 * supplies. Loading this module without the network module makes the first VarliApi lookup fail.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.data.remote.api.VarliApi
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

fun RemoteApiModule.createModule(): Module = module {
    registerBindings(this)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun createVarliApi(scope: Scope, holder: ParametersHolder) : VarliApi {
    // This is the single HttpClient instance, so every VarliApi user shares one client and engine.
    val httpClient = scope.get<HttpClient>(qualifier = null, parameters = null)
    return VarliApi(httpClient)
}

@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST"])
private fun registerBindings(module: Module) {
    module.buildSingle(VarliApi::class, null, { holder -> createVarliApi(this, holder) })
}
