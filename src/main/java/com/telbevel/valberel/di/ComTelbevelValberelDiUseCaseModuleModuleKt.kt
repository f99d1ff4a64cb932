/*
 * Builds the Koin module that provides the ten domain use cases. Each one is a factory whose
 * create function pulls repositories, services, Preferences or DeviceId from the resolving Scope
 * and passes them to its constructor. The services come from the service module's definitions, so
 * both modules must be loaded into the same Koin application before any use case is resolved.
 * Every service requested here is itself a factory there, so each new use case also receives its
 * own new service instances.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.repository.GameTableRepository
import com.telbevel.valberel.domain.local.repository.HawalaTableRepository
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.local.repository.PartyGameTableRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.local.repository.ResultSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.ResultTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.remote.repository.DeviceRepository
import com.telbevel.valberel.domain.service.AddTransactionService
import com.telbevel.valberel.domain.service.HawalaService
import com.telbevel.valberel.domain.service.ReportCalculationService
import com.telbevel.valberel.domain.service.TransactionListService
import com.telbevel.valberel.domain.usecase.AddTransactionUseCase
import com.telbevel.valberel.domain.usecase.GameReportDetailUseCase
import com.telbevel.valberel.domain.usecase.HawalaUseCase
import com.telbevel.valberel.domain.usecase.HomeListUseCase
import com.telbevel.valberel.domain.usecase.PartyGameReportUseCase
import com.telbevel.valberel.domain.usecase.PartyUseCase
import com.telbevel.valberel.domain.usecase.ProfitLossUseCase
import com.telbevel.valberel.domain.usecase.ReportUseCase
import com.telbevel.valberel.domain.usecase.TransactionListUseCase
import com.telbevel.valberel.domain.usecase.TransactionsUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * This module only declares definitions. Nothing is built until a use case is first requested, so
 * a missing dependency shows up at that lookup rather than at startup.
 */
public fun UseCaseModule.useCaseModule(): Module = module {
  registerUseCaseDefinitions()
}

/**
 * The arguments are positional, so the order of the get calls must follow AddTransactionUseCase's
 * constructor parameters. This use case draws on local repositories, DeviceId, Preferences, the
 * remote DeviceRepository and AddTransactionService, so each of those needs a definition before it
 * can be built.
 */
private fun createAddTransactionUseCase(scope: Scope, holder: ParametersHolder): AddTransactionUseCase =
    AddTransactionUseCase(
      scope.get<TransactionSlaveTableRepository>(),
      scope.get<TransactionTableRepository>(),
      scope.get<PartyTableRepository>(),
      scope.get<NumberTableRepository>(),
      scope.get<LadgerBalanceRepository>(),
      scope.get<DeviceId>(),
      scope.get<AddTransactionService>(),
      scope.get<Preferences>(),
      scope.get<DeviceRepository>(),
    )

/**
 * GameReportDetailUseCase and ProfitLossUseCase ask for the same three types, but each call to get
 * builds its own ReportCalculationService, because that service is a factory.
 */
private fun createGameReportDetailUseCase(scope: Scope, holder: ParametersHolder): GameReportDetailUseCase =
    GameReportDetailUseCase(
      scope.get<LadgerBalanceRepository>(),
      scope.get<PartyTableRepository>(),
      scope.get<ReportCalculationService>(),
    )

private fun createHawalaUseCase(scope: Scope, holder: ParametersHolder): HawalaUseCase =
    HawalaUseCase(
      scope.get<HawalaTableRepository>(),
      scope.get<PartyTableRepository>(),
      scope.get<HawalaService>(),
    )

/**
 * HomeListUseCase asks for nine dependencies, and DeviceId sits fifth among them, between the
 * repositories. Moving a get call here breaks the match with the constructor's parameter order.
 */
