/*
 * Resolves every screen's view model from the program's real Koin graph. The test points
 * Dispatchers.Main to a test dispatcher and starts the program's modules with initKoin. It then
 * loads a module whose AppDatabase and DataStore singles write into a JUnit temporary folder, and
 * asks Koin for each view model in the list. HawalaDetailViewModel is resolved separately with its
 * parameter. Because Koin and Dispatchers.Main are global, finally stops Koin and resets Main so
 * that later tests start from a clean state.
 */
package com.telbevel.valberel.di

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import com.telbevel.valberel.Datastore
import com.telbevel.valberel.buildDatabase
import com.telbevel.valberel.createDatabaseBuilder
import com.telbevel.valberel.data.AppDatabase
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
import java.io.File
import kotlin.test.Test
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okio.Path.Companion.toOkioPath
import org.junit.jupiter.api.io.TempDir
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import androidx.datastore.preferences.core.Preferences as StoredPreferences

/**
 * The program's own Koin graph (initKoin with every real module), with only the database file and
 * the DataStore file moved into a temporary folder.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class KoinGraphTest {

    /** Every ViewModel a screen asks for with koinViewModel() and no parameters. */
    private val screenViewModels = listOf(
        MainViewModel::class, HawalaListViewModel::class, TransactionListViewModel::class,
        AddTransactionViewModel::class, TransactionsViewModel::class, HomeListViewModel::class,
        PartyViewModel::class, GameReportViewModel::class, PartyGameReportViewModel::class,
        GameViewModel::class, ProfitLossViewModel::class, BazaarListViewModel::class,
        DeletedMainGameViewModel::class, DeletedHistoryGameViewModel::class, GameListViewModel::class,
        NumberListViewModel::class, SettingViewModel::class,
    )

    /**
     * JUnit creates dir for this test and deletes it afterwards, so the database and preferences
     * files do not outlive the run.
     */
    @Test
    fun everyScreenViewModelResolvesFromTheProgramsModules(@TempDir dir: File) {
        // The view models' start-up work stays queued on this dispatcher, so nothing reaches the
        // network during the test.
        Dispatchers.setMain(StandardTestDispatcher())
        // The cleanup below runs even when a resolution throws; otherwise Koin would stay started
        // and a later initKoin call would fail.
        try {
            initKoin()
            // Loaded after initKoin, these definitions take the place of the program's own for the
            // two types, so nothing is written outside dir.
            loadKoinModules(module {
                single<AppDatabase> { buildDatabase(createDatabaseBuilder(File(dir, "valberel.db"))) }
                single<DataStore<StoredPreferences>> {
                    Datastore.createDataStore(File(dir, "test.preferences_pb").toOkioPath())
                }
            })
            // GlobalContext holds the Koin application that initKoin started.
            val koin = GlobalContext.get()

            // The lookup is keyed by each class; a missing definition or an unresolvable
            // dependency throws and fails the test, and isInstance confirms the object's type.
            screenViewModels.forEach { type ->
                assertTrue(type.isInstance(koin.get<ViewModel>(type)), "${type.simpleName} resolves")
            }
            // HawalaDetail passes the party id as the definition parameter.
            koin.get<HawalaDetailViewModel> { parametersOf("party-1") }

            // The database single is created by the first lookup that needs it; closing it here
            // releases the file before stopKoin discards the graph.
            koin.get<AppDatabase>().close()
        } finally {
            stopKoin()
            // Main is reset only after Koin stops, so no view model outlives the test dispatcher.
            Dispatchers.resetMain()
        }
    }
}
