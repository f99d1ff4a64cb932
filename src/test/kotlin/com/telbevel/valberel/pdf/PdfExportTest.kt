/*
 * Calls each PDF export with hand-built rows and checks the text PDFBox extracts from the written
 * file. Before each test, user.home is pointed at a temporary folder and AWT is made headless.
 * After each test, the real home is restored and the folder removed, so writtenText finds exactly
 * the one PDF that test wrote. The cases cover the result, transaction list, per-number list,
 * hawala, summary and game reports, including which of them print a total and how amounts appear
 * with thousands separators.
 */
package com.telbevel.valberel.pdf

import com.telbevel.valberel.createGameReportPdf
import com.telbevel.valberel.createHawalaPdf
import com.telbevel.valberel.createResultPdf
import com.telbevel.valberel.createTransactionListPdf
import com.telbevel.valberel.createTransactionSummaryPdf
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaModelToDisplay
import com.telbevel.valberel.util.date.toTimeString
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertFalse
import kotlin.time.Clock
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper

/**
 * Each export writes into the Documents folder of the user's home; the tests point the home at a
 * temporary folder and read the written PDF's text back.
 */
class PdfExportTest {
    private val home: File = Files.createTempDirectory("pdf-home").toFile()
    /**
     * Kept so restoreHome can put back the property that pointHomeAtTemp changes.
     */
    private var realHome: String? = null

    @BeforeTest
    fun pointHomeAtTemp() {
        realHome = System.getProperty("user.home")
        System.setProperty("user.home", home.absolutePath)
        // Headless mode lets AWT-based code run without a display.
        System.setProperty("java.awt.headless", "true")
    }

    @AfterTest
    fun restoreHome() {
        // pointHomeAtTemp runs before every test and sets realHome, so the !! holds here.
        System.setProperty("user.home", realHome!!)
        home.deleteRecursively()
    }

    private fun writtenText(): String {
        // single() fails if the export wrote no PDF or more than one, so each test must write
        // exactly one.
        val pdf = File(home, "Documents").listFiles { f -> f.extension == "pdf" }!!.single()
        // use closes the loaded document once its text is extracted.
        return Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }
    }

    private fun party(name: String, tpid: String? = null) =
        PartyWithGameInfo(Party(partyName = name), PartyGame(tpid = tpid))

    private val now = Clock.System.now()
    /**
     * t1 is a lagai bet of 500 and t2 a non-lagai bet of 1000. Together they make the per-number
     * total of 1,500.
     */
    private val bets = listOf(
        TransactionShow(tId = "t1", gameName = "Single", numbers = "123", lagai = 1, amount = 500.0, rate = 9.0, tDate = now),
        TransactionShow(tId = "t2", gameName = "Jodi", numbers = "45", lagai = 0, amount = 1000.0, rate = 90.0, tDate = now),
    )

    @Test
    fun resultPdfListsEachPartysBetsWithoutATotal() = runBlocking {
        val game = ResultWithBazaarInfo(bazaarName = "Kalyan", gameDate = now)
        createResultPdf(
            game,
            listOf(
                TransactionListShow(partyName = "Amit", arrTransactionShow = persistentListOf(bets[0])),
                TransactionListShow(partyName = "Bharat", arrTransactionShow = persistentListOf(bets[1])),
            )
        )
        val text = writtenText()
        // The header joins "Result Report - " with the bazaar name; each party's numbers and game
        // names follow.
        listOf("Result Report - Kalyan", "Amit", "Bharat", "123", "45", "Single", "Jodi")
            .forEach { assertContains(text, it) }
        // A row shows no amount, so no total is printed.
        assertFalse(text.contains("Total"))
    }

    @Test
    fun transactionListPdfListsTheBetsWithoutATotal() = runBlocking {
        // The defaults keep the game column, and no total line is printed.
        createTransactionListPdf("Amit", bets)
        val text = writtenText()
        // The time column holds the date and, on its own line, the whole time (not cut short).
        listOf("Transaction List - Amit", "123", "45", "Single", "Jodi", now.toTimeString())
            .forEach { assertContains(text, it) }
        assertFalse(text.contains("Total"))
    }

    @Test
    fun perNumberTransactionListPdfTotalsOnlyTheLiveRows() = runBlocking {
        // isDelete 1 with a delete time marks a removed bet. Its 700 is still printed but left out
        // of the total.
        val deleted = TransactionShow(tId = "t3", numbers = "7", amount = 700.0, rate = 9.0, tDate = now, isDelete = 1, deletedTime = now)
        createTransactionListPdf("Amit", bets + deleted, showGameColumn = false, selectedGame = "Single")
        val text = writtenText()
        // Total Amount is 500 + 1000 = 1,500; the deleted 700 is not counted.
        listOf("Transaction List - Amit", "Game: Single", "700", "Total Amount: 1,500").forEach { assertContains(text, it) }
    }

    @Test
    fun hawalaPdfListsTheEntriesAndTheTotal() = runBlocking {
        val amit = Party(partyName = "Amit")
        val bharat = Party(partyName = "Bharat")
        // The report model's 1500 is the party's balance. Each entry carries its previous balance,
        // its amount and its new balance.
        createHawalaPdf(
            PartyReportModel(party("Amit"), 1500.0),
            listOf(
                HawalaModelToDisplay("h1", amit, bharat, amount = 2000.0, balance = 2000.0, pevBalance = 0.0, createdAt = now),
                HawalaModelToDisplay("h2", bharat, amit, amount = -500.0, balance = 1500.0, pevBalance = 2000.0, createdAt = now),
            ),
            lastEntriesOnly = false
        )
        val text = writtenText()
        // Each row prints as previous, sign, amount, then the new balance: 0 + 2,000 = 2,000, then
        // 2,000 - 500 = 1,500. A negative amount shows as a minus.
        listOf("Transaction Report - Amit", "Amit To Bharat", "Bharat To Amit", "0 + 2,000 = 2,000", "2,000 - 500 = 1,500", "Total: 1,500")
            .forEach { assertContains(text, it) }
    }

    @Test
    fun transactionSummaryPdfListsEachPartysAmount() = runBlocking {
        // A negative amount keeps its sign, as -300.
        createTransactionSummaryPdf(listOf(PartyReportModel(party("Amit"), 1200.0), PartyReportModel(party("Bharat"), -300.0)))
        val text = writtenText()
        listOf("Transaction Report", "Amit", "1,200", "Bharat", "-300").forEach { assertContains(text, it) }
    }

    @Test
    fun gameReportPdfListsEachPartyAndTheNetTotal() = runBlocking {
        // Bharat has a tpid, so the report shows "Bharat (P)". The net total is 100 + (-250) =
        // -150.
        createGameReportPdf("r1,r2", listOf(PartyReportModel(party("Amit"), 100.0), PartyReportModel(party("Bharat", tpid = "c"), -250.0)))
        val text = writtenText()
        listOf("Game Report", "Amit", "Bharat (P)", "100", "-250", "Net Total: -150").forEach { assertContains(text, it) }
    }

    @Test
    fun emptyGameReportWritesOnlyTheHeaderAndAZeroTotal() = runBlocking {
        // An empty list still writes a file, so writtenText finds one.
        createGameReportPdf("r1", emptyList())
        val text = writtenText()
        assertContains(text, "Game Report")
        assertContains(text, "Net Total: 0")
    }
}
