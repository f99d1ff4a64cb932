/*
 * Exercises AddTransactionUseCase against a real temporary database from HomeTestDatabase: text
 * typed for a game type is parsed into books, saved as a transaction, and read back as transaction
 * slaves and ledger rows. Most tests call openGame to insert a bazaar and an open result, then
 * select to parse, then saveTransaction with the ResultWithBazaarInfo that openGame returned, so
 * the saved rows can be fetched by its resultID. One test drives AddTransactionViewModel instead
 * and needs Dispatchers.Main replaced while it runs.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionContract
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionViewModel
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain

class AddTransactionUseCaseTest {
    /**
     * A fresh database for each test instance; tearDown closes it and deletes its folder.
     */
    private val home = HomeTestDatabase()
    private val useCase = home.addTransactionUseCase()

    @AfterTest
    fun tearDown() = home.close()

    /**
     * Parses text with fixed settings; the last three arguments come back in these tests as the
     * rates 140, 280 and 600 seen in the assertions. The result pairs the parsed books with an
     * error message that is empty on success.
     */
    private fun select(game: GameType, text: String, amount: String = "10") = runBlocking {
        useCase.processGameSelection(game.value, text, amount, "9", "140", "280", "600")
    }

    /**
     * Inserts a bazaar and a result with status 1 and commission on, then builds the info by hand
     * from the inserted ids, so later queries by resultID find what saveTransaction writes.
     */
    private suspend fun openGame(): ResultWithBazaarInfo {
        val bazaar = home.addBazaar("kalyan")
        val game = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, isGameCommi = 1, gameDate = Clock.System.now())
        home.homeListUseCase().insertResult(game)
        return ResultWithBazaarInfo(resultID = game.resultID, bazaarID = bazaar.bazaarID, isGameCommission = 1, bazaarName = "kalyan")
    }

    @Test
    fun parsesSeveralNumbersSavesAndReadsTransactionSlavesAndLedgerBack() = runBlocking {
        val party = home.addParty("Ram", PartyGame(isTakeCommission = 0, hwCommission = 5.0, otherCommission = 10.0))
        val info = openGame()

        val (books, error) = select(GameType.GENERAL_PANA, "123 137 550")
        assertEquals("", error)
        assertEquals(listOf("123", "137", "550"), books.map { it.num })
        assertEquals(listOf(140.0, 140.0, 280.0), books.map { it.rate })

        val saved = useCase.saveTransaction(GameType.GENERAL_PANA.value, "Ram", books, payment = 1, result = info, isGameCommission = 1, wpNumber = "123 137 550")
        assertTrue(saved > 0)

        val slaves = home.slaveRepo.getAllTransactionSlavesByResultId(info.resultID).sortedBy { it.number }
        assertEquals(listOf("123", "137", "550"), slaves.map { it.number })
        assertEquals(listOf(11, 22, 195), slaves.map { it.numberId })
        assertTrue(slaves.all { it.partyId == party.partyID && it.isLagai == 0 && it.bettingAmount == 10.0 && it.winAmount == -10.0 })
        // Panas (number id above 10) take the party's other commission: 10 % of 10.
        assertEquals(listOf(1.0, 1.0, 1.0), slaves.map { it.commiAmount })

        val transaction = home.transactionRepo.getTransactionBytId(slaves.first().transactionId)!!
        assertEquals(GameType.GENERAL_PANA.value, transaction.gameName)
        assertEquals(party.partyID, transaction.partyID)
        assertEquals("", transaction.originalNumber)
        assertEquals(1, transaction.isEdit)

        // The party takes no commission, so the house ("1") owes it the commission on each line.
        val ledger = home.ledgerRepo.getLadgerBalancesByResultIds(listOf(info.resultID))
        assertEquals(3, ledger.size)
        assertTrue(ledger.all { it.fromPartyID == "1" && it.toPartyID == party.partyID && it.amount == 1.0 && it.isCommission == 1 })
        // Each ledger row points at one of the three slaves, and together the rows cover all
        // three.
        assertEquals(slaves.map { it.tSlaveId }.toSet(), ledger.map { it.tSlaveID }.toSet())
    }

    @Test
    fun familyPanaSavesEveryPanaOfTheFamilyAtItsOwnRate() = runBlocking {
        home.addParty("Ram", PartyGame())
        val info = openGame()
        // The single pana 550 expands to its family of four panas, each at its own rate: 000 and
        // 555 at 600, 500 and 550 at 280.
        val (books, error) = select(GameType.FAMILY_PANA, "550")
        assertEquals("", error)
        assertEquals(mapOf("000" to 600.0, "500" to 280.0, "550" to 280.0, "555" to 600.0), books.associate { it.num to it.rate })

        assertTrue(useCase.saveTransaction(GameType.FAMILY_PANA.value, "Ram", books, payment = 1, result = info, isGameCommission = 1, wpNumber = "550") > 0)
        val slaves = home.slaveRepo.getAllTransactionSlavesByResultId(info.resultID)
        assertEquals(setOf("000", "500", "550", "555"), slaves.map { it.number }.toSet())
        assertTrue(slaves.all { it.numberId > 10 && it.bettingAmount == 10.0 })
    }

    @Test
    fun jodiAndUnknownNumbersAreRejectedWithTheProgramsMessage() = runBlocking {
        // Two digits are rejected, and so is 321 on the second line of a mix even though 123 is
        // accepted, so digit order matters; empty input gets its own message.
        assertEquals("Invalid Numbers: 12", select(GameType.GENERAL_PANA, "12").second)
        assertEquals("Invalid Numbers: 321", select(GameType.GENERAL_PANA_MIX_AMOUNT, "123*20\n321*5").second)
        assertEquals("No valid numbers found", select(GameType.GENERAL_PANA, "").second)
    }

    @Test
    fun aPartyNameThatNoPartyHasSavesNothing() = runBlocking {
        val info = openGame()
        val (books, _) = select(GameType.GENERAL_PANA, "137")
        // With no party named Zed, saveTransaction returns -1 and writes no slave.
        assertEquals(-1L, useCase.saveTransaction(GameType.GENERAL_PANA.value, "Zed", books, payment = 1, result = info, isGameCommission = 1))
        assertEquals(emptyList(), home.slaveRepo.getAllTransactionSlavesByResultId(info.resultID))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aTypedPartyNameStillNeedsNumbersAndAmount() = runBlocking {
        // The view model's coroutines run on Main. An unconfined test dispatcher runs them at once
        // inside onIntent, so the state can be read right after. resetMain in finally leaves Main
        // as it was for other tests.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val viewModel = AddTransactionViewModel(useCase, home.preferences)
            viewModel.onIntent(AddTransactionContract.Intent.ChangeTitle(GameType.GENERAL_PANA.title))
            viewModel.onIntent(AddTransactionContract.Intent.ChangePartyName("Zed"))
            // Only a title and a party name are set, so the add still flags both the empty pasted
            // text and the empty amount.
            viewModel.onIntent(AddTransactionContract.Intent.AddTransaction(openGame()))
            assertTrue(viewModel.state.value.errorPastText)
            assertTrue(viewModel.state.value.errorAmount)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun mixAmountKeepsEachNumbersOwnAmountAndRate() = runBlocking {
        // In mix mode the amount after the star applies to every number on its line, so 555 and
        // 550 both get 5 while 123 gets 20.
        val (books, error) = select(GameType.GENERAL_PANA_MIX_AMOUNT, "123*20\n555,550*5")
        assertEquals("", error)
        assertEquals(listOf("123" to 20.0, "555" to 5.0, "550" to 5.0), books.map { it.num to it.amount })
        assertEquals(listOf(140.0, 600.0, 280.0), books.map { it.rate })
    }

    @Test
    fun spMotorBuildsEveryTripleOfTheDigits() = runBlocking {
        // Three digits form only one triple, so a single book comes back, at the rate 140.
        val (books, _) = select(GameType.SP_MOTOR, "137")
        assertEquals(listOf("137"), books.map { it.num })
        assertEquals(listOf(22), books.map { it.numID })
        assertEquals(listOf(140.0), books.map { it.rate })
    }
}
