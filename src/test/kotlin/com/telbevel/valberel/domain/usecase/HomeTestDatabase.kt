/*
 * Sets up a file-backed database in a fresh temporary folder and wires the Home tab's repositories
 * and use cases over it, so tests run the real parsing, storage and ledger code without a UI.
 * Every use case built here shares the same repositories, DeviceId and TransactionListService, so
 * rows written through one are visible to the others. Callers must call close when done, which
 * closes the database and then deletes the folder. settledList reads a RequestState flow down to
 * its first settled list.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.Datastore
import com.telbevel.valberel.buildDatabase
import com.telbevel.valberel.createDatabaseBuilder
import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.data.repository.DeviceRepositoryImpl
import com.telbevel.valberel.data.repository.HawalaTableRepositoryImpl
import com.telbevel.valberel.data.repository.LadgerBalanceRepositoryImpl
import com.telbevel.valberel.data.repository.NumberTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyGameTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyTableRepositoryImpl
import com.telbevel.valberel.data.repository.ResultSlaveTableRepositoryImpl
import com.telbevel.valberel.data.repository.ResultTableRepositoryImpl
import com.telbevel.valberel.data.repository.TransactionSlaveTableRepositoryImpl
import com.telbevel.valberel.data.repository.TransactionTableRepositoryImpl
import com.telbevel.valberel.data.remote.api.VarliApi
import com.telbevel.valberel.datastore.PreferencesImpl
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.AddTransactionService
import com.telbevel.valberel.domain.service.TransactionListService
import io.ktor.client.HttpClient
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import okio.Path.Companion.toOkioPath

/**
 * A real database in a temporary folder, built by the program's own builder, with the
 * repositories and use cases of the Home tab wired as Koin wires them. The tests start behind the
 * licence check: they call the use cases that the view models call once the check has passed.
 */
class HomeTestDatabase : AutoCloseable {
    /**
     * Each instance gets its own folder, so tests do not see each other's rows.
     */
    private val dir: File = Files.createTempDirectory("home-db").toFile()
    /**
     * buildDatabase applies the program's own builder setup to a database file inside that folder.
     */
    val db = buildDatabase(createDatabaseBuilder(File(dir, "valberel.db")))
    val deviceId = DeviceId("dev-1")

    val resultRepo = ResultTableRepositoryImpl(db.resultTableDao())
    val resultSlaveRepo = ResultSlaveTableRepositoryImpl(db.resultSlaveTableDao())
    val hawalaRepo = HawalaTableRepositoryImpl(db.hawalaTableDao())
    val ledgerRepo = LadgerBalanceRepositoryImpl(db.ladgerBalanceDao())
    val transactionRepo = TransactionTableRepositoryImpl(db.transactionTableDao())
    val slaveRepo = TransactionSlaveTableRepositoryImpl(db.transactionSlaveTableDao())
    val numberRepo = NumberTableRepositoryImpl(db.numberTableDao())
    val partyRepo = PartyTableRepositoryImpl(db.partyTableDao())
    private val partyGameRepo = PartyGameTableRepositoryImpl(db.partyGameTableDao())
    private val bazaarRepo = BazaarRepositoryImpl(db.bazaarDao())
    private val listService = TransactionListService()

    /**
     * Each call builds a new use case over the same repositories.
     */
    fun homeListUseCase() = HomeListUseCase(
        resultRepo, resultSlaveRepo, hawalaRepo, ledgerRepo, deviceId,
        transactionRepo, numberRepo, partyRepo, listService,
    )

    fun transactionListUseCase() = TransactionListUseCase(
        transactionRepo, partyRepo, numberRepo, slaveRepo, ledgerRepo,
        resultRepo, resultSlaveRepo, hawalaRepo, deviceId, listService,
    )

    /**
     * Lazy, so the preferences file is created only when something first reads preferences, here
     * addTransactionUseCase.
     */
    val preferences by lazy { PreferencesImpl(Datastore.createDataStore(File(dir, "prefs.preferences_pb").toOkioPath())) }

    fun addTransactionUseCase() = AddTransactionUseCase(
        slaveRepo, transactionRepo, partyRepo, numberRepo, ledgerRepo, deviceId,
        AddTransactionService(),
        preferences,
        DeviceRepositoryImpl(VarliApi(HttpClient()), deviceId),
    )

    suspend fun addBazaar(name: String, isJodi: Int = 0): BazaarDomain {
        // The returned object is the one inserted, so callers can read its bazaarID when they
        // create results.
        val bazaar = BazaarDomain(bazaarName = name, isJodi = isJodi)
        bazaarRepo.insertBazaar(bazaar)
        return bazaar
    }

    suspend fun addParty(name: String, game: PartyGame): Party {
        // The party code is the first two letters of the name. The game settings are linked to the
        // party by copying its partyID before they are stored.
        val party = Party(partyName = name, partyCode = name.take(2))
        partyRepo.addPartyTable(party)
        partyGameRepo.addPartyGameTable(game.copy(partyID = party.partyID))
        return party
    }

    override fun close() {
        // The database is closed before its files are removed with the folder.
        db.close()
        dir.deleteRecursively()
    }
}

/** The first state after Loading, read as a list; Error (e.g. "Data not found") reads as empty. */
suspend fun <T> Flow<RequestState<List<T>>>.settledList(): List<T> =
    first { it !is RequestState.Loading && it !is RequestState.Idle }.getSuccessDataOrNull() ?: emptyList()
