package com.telbevel.valberel

import androidx.datastore.core.DataStore
import com.telbevel.valberel.data.AppDatabase
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.di.initKoin
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.repository.BazaarRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.usecase.AddTransactionUseCase
import com.telbevel.valberel.domain.usecase.HawalaUseCase
import com.telbevel.valberel.domain.usecase.HomeListUseCase
import com.telbevel.valberel.domain.usecase.PartyUseCase
import com.telbevel.valberel.domain.usecase.TransactionListUseCase
import java.io.File
import java.nio.file.Files
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import androidx.datastore.preferences.core.Preferences as StoredPreferences

/**
 * Fills the database file args[0] (a new file) with sample data through the program's own Koin graph
 * and use cases, i.e. the code that runs behind the licence check: bazaars, parties, games today and
 * earlier, transactions, one declared game, one deleted game and manual hawala entries.
 */
fun main(args: Array<String>) = runBlocking {
    // The run stops with the usage message when no database path is given.
    val dbFile = File(requireNotNull(args.firstOrNull()) { "usage: SampleDataKt <database file>" })
    // A bare file name has no parent folder, hence the safe call.
    dbFile.parentFile?.mkdirs()
    // Preferences go to a throwaway folder that is removed at the end, so the run leaves only the
    // database file behind.
    val prefsDir = Files.createTempDirectory("sample-prefs").toFile()
    initKoin()
    // These two definitions are loaded after initKoin so they take the place of the graph's own
    // database and DataStore.
    loadKoinModules(module {
        single<AppDatabase> { buildDatabase(createDatabaseBuilder(dbFile)) }
        single<DataStore<StoredPreferences>> { Datastore.createDataStore(File(prefsDir, "sample.preferences_pb").toOkioPath()) }
    })
    val koin = GlobalContext.get()
    val db = koin.get<AppDatabase>()
    val home = koin.get<HomeListUseCase>()
    val add = koin.get<AddTransactionUseCase>()
    val declare = koin.get<TransactionListUseCase>()

    // Bazaars as the add-bazaar sheet writes them (with this device's id).
    val bazaars = koin.get<BazaarRepository>()
    val device = koin.get<DeviceId>().value
    // The three plain bazaars are destructured in list order.
    val (kalyan, milan, mainBazar) = listOf("Kalyan", "Milan Day", "Main Bazar").map { name ->
        BazaarDomain(bazaarName = name, bazaarDate = Clock.System.now(), deviceID = device).also { bazaars.insertBazaar(it) }
    }
    val rajdhani = BazaarDomain(bazaarName = "Rajdhani Jodi", isJodi = 1, bazaarDate = Clock.System.now(), deviceID = device).also { bazaars.insertBazaar(it) }

    // Parties with their game rates and commissions; Suresh gives a 10 % share to Mahesh.
    val parties = koin.get<PartyUseCase>()
    // The new id is read back by party name, so the names here must be distinct; a missing row
    // stops the run.
    suspend fun party(name: String, code: String, game: PartyGame): String {
        parties.addParty(Party(partyName = name, partyCode = code, partyDate = Clock.System.now()), game)
        return requireNotNull(koin.get<PartyTableRepository>().getPartyIdByName(name))
    }
    // These are base rates. Each party copies them with its own commission settings.
    fun rates() = PartyGame(hajarWarli = 9.0, singlePana = 140.0, doublePana = 280.0, triplePana = 600.0, jodi = 90.0)
    val mahesh = party("Mahesh", "MA", rates().copy(isTakeCommission = 0, hwCommission = 0.0, otherCommission = 0.0))
    val ramesh = party("Ramesh", "RA", rates().copy(isTakeCommission = 1, hwCommission = 5.0, otherCommission = 10.0))
    // Mahesh has to exist first, because his id is the share target.
    val suresh = party("Suresh", "SU", rates().copy(isTakeCommission = 0, hwCommission = 5.0, otherCommission = 10.0, tpid = mahesh, tpBhag = 10.0))

    // Games (results) as the Home tab's sheet writes them: status 1 = open.
    val now = Clock.System.now()
    // The game is read back from the Home list. single fails unless exactly one row has the new
    // result id.
    suspend fun game(bazaar: BazaarDomain, daysAgo: Int, commission: Int): ResultWithBazaarInfo {
        val result = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, isGameCommi = commission, gameDate = now - daysAgo.days)
        home.insertResult(result)
        // Loading and Error emissions are skipped. A non-success value becomes an empty list,
        // which makes single fail.
        val main = home.getAllResults().first { it is RequestState.Success }.getSuccessDataOrNull().orEmpty()
        return main.single { it.resultID == result.resultID }
    }
    val kalyanToday = game(kalyan, 0, 1)
    val milanToday = game(milan, 0, 1)
    // This game is three days old and is never referenced again; it exists only as a sample row.
    game(mainBazar, 3, 0)
    game(rajdhani, 0, 0)
    // This game is two days old and is deleted further down.
    val milanDeleted = game(milan, 2, 1)

    // Transactions parsed from pasted text like the Add Transaction screen (khai = payment 1).
    suspend fun bet(partyName: String, info: ResultWithBazaarInfo, text: String, amount: String) {
        // The rate strings match rates(): digit 9, single 140, double 280, triple 600. The amount
        // applies to each number.
        val (list, error) = add.processGameSelection(GameType.GENERAL_PANA.value, text, amount, "9", "140", "280", "600")
        // An empty error means every number in the text was accepted.
        check(error.isEmpty()) { error }
        // A game with no commission flag counts as 0. A save that reports no rows stops the run.
        check(add.saveTransaction(GameType.GENERAL_PANA.value, partyName, list, 1, info, info.isGameCommission ?: 0, text) > 0)
    }
    bet("Ramesh", kalyanToday, "123 550", "10")
    bet("Suresh", kalyanToday, "123 137", "20")
    bet("Ramesh", milanToday, "137", "50")
    bet("Suresh", milanToday, "550", "15")

    // Declare Kalyan: open pana 123, its digit 6, with the totals the declare sheet computes.
    val panaTotal = declare.getAmountBreakdown("123", kalyanToday.resultID, true).total
    // The digit is the last digit of the pana's digit sum: 1 + 2 + 3 = 6.
    val digitTotal = declare.getAmountBreakdown("6", kalyanToday.resultID, false).total
    check(declare.declareResult(kalyanToday, "123", "6", digitTotal.toString(), panaTotal.toString()))

    // A deleted game for the recall list.
    check(home.deleteResult(milanDeleted) > 0)

    // Manual hawala entries as the hawala sheet writes them.
    val hawala = koin.get<HawalaUseCase>()
    hawala.addHawala(Hawala(fromPartyID = ramesh, toPartyID = suresh, amount = 500.0, isManualEntry = 1, description = "Cash", hawalaDate = now - 1.days))
    hawala.addHawala(Hawala(fromPartyID = mahesh, toPartyID = ramesh, amount = 250.0, isManualEntry = 1, description = "Settlement", hawalaDate = now))

    // The database is closed before Koin stops, so the file is complete when the path is printed.
    db.close()
    stopKoin()
    prefsDir.deleteRecursively()
    println("Sample data written to ${dbFile.absolutePath}")
}
