/*
 * Builds MainViewModel from the program's real modules and repositories and a temporary database,
 * with RemoteStandIn's URL as the base URL and a single-thread executor as Dispatchers.Main.
 * Creating the view model starts registration and the config fetch in its scope. The test polls
 * until a device domain is stored and RemoteStandIn's log shows the config request, then cancels
 * the scope, closes the database and checks what was stored. tearDown undoes the main dispatcher,
 * the property and the folder.
 */
package com.telbevel.valberel.remote

import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.Datastore
import com.telbevel.valberel.buildDatabase
import com.telbevel.valberel.createDatabaseBuilder
import com.telbevel.valberel.data.remote.api.VarliApi
import com.telbevel.valberel.data.repository.AppConfigRepositoryImpl
import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.data.repository.DeviceRepositoryImpl
import com.telbevel.valberel.data.repository.GameTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyGameTableRepositoryImpl
import com.telbevel.valberel.data.repository.PartyTableRepositoryImpl
import com.telbevel.valberel.datastore.PreferencesImpl
import com.telbevel.valberel.di.DeviceModule
import com.telbevel.valberel.di.NetworkModule
import com.telbevel.valberel.domain.usecase.PartyUseCase
import com.telbevel.valberel.ui.screens.MainViewModel
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okio.Path.Companion.toOkioPath

/**
 * MainViewModel's start-up registration and config fetch against the licence stand-in, which
 * refuses everything: the program falls back to its local demo domain and stays expired.
 */
class RemoteRegistrationRefusalTest {
    private val dir: File = Files.createTempDirectory("remote-registration").toFile()
    /**
     * A real thread, so the view model's work runs while runBlocking polls on the test thread.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @AfterTest
    fun tearDown() {
        Dispatchers.resetMain()
        main.close()
        System.clearProperty("valberel.baseUrl")
        dir.deleteRecursively()
    }

    @Test
    fun refusedRegistrationStoresDemoDomainAndStaysExpired() = runBlocking {
        RemoteStandIn().use { standIn ->
            System.setProperty("valberel.baseUrl", standIn.baseUrl)
            // Main must be set before the view model exists, since viewModelScope dispatches on
            // Main.
            Dispatchers.setMain(main)

            val preferences = PreferencesImpl(Datastore.createDataStore(File(dir, "prefs.preferences_pb").toOkioPath()))
            val deviceId = DeviceModule().provideDeviceId(preferences)
            val network = NetworkModule()
            val api = VarliApi(network.provideHttpClient(network.provideHttpClientEngine(), network.provideJson()))
            val db = buildDatabase(createDatabaseBuilder(File(dir, "test.db")))

            val viewModel = MainViewModel(
                PartyUseCase(
                    PartyTableRepositoryImpl(db.partyTableDao()),
                    PartyGameTableRepositoryImpl(db.partyGameTableDao()),
                    GameTableRepositoryImpl(db.gameTableDao()),
                    deviceId
                ),
                BazaarRepositoryImpl(db.bazaarDao()),
                DeviceRepositoryImpl(api, deviceId),
                AppConfigRepositoryImpl(api),
                deviceId,
                preferences
            )

            // Polls every 100 ms for up to 30 s. Waiting on both conditions means the config
            // request has been made as well as the domain stored.
            val stored = withTimeout(30_000) {
                while (preferences.getDeviceDomain() == null ||
                    standIn.log.none { "/system-information/getAll" in it }
                ) delay(100)
                preferences.getDeviceDomain()
            }
            // The scope is cancelled before the database it uses is closed.
            viewModel.viewModelScope.cancel()
            db.close()

            assertNotNull(stored)
            assertEquals(deviceId.value, stored.deviceId)
            assertFalse(stored.paidVersion)
            // The local domain gets a free counter of 25, with none used.
            assertEquals(25, stored.freeCounter)
            assertEquals(0, stored.currentCounter)
            // The refused registration leaves the device unregistered, so the expiry check below
            // returns true.
            assertFalse(preferences.isDeviceRegistered())
            assertTrue(preferences.isDeviceExpired())
            // RemoteStandIn's log holds the lookup for this device ID, answered with 403.
            assertTrue(standIn.log.any { "GET /devices/${deviceId.value}" in it && "403" in it })
        }
    }
}
