/*
 * Puts the Koin components found by scanning domain.usecase into one module.
 */
package com.telbevel.valberel.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.telbevel.valberel.domain.usecase")
class UseCaseModule
