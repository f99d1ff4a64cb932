package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking

class AddTransactionUseCaseTest {
    private val home = HomeTestDatabase()
    private val useCase = home.addTransactionUseCase()

    @AfterTest
    fun tearDown() = home.close()

    private suspend fun seedNumbers() = home.addNumbers(
        Triple(6, "6", 1), Triple(11, "123", 2), Triple(12, "137", 2),
        Triple(20, "550", 3), Triple(30, "555", 4), Triple(40, "12", 5),
    )

    private fun select(game: GameType, text: String, amount: String = "10") = runBlocking {
        useCase.processGameSelection(game.value, text, amount, "9", "140", "280", "600")
    }

    @Test
    fun parsesSeveralNumbersSavesAndReadsTransactionSlavesAndLedgerBack() = runBlocking {
        seedNumbers()
        val party = home.addParty("Ram", PartyGame(isTakeCommission = 0, hwCommission = 5.0, otherCommission = 10.0))
        val bazaar = home.addBazaar("kalyan")
        val game = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, isGameCommi = 1, gameDate = Clock.System.now())
        home.homeListUseCase().insertResult(game)
        val info = ResultWithBazaarInfo(resultID = game.resultID, bazaarID = bazaar.bazaarID, isGameCommission = 1, bazaarName = "kalyan")

        val (books, error) = select(GameType.GENERAL_PANA, "123 137 550")
        assertEquals("", error)
        assertEquals(listOf("123", "137", "550"), books.map { it.num })
        assertEquals(listOf(140.0, 140.0, 280.0), books.map { it.rate })

        val saved = useCase.saveTransaction(GameType.GENERAL_PANA.value, "Ram", books, payment = 1, result = info, isGameCommission = 1, wpNumber = "123 137 550")
        assertTrue(saved > 0)

        val slaves = home.slaveRepo.getAllTransactionSlavesByResultId(game.resultID).sortedBy { it.number }
        assertEquals(listOf("123", "137", "550"), slaves.map { it.number })
        assertEquals(listOf(11, 12, 20), slaves.map { it.numberId })
        assertTrue(slaves.all { it.partyId == party.partyID && it.isLagai == 0 && it.bettingAmount == 10.0 && it.winAmount == -10.0 })
        // Panas (number id above 10) take the party's other commission: 10 % of 10.
        assertEquals(listOf(1.0, 1.0, 1.0), slaves.map { it.commiAmount })

        val transaction = home.transactionRepo.getTransactionBytId(slaves.first().transactionId)!!
        assertEquals(GameType.GENERAL_PANA.value, transaction.gameName)
        assertEquals(party.partyID, transaction.partyID)
        assertEquals("", transaction.originalNumber)
        assertEquals(1, transaction.isEdit)

        // The party takes no commission, so the house ("1") owes it the commission on each line.
        val ledger = home.ledgerRepo.getLadgerBalancesByResultIds(listOf(game.resultID))
        assertEquals(3, ledger.size)
        assertTrue(ledger.all { it.fromPartyID == "1" && it.toPartyID == party.partyID && it.amount == 1.0 && it.isCommission == 1 })
        assertEquals(slaves.map { it.tSlaveId }.toSet(), ledger.map { it.tSlaveID }.toSet())
    }

    @Test
    fun jodiAndUnknownNumbersAreRejectedWithTheProgramsMessage() = runBlocking {
        seedNumbers()
        assertEquals("Invalid Numbers: 12", select(GameType.GENERAL_PANA, "12").second)
        assertEquals("Invalid Numbers: 999", select(GameType.GENERAL_PANA_MIX_AMOUNT, "123*20\n999*5").second)
        assertEquals("No valid numbers found", select(GameType.GENERAL_PANA, "").second)
    }

    @Test
    fun mixAmountKeepsEachNumbersOwnAmountAndRate() = runBlocking {
        seedNumbers()
        val (books, error) = select(GameType.GENERAL_PANA_MIX_AMOUNT, "123*20\n555,550*5")
        assertEquals("", error)
        assertEquals(listOf("123" to 20.0, "555" to 5.0, "550" to 5.0), books.map { it.num to it.amount })
        assertEquals(listOf(140.0, 600.0, 280.0), books.map { it.rate })
    }

    @Test
    fun spMotorBuildsEveryTripleOfTheDigits() = runBlocking {
        seedNumbers()
        val (books, _) = select(GameType.SP_MOTOR, "137")
        assertEquals(listOf("137"), books.map { it.num })
        assertEquals(listOf(12), books.map { it.numID })
        assertEquals(listOf(140.0), books.map { it.rate })
    }
}