private fun createHomeListUseCase(scope: Scope, holder: ParametersHolder): HomeListUseCase =
    HomeListUseCase(
      scope.get<ResultTableRepository>(),
      scope.get<ResultSlaveTableRepository>(),
      scope.get<HawalaTableRepository>(),
      scope.get<LadgerBalanceRepository>(),
      scope.get<DeviceId>(),
      scope.get<TransactionTableRepository>(),
      scope.get<NumberTableRepository>(),
      scope.get<PartyTableRepository>(),
      scope.get<TransactionListService>(),
    )

private fun createPartyGameReportUseCase(scope: Scope, holder: ParametersHolder): PartyGameReportUseCase =
    PartyGameReportUseCase(
      scope.get<ResultTableRepository>(),
      scope.get<TransactionSlaveTableRepository>(),
      scope.get<TransactionTableRepository>(),
      scope.get<LadgerBalanceRepository>(),
    )

/**
 * PartyUseCase is the only use case here that uses PartyGameTableRepository alongside
 * GameTableRepository.
 */
private fun createPartyUseCase(scope: Scope, holder: ParametersHolder): PartyUseCase =
    PartyUseCase(
      scope.get<PartyTableRepository>(),
      scope.get<PartyGameTableRepository>(),
      scope.get<GameTableRepository>(),
      scope.get<DeviceId>(),
    )

private fun createProfitLossUseCase(scope: Scope, holder: ParametersHolder): ProfitLossUseCase =
    ProfitLossUseCase(
      scope.get<LadgerBalanceRepository>(),
      scope.get<PartyTableRepository>(),
      scope.get<ReportCalculationService>(),
    )

private fun createReportUseCase(scope: Scope, holder: ParametersHolder): ReportUseCase =
    ReportUseCase(
      scope.get<ResultTableRepository>(),
      scope.get<ResultSlaveTableRepository>(),
      scope.get<GameTableRepository>(),
      scope.get<NumberTableRepository>(),
    )

/**
 * This is the largest definition, with ten dependencies. It shares TransactionListService with
 * HomeListUseCase as a type, but each of the two receives a separate instance.
 */
private fun createTransactionListUseCase(scope: Scope, holder: ParametersHolder): TransactionListUseCase =
    TransactionListUseCase(
      scope.get<TransactionTableRepository>(),
      scope.get<PartyTableRepository>(),
      scope.get<NumberTableRepository>(),
      scope.get<TransactionSlaveTableRepository>(),
      scope.get<LadgerBalanceRepository>(),
      scope.get<ResultTableRepository>(),
      scope.get<ResultSlaveTableRepository>(),
      scope.get<HawalaTableRepository>(),
      scope.get<DeviceId>(),
      scope.get<TransactionListService>(),
    )

/**
 * TransactionsUseCase needs no service. Besides DeviceId, it uses only three local repositories.
 */
private fun createTransactionsUseCase(scope: Scope, holder: ParametersHolder): TransactionsUseCase =
    TransactionsUseCase(
      scope.get<TransactionSlaveTableRepository>(),
      scope.get<TransactionTableRepository>(),
      scope.get<LadgerBalanceRepository>(),
      scope.get<DeviceId>(),
    )

/**
 * All ten are factories, so callers that hold a use case keep their own instance. Any state inside
 * one use case is never shared with another caller. Turning one into a single would make its
 * factory-scoped services live as long as the container.
 */
private fun Module.registerUseCaseDefinitions() {
  factory<AddTransactionUseCase> { createAddTransactionUseCase(this, it) }

  factory<GameReportDetailUseCase> { createGameReportDetailUseCase(this, it) }

  factory<HawalaUseCase> { createHawalaUseCase(this, it) }

  factory<HomeListUseCase> { createHomeListUseCase(this, it) }

  factory<PartyGameReportUseCase> { createPartyGameReportUseCase(this, it) }

  factory<PartyUseCase> { createPartyUseCase(this, it) }

  factory<ProfitLossUseCase> { createProfitLossUseCase(this, it) }

  factory<ReportUseCase> { createReportUseCase(this, it) }

  factory<TransactionListUseCase> { createTransactionListUseCase(this, it) }

  factory<TransactionsUseCase> { createTransactionsUseCase(this, it) }
}
