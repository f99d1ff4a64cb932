/*
 * Tests HawalaUseCase over a database of parties and hawala entries. It covers party balances
 * after adding and deleting entries, period and manual-entry filters with running balances, and
 * the amount field's cursor mapping and error flags. The class creates a fresh database per
 * instance and closes it after each test.
 */
package com.telbevel.valberel.domain.usecase

import androidx.compose.ui.text.AnnotatedString
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.ui.screens.hawala.bottomsheet.HawalaBottomSheetFormState
import com.telbevel.valberel.util.transformation.IndianCurrencyTransformation
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class HawalaUseCaseTest {
    private val home = PartyHawalaTestDatabase()
    private val useCase = home.hawalaUseCase()

    @AfterTest
    fun tearDown() = home.close()

    /**
     * Maps party name to amount; a row without party info is keyed by null, and a repeated name
     * keeps only the last row.
     */
    private fun List<PartyReportModel>.balances(): Map<String?, Double> =
        associate { it.partyWithGame?.party?.partyName to it.amount }

    @Test
    fun addTwoEntriesAndDeleteOneUpdatesTheBalances() = runBlocking {
        val ram = home.addParty("Ram")
        val shyam = home.addParty("Shyam")
        val mohan = home.addParty("Mohan")
        val first = Hawala(fromPartyID = ram.partyID, toPartyID = shyam.partyID, amount = 100.0, isManualEntry = 1, hawalaDate = Clock.System.now())
        val second = Hawala(fromPartyID = shyam.partyID, toPartyID = mohan.partyID, amount = 40.0, isManualEntry = 1, hawalaDate = Clock.System.now())

        useCase.addHawala(first)
        useCase.addHawala(second)
        // Ram paid 100 to Shyam and Shyam paid 40 to Mohan: Ram is +100, Shyam is -100 + 40 = -60
        // and Mohan is -40.
        assertEquals(
            mapOf<String?, Double>("Ram" to 100.0, "Shyam" to -60.0, "Mohan" to -40.0),
            useCase.getHawalaReport().settledList().balances(),
        )

        // deleteHawala returns the number of rows removed, here one.
        assertEquals(1, useCase.deleteHawala(first))
        // With the first entry gone, Ram has no entries and drops out of the report, leaving Shyam
        // at +40 and Mohan at -40.
        assertEquals(
            mapOf<String?, Double>("Shyam" to 40.0, "Mohan" to -40.0),
            useCase.getHawalaReport().settledList().balances(),
        )
        // The only remaining entry involves Mohan, so the report filtered to Mohan shows the same
        // two balances.
        assertEquals(
            mapOf<String?, Double>("Shyam" to 40.0, "Mohan" to -40.0),
            useCase.getHawalaReportByParty(mohan.partyID).settledList().balances(),
        )
    }

    @Test
    fun timePeriodKeepsOnlyThePartysEntriesInsideWithRunningBalance() = runBlocking {
        val ram = home.addParty("Ram")
        val shyam = home.addParty("Shyam")
        val now = Clock.System.now()
        // The old entry lies 400 days back, outside this month, and is hand-entered; the recent
        // one is not.
        val old = Hawala(fromPartyID = ram.partyID, toPartyID = shyam.partyID, amount = 300.0, isManualEntry = 1, hawalaDate = now - 400.days)
        val recent = Hawala(fromPartyID = shyam.partyID, toPartyID = ram.partyID, amount = 50.0, isManualEntry = 0, hawalaDate = now)
        useCase.addHawala(old)
        useCase.addHawala(recent)

        val (start, end) = TimePeriod.THIS_MONTH.getDateRangeMillis()
        // With this month's range, only the recent entry remains, but its balance still counts the
        // old payment.
        val thisMonth = useCase.getProcessedHawalas(start, end, true, ram.partyID, false).settledList()
        assertEquals(listOf(recent.hawalaID), thisMonth.map { it.hawalaId })
        // Ram received 50: his balance goes from the 300 he paid before to 250.
        assertEquals(-50.0, thisMonth.single().amount)
        assertEquals(300.0, thisMonth.single().pevBalance)
        assertEquals(250.0, thisMonth.single().balance)

        // ALL does not apply a date range; the manual filter keeps only hand-entered rows.
        val (allStart, allEnd) = TimePeriod.ALL.getDateRangeMillis()
        val all = useCase.getProcessedHawalas(allStart, allEnd, false, ram.partyID, false).settledList()
        // Without a date range, both entries come back, newest first.
        assertEquals(listOf(recent.hawalaID, old.hawalaID), all.map { it.hawalaId })
        val manual = useCase.getProcessedHawalas(allStart, allEnd, false, ram.partyID, true).settledList()
        // The manual filter drops the recent entry, whose isManualEntry is 0.
        assertEquals(listOf(old.hawalaID), manual.map { it.hawalaId })

        // A period with no entries passes on the repository's error; rows that the manual filter
        // removes all give the use case's own "No Data Found".
        val emptyStart = (now - 200.days).toEpochMilliseconds()
        // The window from 200 days ago to one day later holds no entries.
        val none = useCase.getProcessedHawalas(emptyStart, emptyStart + 1.days.inWholeMilliseconds, true, ram.partyID, false)
            .first { it is RequestState.Success || it is RequestState.Error }
        assertEquals(RequestState.Error("Data not found"), none)
        // This month's only entry is not manual, so the filter removes every row.
        val noManual = useCase.getProcessedHawalas(start, end, true, ram.partyID, true)
            .first { it is RequestState.Success || it is RequestState.Error }
        assertEquals(RequestState.Error("No Data Found"), noManual)
    }

    @Test
    fun amountFieldKeepsTheCursorOnItsDigitAndClearsItsOwnError() {
        // "1234567" shows as "12,34,567": after the third digit the cursor stands after "12,3", and
        // right after the first comma it stands before the "3".
        val mapping = IndianCurrencyTransformation().filter(AnnotatedString("1234567")).offsetMapping
        // The comma after "12" shifts every later position by one, so original offset 3 maps to 4,
        // and transformed offset 3, just after the comma, maps back to 2.
        assertEquals(4, mapping.originalToTransformed(3))
        assertEquals(2, mapping.transformedToOriginal(3))

        val form = HawalaBottomSheetFormState()
        form.updateAmountError(true)
        form.updateDescriptionError(true)
        // Changing the amount clears only the amount error; the description error stays set until
        // its own field changes.
        form.updateAmount("500")
        assertFalse(form.amountError)
        assertTrue(form.descriptionError)
    }
}
