/*
 * Calls the party sheet's submitParty directly, with Compose state holders in place of the screen,
 * so each rule can be read off the error flags, messages and saved result. Form holds the sheet's
 * state and passes fixed rate strings. submit() fills saved through the callback, or leaves it
 * null when a rule refuses. The last case sends an intent to PartyViewModel with the main
 * dispatcher replaced, and checks that a device with no registration gets PlanExpired and writes
 * no party.
 */
package com.telbevel.valberel.domain.usecase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.screens.party.submitParty
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout

/**
 * The party sheet's submit rules (the form's validation and third-party share) and the view
 * model's licence gate.
 */
class PartyValidationTest {
    /**
     * Only the view-model case uses the database; the form cases call submitParty alone.
     */
    private val home = PartyHawalaTestDatabase()

    @AfterTest
    fun tearDown() = home.close()

    /** The sheet's state holders with the party's values; submit reports what it would save. */
    private class Form(
        val name: String = "Ramesh",
        val code: String = "RA",
        val tpEnabled: Boolean = false,
        val tpId: String = "-1",
        val initial: PartyWithGameInfo? = null,
        val names: Set<String> = emptySet(),
        val codes: Set<String> = emptySet(),
    ) {
        val nameError = mutableStateOf(false)
        val codeError = mutableStateOf(false)
        val tpError = mutableStateOf(false)
        // Starts from tpId. With the share switched on, the default "-1" counts as no third party
        // chosen.
        val selectedTpId = mutableStateOf(tpId)
        val nameMessage = mutableStateOf("")
        val codeMessage = mutableStateOf("")
        // Set only by the submit callback, so null after submit means the form refused.
        var saved: PartyWithGameInfo? = null

        // The defaults come back in the third-party case as tpHWCommission 2.0, tpOtherCommission
        // 3.0 and tpBhag 25.0.
        fun submit(tpFirst: String = "2", tpSecond: String = "3", tpThird: String = "25") {
            // Each call makes a new holder, so the ten flags passed below are fresh on every
            // submit and no test reads them.
            fun flag(): MutableState<Boolean> = mutableStateOf(false)
            // The string "9" is saved as hajarWarli 9.0 and "5" as hwCommission 5.0, as the
            // switched-off case checks.
            submitParty(
                name, code, tpFirst, tpSecond, tpThird, "9", "140", "280", "700", "90",
                "Party Name already exists", initial, 1, "5", "6", { saved = it },
                nameError, codeError, mutableStateOf(tpEnabled), selectedTpId, tpError,
                flag(), flag(), flag(), flag(), flag(), flag(), flag(), flag(), flag(), flag(),
                names, nameMessage, codes, codeMessage,
            )
        }
    }

    @Test
    fun emptyNameOrCodeIsRefusedWithTheFormMessage() {
        val noName = Form(name = "").apply { submit() }
        assertTrue(noName.nameError.value)
        assertNull(noName.saved)

        val shortCode = Form(code = "R").apply { submit() }
        assertTrue(shortCode.codeError.value)
        // submitParty writes this code message itself, unlike the duplicate-name text, which is
        // passed in.
        assertEquals("Code should be at least 2 characters", shortCode.codeMessage.value)
        assertNull(shortCode.saved)
    }

    @Test
    fun duplicateNameIgnoresCaseButKeepsThePartysOwnName() {
        // The stored "ramesh" blocks "Ramesh", so the comparison ignores case, and the message
        // passed in is what gets shown.
        val taken = Form(name = "Ramesh", names = setOf("ramesh")).apply { submit() }
        assertEquals("Party Name already exists", taken.nameMessage.value)
        assertNull(taken.saved)

        val own = PartyWithGameInfo(Party(partyName = "Ramesh", partyCode = "RA"), PartyGame())
        // With initial set, the party's own name and code pass even though both are in the sets.
        // The save keeps the existing party and game IDs.
        val edit = Form(initial = own, names = setOf("ramesh"), codes = setOf("RA")).apply { submit() }
        assertEquals(own.party.partyID, edit.saved?.party?.partyID)
        assertEquals(own.partyGame?.partyGameID, edit.saved?.partyGame?.partyGameID)
    }

    @Test
    fun thirdPartyShareNeedsAPartyAndIsDroppedWhenSwitchedOff() {
        // The share is switched on but the choice is still the default "-1", so submit sets
        // tpError and saves nothing.
        val noParty = Form(tpEnabled = true).apply { submit() }
        assertTrue(noParty.tpError.value)
        assertNull(noParty.saved)

        val withParty = Form(tpEnabled = true, tpId = "tp-1").apply { submit() }
        val game = withParty.saved?.partyGame
        assertEquals("tp-1", game?.tpid)
        assertEquals(2.0, game?.tpHWCommission)
        assertEquals(3.0, game?.tpOtherCommission)
        assertEquals(25.0, game?.tpBhag)

        // Switched off, a stale choice is cleared: no third party and no share are saved.
        val off = Form(tpEnabled = false, tpId = "tp-1").apply { submit() }
        assertNull(off.saved?.partyGame?.tpid)
        // The share becomes 0.0 instead of 25.0, while the party's own rates are still saved.
        assertEquals(0.0, off.saved?.partyGame?.tpBhag)
        assertEquals(9.0, off.saved?.partyGame?.hajarWarli)
        assertEquals(5.0, off.saved?.partyGame?.hwCommission)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun anExpiredPlanWritesNothing() = runBlocking {
        // Main is replaced so the view model's scope runs on the test thread; resetMain in finally
        // stops the swap from reaching other tests.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val viewModel = PartyViewModel(home.partyUseCase(), home.preferences)
            // UNDISPATCHED makes the collector wait before the intent is sent. The timeout ends
            // the test if no effect arrives.
            val effect = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { viewModel.effect.first() } }
            viewModel.onIntent(PartyContract.Intent.AddParty(Party(partyName = "Ramesh", partyCode = "RA"), PartyGame()))
            assertEquals(PartyContract.Effect.PlanExpired, effect.await())
            // A new use case over the same database still reads an empty list.
            assertEquals(emptyList(), home.partyUseCase().getAllParties().settledList())
        } finally {
            Dispatchers.resetMain()
        }
    }
}
