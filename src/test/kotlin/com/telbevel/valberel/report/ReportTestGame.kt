package com.telbevel.valberel.report

import com.telbevel.valberel.data.repository.BazaarRepositoryImpl
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.usecase.HomeTestDatabase
import kotlin.time.Clock

/**
 * One declared game on a real database (the Home tests' [HomeTestDatabase]): party A plays lagai
 * 100 on number 5, party B khai 200 on number 7 with third party C taking a 10 % share. The game
 * is declared through TransactionListUseCase with open/close panas that match neither bet, so
 * each bet settles at face value:
 *  - A pays the house ("1") 100;
 *  - the house pays B 180 and C pays B its 20 share (a commission line).
 * Net per party (paid minus received): A +100, house +80, B -200, C +20.
 */
class ReportTestGame : AutoCloseable {
    val home = HomeTestDatabase()
    val bazaarRepo = BazaarRepositoryImpl(home.db.bazaarDao())

    lateinit var partyA: Party
        private set
    lateinit var partyB: Party
        private set
    lateinit var partyC: Party
        private set

    suspend fun declareGame(): ResultWithBazaarInfo {
        val bazaar = home.addBazaar("Kalyan")
        partyA = home.addParty("Amit", PartyGame())
        // C is added before B because B's PartyGame refers to C by its ID.
        partyC = home.addParty("Chetan", PartyGame())
        // A tpBhag of 10.0 on B's 200 is C's 20 share, which leaves 180 between the house and B.
        partyB = home.addParty("Bharat", PartyGame(tpid = partyC.partyID, tpBhag = 10.0))

        val game = Result(bazaarID = bazaar.bazaarID, resultStatus = 1, gameDate = Clock.System.now())
        home.resultRepo.insertResultTable(game)
        bet(game.resultID, partyA, numberId = 6, number = "5", isLagai = 1, amount = 100.0)
        bet(game.resultID, partyB, numberId = 8, number = "7", isLagai = 0, amount = 200.0)

        // The game is re-read so declareResult gets the stored row. It is read again afterwards so
        // the caller sees the declared state.
        val declaring = home.resultRepo.getResultsByIds(listOf(game.resultID)).single()
        // check throws IllegalStateException when declareResult returns false.
        check(home.transactionListUseCase().declareResult(declaring, "123", "456", "0", "0")) { "declare failed" }
        return home.resultRepo.getResultsByIds(listOf(game.resultID)).single()
    }

    private suspend fun bet(resultId: String, party: Party, numberId: Int, number: String, isLagai: Int, amount: Double) {
        // Each bet has its own Transaction header and a single slave line under it.
        val transaction = Transaction(resultID = resultId, partyID = party.partyID, isEdit = 0, gameName = "Single")
        home.transactionRepo.insertTransactionTable(transaction)
        home.slaveRepo.insertTransactions(
            listOf(
                TransactionSlave(
                    transactionId = transaction.transactionID,
                    resultId = resultId,
                    partyId = party.partyID,
                    numberId = numberId,
                    number = number,
                    isLagai = isLagai,
                    bettingRate = 9.0,
                    bettingAmount = amount,
                    tSlaveDate = Clock.System.now(),
                )
            )
        )
    }

    override fun close() = home.close()
}
