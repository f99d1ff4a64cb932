/*
 * Records, for Koin, the service classes ServiceModule contributes, none with a separate binding
 * interface. Two overload names encode the definition kind: AppManager alone goes under _single,
 * the other five under _factory. Bodies are empty and the functions are hidden from source.
 */
package org.koin.plugin.hints

import com.telbevel.valberel.domain.service.AddTransactionService
import com.telbevel.valberel.domain.service.AppManager
import com.telbevel.valberel.domain.service.DeviceNameResolver
import com.telbevel.valberel.domain.service.HawalaService
import com.telbevel.valberel.domain.service.ReportCalculationService
import com.telbevel.valberel.domain.service.TransactionListService

/**
 * AddTransactionService is listed as a factory, unlike AppManager.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_ServiceModule_factory(contributed: AddTransactionService) {}

/**
 * AppManager is this file's only single definition.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_ServiceModule_single(contributed: AppManager) {}

/**
 * DeviceNameResolver is another factory definition.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_ServiceModule_factory(contributed: DeviceNameResolver) {}

/**
 * HawalaService is also a factory.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_ServiceModule_factory(contributed: HawalaService) {}

/**
 * ReportCalculationService is also a factory.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_ServiceModule_factory(contributed: ReportCalculationService) {}

/**
 * TransactionListService is the last factory entry.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_com_telbevel_valberel_di_ServiceModule_factory(contributed: TransactionListService) {}
