/*
 * Registers eighteen view model classes with Koin. viewModelModule builds a Module and hands it to
 * registerViewModels, which adds one view model definition per class. Each definition calls a
 * Scope extension that constructs the view model, with every get() resolved by the type of the
 * constructor parameter it fills. So each of those types needs its own definition somewhere in the
 * Koin graph, or creation fails at runtime. Dependencies are resolved from the scope Koin passes
 * in each time a view model is created, not when the module is built. Only HawalaDetailViewModel
 * also reads a value supplied by the caller.
 */
package com.telbevel.valberel.di

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.repository.BazaarRepository
import com.telbevel.valberel.domain.local.repository.GameTableRepository
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.remote.repository.AppConfigRepository
import com.telbevel.valberel.domain.remote.repository.DeviceRepository
import com.telbevel.valberel.domain.service.DeviceNameResolver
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
import org.koin.core.error.DefinitionParameterException
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.ext.getFullName
import org.koin.plugin.module.dsl.buildViewModel

/**
 * Callers reach the module through ViewModelModule, and the block only delegates. Adding a view
 * model therefore takes two edits: a factory extension below and a registration line in
 * registerViewModels.
 */
fun ViewModelModule.viewModelModule(): Module = module { registerViewModels(this) }

/**
 * The six get() calls match MainViewModel's constructor by position, and each one infers its type
 * from the parameter it fills. Adding a constructor parameter means adding another get() here.
 */
private fun Scope.mainViewModel(): MainViewModel = MainViewModel(get(), get(), get(), get(), get(), get())

// The hawala id comes from the definition parameters, not from the scope.
private fun Scope.hawalaDetailViewModel(params: ParametersHolder): HawalaDetailViewModel = HawalaDetailViewModel(
    get(),
    get(),
    params.getOrNull<String>(String::class)
        ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
)

/**
 * The pattern is the same for every factory: one get() per constructor parameter, looked up in
 * whichever scope Koin uses to create the view model.
 */
private fun Scope.hawalaListViewModel(): HawalaListViewModel = HawalaListViewModel(get(), get())

private fun Scope.transactionListViewModel(): TransactionListViewModel = TransactionListViewModel(get(), get())

private fun Scope.addTransactionViewModel(): AddTransactionViewModel = AddTransactionViewModel(get(), get())

private fun Scope.transactionsViewModel(): TransactionsViewModel = TransactionsViewModel(get(), get(), get())

/**
 * The five dependencies are resolved one by one; if any type has no definition, the whole
 * construction fails.
 */
private fun Scope.homeListViewModel(): HomeListViewModel = HomeListViewModel(get(), get(), get(), get(), get())

private fun Scope.partyViewModel(): PartyViewModel = PartyViewModel(get(), get())

private fun Scope.gameReportViewModel(): GameReportViewModel = GameReportViewModel(get())

private fun Scope.partyGameReportViewModel(): PartyGameReportViewModel = PartyGameReportViewModel(get(), get())

private fun Scope.gameViewModel(): GameViewModel = GameViewModel(get(), get())

private fun Scope.profitLossViewModel(): ProfitLossViewModel = ProfitLossViewModel(get(), get())

private fun Scope.bazaarListViewModel(): BazaarListViewModel = BazaarListViewModel(get(), get(), get())

private fun Scope.deletedMainGameViewModel(): DeletedMainGameViewModel = DeletedMainGameViewModel(get(), get())

private fun Scope.deletedHistoryGameViewModel(): DeletedHistoryGameViewModel = DeletedHistoryGameViewModel(get(), get())

private fun Scope.gameListViewModel(): GameListViewModel = GameListViewModel(get(), get())

private fun Scope.numberListViewModel(): NumberListViewModel = NumberListViewModel(get())

private fun Scope.settingViewModel(): SettingViewModel = SettingViewModel(get(), get(), get())

/**
 * Passing null as the qualifier leaves each definition unqualified, so screens ask for a view
 * model by its class alone.
 */
private fun registerViewModels(module: Module) {
    module.buildViewModel(MainViewModel::class, null) { mainViewModel() }
    // This is the only lambda that forwards the parameters Koin receives. A caller asking for
    // HawalaDetailViewModel must pass a String, or hawalaDetailViewModel throws
    // DefinitionParameterException.
    module.buildViewModel(HawalaDetailViewModel::class, null) { params -> hawalaDetailViewModel(params) }
    module.buildViewModel(HawalaListViewModel::class, null) { hawalaListViewModel() }
    module.buildViewModel(TransactionListViewModel::class, null) { transactionListViewModel() }
    module.buildViewModel(AddTransactionViewModel::class, null) { addTransactionViewModel() }
    module.buildViewModel(TransactionsViewModel::class, null) { transactionsViewModel() }
    module.buildViewModel(HomeListViewModel::class, null) { homeListViewModel() }
    module.buildViewModel(PartyViewModel::class, null) { partyViewModel() }
    module.buildViewModel(GameReportViewModel::class, null) { gameReportViewModel() }
    module.buildViewModel(PartyGameReportViewModel::class, null) { partyGameReportViewModel() }
    module.buildViewModel(GameViewModel::class, null) { gameViewModel() }
    module.buildViewModel(ProfitLossViewModel::class, null) { profitLossViewModel() }
    module.buildViewModel(BazaarListViewModel::class, null) { bazaarListViewModel() }
    module.buildViewModel(DeletedMainGameViewModel::class, null) { deletedMainGameViewModel() }
    module.buildViewModel(DeletedHistoryGameViewModel::class, null) { deletedHistoryGameViewModel() }
    module.buildViewModel(GameListViewModel::class, null) { gameListViewModel() }
    module.buildViewModel(NumberListViewModel::class, null) { numberListViewModel() }
    // This is the last registration. SettingViewModel, like the others, gets only scope-resolved
    // dependencies and no caller parameters.
    module.buildViewModel(SettingViewModel::class, null) { settingViewModel() }
}
