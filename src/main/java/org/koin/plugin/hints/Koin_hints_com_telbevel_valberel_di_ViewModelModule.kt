/*
 * Declares eighteen empty overloads of one hidden function, one per view-model class, tying each
 * class to ViewModelModule with the viewmodel suffix, in the same way the use-case hints use the
 * factory suffix. The function name differs from the use-case one, so both sets live in the same
 * package without clashing, even if a type ever appeared in both. Nothing here runs or calls
 * anything: each signature is the whole hint, and the parameter type is the only part that varies.
 */
package org.koin.plugin.hints

import com.telbevel.valberel.ui.screens.MainViewModel
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaDetailViewModel
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListViewModel
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListViewModel
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionViewModel
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsViewModel
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListViewModel
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel.GameReportViewModel
import com.telbevel.valberel.ui.screens.report.screens.gamereport.extra.PartyGameReportViewModel
import com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel.GameViewModel
import com.telbevel.valberel.ui.screens.report.screens.profitlossreport.viewmodel.ProfitLossViewModel
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListViewModel
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedHistoryGameViewModel
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedMainGameViewModel
import com.telbevel.valberel.ui.screens.setting.detail.gamelist.viewmodel.GameListViewModel
import com.telbevel.valberel.ui.screens.setting.extra.numberlist.viewmodel.NumberListViewModel
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingViewModel

/**
 * Like every overload here, the body is empty and the HIDDEN level keeps source code from calling
 * it; the parameter named contributed is never read.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: MainViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: HawalaDetailViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: HawalaListViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: TransactionListViewModel) {}

/**
 * Parameter types come from plain imports, so two view models with the same simple name from
 * different packages could not both be listed without an import alias.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: AddTransactionViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: TransactionsViewModel) {}

/**
 * Every function returns Unit and takes one argument, so the signatures differ only in the
 * parameter type, which is the single piece of data each hint holds.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: HomeListViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: PartyViewModel) {}

/**
 * The order of the overloads has no effect; each one is told apart only by its exact parameter
 * type.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: GameReportViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: PartyGameReportViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: GameViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: ProfitLossViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: BazaarListViewModel) {}

/**
 * DeletedMainGameViewModel and DeletedHistoryGameViewModel come from the same package but are
 * separate classes, so each needs its own overload.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: DeletedMainGameViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: DeletedHistoryGameViewModel) {}

/**
 * Removing an import without removing its overload, or the reverse, leaves an unresolved reference
 * or an unused import, so keep the import list and the overloads in step.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: GameListViewModel) {}

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: NumberListViewModel) {}

/**
 * This is the last of the eighteen entries; a view-model class in the module that has no matching
 * overload here is simply absent from these hints.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun componentscan_com_telbevel_valberel_di_ViewModelModule_viewmodel(contributed: SettingViewModel) {}
