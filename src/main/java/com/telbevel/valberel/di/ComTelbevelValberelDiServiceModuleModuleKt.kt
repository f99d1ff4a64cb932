/*
 * Builds the Koin module that provides six domain services. serviceModule wraps
 * registerServiceDefinitions in a module block, and each definition calls a matching create
 * function that takes its constructor dependencies from the resolving Scope. AppManager is the one
 * single; the other five are factories that build a new instance on every lookup.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.remote.repository.AppConfigRepository
import com.telbevel.valberel.domain.service.AddTransactionService
import com.telbevel.valberel.domain.service.AppManager
import com.telbevel.valberel.domain.service.DeviceNameResolver
import com.telbevel.valberel.domain.service.HawalaService
import com.telbevel.valberel.domain.service.ReportCalculationService
import com.telbevel.valberel.domain.service.TransactionListService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

public fun ServiceModule.serviceModule(): Module = module {
  registerServiceDefinitions()
}

private fun createAddTransactionService(scope: Scope, holder: ParametersHolder): AddTransactionService =
    AddTransactionService(
    )

/**
 * Koin needs an AppConfigRepository definition elsewhere in the same application, or resolving
 * AppManager fails at the first request.
 */
private fun createAppManager(scope: Scope, holder: ParametersHolder): AppManager =
    AppManager(
      scope.get<AppConfigRepository>(),
    )

/**
 * Preferences is resolved the same way, once for each new DeviceNameResolver, because this type is
 * registered as a factory.
 */
private fun createDeviceNameResolver(scope: Scope, holder: ParametersHolder): DeviceNameResolver =
    DeviceNameResolver(
      scope.get<Preferences>(),
    )

private fun createHawalaService(scope: Scope, holder: ParametersHolder): HawalaService =
    HawalaService(
    )

private fun createReportCalculationService(scope: Scope, holder: ParametersHolder): ReportCalculationService =
    ReportCalculationService(
    )

private fun createTransactionListService(scope: Scope, holder: ParametersHolder): TransactionListService =
    TransactionListService(
    )

private fun Module.registerServiceDefinitions() {
  factory<AddTransactionService> { createAddTransactionService(this, it) }

  // The first resolution builds AppManager and every later one returns that same instance, so its
  // AppConfigRepository is fetched only once.
  single<AppManager> { createAppManager(this, it) }

  factory<DeviceNameResolver> { createDeviceNameResolver(this, it) }

  factory<HawalaService> { createHawalaService(this, it) }

  factory<ReportCalculationService> { createReportCalculationService(this, it) }

  factory<TransactionListService> { createTransactionListService(this, it) }
}
