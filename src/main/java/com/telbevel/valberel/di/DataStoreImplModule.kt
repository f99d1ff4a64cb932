/*
 * Makes Koin pick up annotated components declared under the datastore package.
 */
package com.telbevel.valberel.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan("com.telbevel.valberel.datastore")
@Module
class DataStoreImplModule {
}
