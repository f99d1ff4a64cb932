/*
 * Builds an empty Module for RemoteRepositoryModule. Loading it adds no types to the graph.
 */
package com.telbevel.valberel.di

import org.koin.core.module.Module
import org.koin.dsl.module

public fun RemoteRepositoryModule.createModule(): Module = module {
    registerBindings(this)
}

// This module declares no definitions.
private fun registerBindings(module: Module) {
}
