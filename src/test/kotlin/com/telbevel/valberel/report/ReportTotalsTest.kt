/*
 * Declares the [ReportTestGame] game on its database and checks three reports built from it. These
 * are the per-party game report with B's ledger sheet, B's bet list and live amount, and the
 * profit-loss report in both of its modes. Each test declares its own game, and tearDown closes
 * the database afterwards.
 */
package com.telbevel.valberel.report

import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.service.ReportCalculationService
import com.telbevel.valberel.domain.usecase.GameReportDetailUseCase
import com.telbevel.valberel.domain.usecase.LedgerType
import com.telbevel.valberel.domain.usecase.PartyGameReportUseCase
import com.telbevel.valberel.domain.usecase.ProfitLossPartyReport
import com.telbevel.valberel.domain.usecase.ProfitLossUseCase
import com.telbevel.valberel.domain.usecase.settledList
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Each report computed from the declared game of [ReportTestGame] (A +100, house +80, B -200,
 * C +20 over all ledger lines; the only commission line is C paying B 20).
 */
class ReportTotalsTest {
    /**
     * Each test instance gets a fresh game, and declareGame must run before its party fields are
     * read.
     */
    private val game = ReportTestGame()
    private val service = ReportCalculationService()

    @AfterTest
    fun tearDown() = game.close()

    /**
     * Maps each report row to its party ID and amount. A row with no party is keyed "1", the
     * house.
     */
    private fun List<PartyReportModel>.byParty() = associate { (it.partyWithGame?.party?.partyID ?: "1") to it.amount }

    @Test
    fun gameReportGivesEachPartysNetAndTheLedgerSheet() = runBlocking {
        val result = game.declareGame()
        val useCase = GameReportDetailUseCase(game.home.ledgerRepo, game.home.partyRepo, service)

        val report = useCase.getGameReport(result.resultID).settledList()
        assertEquals(
            mapOf(game.partyA.partyID to 100.0, "1" to 80.0, game.partyB.partyID to -200.0, game.partyC.partyID to 20.0),
            report.byParty()
        )
        // The house row, keyed "1", is expected to carry the name Game.
        assertEquals("Game", report.single { it.partyWithGame?.party?.partyID == "1" }.partyWithGame?.party?.partyName)

        val partyB = report.single { it.partyWithGame?.party?.partyID == game.partyB.partyID }
        // B's sheet gives one line per other party, with amounts from B's side. B received 180
        // from the house on a plain line and 20 from C on a commission line, so both are negative.
        val sheet = useCase.getLedgerBottomSheetItems(partyB, result.resultID)
            .associate { (it.party?.party?.partyID ?: "1") to (it.type to it.amount) }
        assertEquals(
            mapOf("1" to (LedgerType.NORMAL to -180.0), game.partyC.partyID to (LedgerType.COMMISSION to -20.0)),
            sheet
        )
    }

    @Test
    fun partyGameReportListsThePartysBetsAndItsLiveAmount() = runBlocking {
        val result = game.declareGame()
        val useCase = PartyGameReportUseCase(game.home.resultRepo, game.home.slaveRepo, game.home.transactionRepo, game.home.ledgerRepo)

        val report = useCase.getReport(result.resultID, game.partyB.partyID).settledList()
        assertEquals(listOf(result.resultID), report.map { it.result.resultID })
        val bets = report.single().transactions
        assertEquals(listOf("7"), bets.map { it.numbers })
        assertEquals(200.0, bets.sumOf { it.amount })

        // B's live amount agrees with its net of -200 in the game report.
        assertEquals(-200.0, useCase.getLiveAmount(result.resultID, game.partyB.partyID).first())
    }

    @Test
    fun profitLossAndCommissionReportsSplitTheLedger() = runBlocking {
        game.declareGame()
        val useCase = ProfitLossUseCase(game.home.ledgerRepo, game.home.partyRepo, service)
        // Uses the same keying as byParty above, applied to profit-loss rows.
        fun List<ProfitLossPartyReport>.byParty() = associate { (it.partyWithGame?.party?.partyID ?: "1") to it.amount }

        // Whole period, profit-loss mode: the plain lines A -> house 100 and house -> B 180.
        val profitLoss = useCase.getProfitLossReport(0L, 0L, dateRangeMode = false, commissionMode = true)
            .settledList().byParty()
        assertEquals(100.0, profitLoss[game.partyA.partyID])
        // The house paid 180 to B and took 100 from A, so its net is 180 - 100 = 80.
        assertEquals(80.0, profitLoss["1"])

        // Commission mode: only C's share paid to B.
        val commission = useCase.getProfitLossReport(0L, 0L, dateRangeMode = false, commissionMode = false)
            .settledList().byParty()
        // C paid 20 and B received it, so the rows are +20 and -20 and no other party appears.
        assertEquals(mapOf(game.partyC.partyID to 20.0, game.partyB.partyID to -20.0), commission)
    }
}
