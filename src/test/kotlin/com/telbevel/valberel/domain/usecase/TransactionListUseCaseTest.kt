/*
 * Builds one kalyan game holding the two bets described below through the add-transaction use
 * case. It then checks three things the transaction list use case does: declaring the result,
 * deleting a bet, and totalling each number for the check graph. Each test must call setUp first
 * with the game's commission flag, since setUp creates the parties, the game and info. The
 * assertions then read the repositories behind the use cases directly.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.NumCheckBook
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.HawalaService
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Two parties bet on one game: A plays pana 123 for 10 at rate 140, B plays digit 6 for 20 at rate
 * 9 and gives a 10 % share (tpBhag) to a third party C.
 */
class TransactionListUseCaseTest {
    private val home = HomeTestDatabase()
    private val useCase = home.transactionListUseCase()
    /**
     * Set by setUp. C is created first because B's PartyGame needs C's partyID as its tpid.
     */
    private lateinit var a: Party
    private lateinit var b: Party
    private lateinit var c: Party
    private lateinit var info: ResultWithBazaarInfo

    @AfterTest
    fun tearDown() = home.close()

    /**
     * commission becomes the game's isGameCommi. With 1, saving a bet already writes a commission
     * ledger row, as the delete test shows. With 0, the declare test finds only rows written by
     * the declare.
     */
    private fun setUp(commission: Int) = runBlocking {
        c = home.addParty("Cee", PartyGame())
        a = home.addParty("Aay", PartyGame(isTakeCommission = 1, otherCommission = 5.0))
        b = home.addParty("Bee", PartyGame(isTakeCommission = 1, hwCommission = 5.0, tpid = c.partyID, tpBhag = 10.0))
        val bazaar = home.addBazaar("kalyan")
        val game = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, isGameCommi = commission, gameDate = Clock.System.now())
        home.homeListUseCase().insertResult(game)
        // Read back through the repository to get the joined game-and-bazaar row that the use
        // cases take.
        info = home.resultRepo.getResultsByIds(listOf(game.resultID)).single()
        val add = home.addTransactionUseCase()
        // numID 11 at rate 140 is A's pana bet and numID 7 at rate 9 is B's digit bet. Both are
        // saved under GENERAL_PANA, with the party given by name.
        add.saveTransaction(GameType.GENERAL_PANA.value, "Aay", listOf(NumCheckBook(numID = 11, num = "123", amount = 10.0, rate = 140.0, totalEntry = 1)), 1, info, 0)
        add.saveTransaction(GameType.GENERAL_PANA.value, "Bee", listOf(NumCheckBook(numID = 7, num = "6", amount = 20.0, rate = 9.0, totalEntry = 1)), 1, info, 0)
    }

    @Test
    fun declaringWritesResultSlavesLedgerAndHawala() = runBlocking {
        setUp(commission = 0)
        // openAmount 1400 = 10 × 140 for A's pana; closeAmount 180 = 20 × 9 for B's digit.
        assertTrue(useCase.declareResult(info, openNum = "123", closeNum = "6", closeAmount = "180", openAmount = "1400"))

        val history = home.homeListUseCase().getAllHistoryResults().settledList()
        assertEquals(listOf(info.resultID), history.map { it.resultID })
        assertEquals(emptyList(), home.homeListUseCase().getAllResults().settledList())

        val slaves = home.resultSlaveRepo.getAllResultSlavesByResultId(info.resultID)
        // Each slave row pairs a winning numID with a game ID and its declared amount: pana 11
        // under 2, digit 7 under 1.
        assertEquals(setOf(Triple(11, 2, 1400.0), Triple(7, 1, 180.0)), slaves.map { Triple(it.winNumId, it.gameId, it.amount) }.toSet())

        // Both are khai (not lagai) bets on the declared numbers, so each party pays amount x rate;
        // B's 10 % share goes to C as a commission row.
        val ledger = home.ledgerRepo.getLadgerBalancesByResultIds(listOf(info.resultID))
            .map { listOf(it.fromPartyID, it.toPartyID, it.amount, it.isCommission, it.isDeclare) }.toSet()
        // B's 180 splits into 18 (10 %) to C and 162 to the house: 18 + 162 = 180.
        assertEquals(
            setOf(
                listOf(a.partyID, "1", 1400.0, 0, 1),
                listOf(b.partyID, c.partyID, 18.0, 1, 1),
                listOf(b.partyID, "1", 162.0, 0, 1),
            ),
            ledger,
        )

        // Only rows with the house ("1") become hawala, from the house to each party.
        val hawala = home.hawalaRepo.getAllHawalaTablesByPartyId(a.partyID) + home.hawalaRepo.getAllHawalaTablesByPartyId(b.partyID)
        assertEquals(
            setOf(Triple("1", a.partyID, 1400.0), Triple("1", b.partyID, 162.0)),
            hawala.map { Triple(it.fromPartyID, it.toPartyID, it.amount) }.toSet(),
        )
        // Each hawala row carries the game's resultID and bazaar name and is marked not manual.
        // The house's "Game" balance is then -(1400 + 162) = -1562.
        assertTrue(hawala.all { it.resultID == info.resultID && it.description == "kalyan" && it.isManualEntry == 0 })
        // The Hawala tab's balances count them against the house's own row.
        assertEquals(
            mapOf<String?, Double>("Game" to -1562.0, "Aay" to 1400.0, "Bee" to 162.0),
            HawalaUseCase(home.hawalaRepo, home.partyRepo, HawalaService()).getHawalaReport().settledList()
                .associate { it.partyWithGame?.party?.partyName to it.amount },
        )

        // Recall takes the game back to the main list and removes what declaring wrote.
        home.homeListUseCase().recallResult(history.single())
        assertEquals(listOf(info.resultID), home.homeListUseCase().getAllResults().settledList().map { it.resultID })
        assertEquals(emptyList(), home.resultSlaveRepo.getAllResultSlavesByResultId(info.resultID))
        assertEquals(emptyList(), home.ledgerRepo.getLadgerBalancesByResultIds(listOf(info.resultID)))
    }

    @Test
    fun deletingMarksTheTransactionAndDropsItsLedgerRows() = runBlocking {
        setUp(commission = 1)
        // A's transaction slave, found by party, links its ledger row and its transaction ID to
        // the delete below.
        val aSlave = home.slaveRepo.getAllTransactionSlavesByResultId(info.resultID).single { it.partyId == a.partyID }
        // A takes commission, so saving wrote A -> house 5 % of 10.
        assertEquals(listOf(0.5), home.ledgerRepo.getLadgerBalancesByResultIds(listOf(info.resultID)).filter { it.tSlaveID == aSlave.tSlaveId }.map { it.amount })

        // deleteTransaction needs only the transaction ID from TransactionShow.
        assertTrue(useCase.deleteTransaction(TransactionShow(tId = aSlave.transactionId)))

        // The delete is soft: the transaction can still be read, with isDelete 1, a delete time,
        // and the device appended again.
        val transaction = assertNotNull(home.transactionRepo.getTransactionBytId(aSlave.transactionId))
        assertEquals(1, transaction.isDelete)
        assertNotNull(transaction.deleteTime)
        assertEquals("dev-1, dev-1", transaction.deviceID)
        val slave = home.slaveRepo.getAllTransactionSlavesByResultId(info.resultID).single { it.partyId == a.partyID }
        assertEquals(1, slave.isDelete)
        val left = home.ledgerRepo.getLadgerBalancesByResultIds(listOf(info.resultID))
        assertTrue(left.none { it.tSlaveID == aSlave.tSlaveId })
        // B's rows remain, so only the deleted bet's ledger rows are dropped.
        assertTrue(left.isNotEmpty())
    }

    @Test
    fun checkGraphTotalsEachNumberNetOfTheThirdPartyShare() = runBlocking {
        setUp(commission = 0)
        // first skips the Loading emissions and takes the first settled state.
        val state = useCase.getGameViseNum("1", info.resultID, info).first { it !is RequestState.Loading }
        val games = assertNotNull(state.getSuccessDataOrNull())
        // The digit bet falls under Hajar Warli, listed first, and the pana bet under Pana.
        assertEquals(listOf("Hajar Warli", "Pana"), games.map { it.gameName })
        // Khai bets count negative; B's 20 is reduced by its 10 % share.
        assertEquals(listOf("6" to -18.0), games[0].numbers.map { it.strNum to it.amount })
        // A gives no share, so its 10 counts whole, as -10.
        assertEquals(listOf("123" to -10.0), games[1].numbers.map { it.strNum to it.amount })
        // partySet names the parties behind each number; here that is only B.
        assertEquals(setOf(b.partyID), games[0].numbers.single().partySet)
    }
}
