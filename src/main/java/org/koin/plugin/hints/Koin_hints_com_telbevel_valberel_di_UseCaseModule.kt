/*
 * Declares ten empty overloads of one hidden function, each taking a different use-case class as
 * its only parameter, so that every class is recorded by a signature whose name ties it to
 * UseCaseModule with the factory suffix. No body runs anything, and no function here calls
 * another: the signatures alone carry the data, which the deprecation message marks as hints for
 * the Koin compiler plugin. Adding or dropping a use case means adding or dropping one overload
 * and its import.
 */
package org.koin.plugin.hints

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

/**
 * DeprecationLevel.HIDDEN takes the function out of resolution in Kotlin source, so no ordinary
 * caller can invoke it, while the declaration itself still exists.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: AddTransactionUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: GameReportDetailUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: HawalaUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: HomeListUseCase) {}

/**
 * Two overloads with the same parameter type would clash as conflicting declarations, so each
 * use-case class may appear only once in this list.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: PartyGameReportUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: PartyUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: ProfitLossUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: ReportUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: TransactionListUseCase) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_UseCaseModule_factory(contributed: TransactionsUseCase) {}
