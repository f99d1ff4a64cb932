package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.Datastore
import com.telbevel.valberel.data.repository.GameTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyGameTableRepositoryImpl
import com.telbevel.valberel.datastore.PreferencesImpl
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.service.HawalaService
import java.io.File
import java.nio.file.Files
import okio.Path.Companion.toOkioPath

/**
 * The Home tests' real database (temporary folder, the program's own builder) with the party and
 * hawala use cases wired as Koin wires them. The tests start behind the licence check: they call
 * the use cases that the view models call once the check has passed.
 */
class PartyHawalaTestDatabase : AutoCloseable {
    /**
     * Builds on a HomeTestDatabase, so these use cases share its database and the device ID
     * "dev-1".
     */
    private val home = HomeTestDatabase()
    /**
     * Preferences get their own temporary folder, which close deletes.
     */
    private val prefsDir: File = Files.createTempDirectory("party-hawala-prefs").toFile()
    val partyRepo = home.partyRepo

    /** Preferences over an empty store: no device is registered, so the licence check refuses. */
    val preferences = PreferencesImpl(Datastore.createDataStore(File(prefsDir, "prefs.preferences_pb").toOkioPath()))

    fun partyUseCase() = PartyUseCase(
        partyRepo,
        PartyGameTableRepositoryImpl(home.db.partyGameTableDao()),
        GameTableRepositoryImpl(home.db.gameTableDao()),
        home.deviceId,
    )

    fun hawalaUseCase() = HawalaUseCase(home.hawalaRepo, partyRepo, HawalaService())

    suspend fun addParty(name: String): Party {
        // The code is the first two letters upper-cased, e.g. "Ram" gives "RA". No game row is
        // added.
        val party = Party(partyName = name, partyCode = name.take(2).uppercase())
        partyRepo.addPartyTable(party)
        return party
    }

    override fun close() {
        home.close()
        prefsDir.deleteRecursively()
    }
}
