/*
 * Builds table-style PDF reports with PDFBox on the IO dispatcher. Each public create function
 * turns its domain list into rows of string cells, optional per-row deleted flags, headers and
 * column widths, then hands them to writeTablePdf. writeTablePdf lays the rows out top-down across
 * A4 pages, calling drawPageHeader (which also draws the watermark) on every new page. It then
 * saves the file under the user's Documents folder and tries to open it. Cells use "\n" for extra
 * lines, single-cell rows become full-width bands, and lines starting "D:" in deleted rows are
 * struck through. All drawn and measured text first passes through sanitizeAscii because the
 * standard Type 1 fonts are used.
 */
package com.telbevel.valberel

import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaModelToDisplay
import com.telbevel.valberel.util.date.toDateStringOrEmpty
import com.telbevel.valberel.util.date.toDateTimeString
import com.telbevel.valberel.util.date.toTimeString
import com.telbevel.valberel.util.extensions.formatNumber

import java.awt.Color
import java.awt.Desktop
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState
import org.apache.pdfbox.util.Matrix

/**
 * Every page is A4; drawWatermark centers its text on this size, so pages of another size would
 * get an off-center watermark.
 */
private val pageSize = PDRectangle.A4

/**
 * Rows are grouped by party: each party adds a one-cell band row, then its entries numbered from 1
 * again. Two parties with 3 and 2 entries give 7 rows.
 */
suspend fun createResultPdf(
    resultWithBazaarInfo: ResultWithBazaarInfo,
    transactions: List<TransactionListShow>,
    showDeleteMark: Boolean = true
) = withContext(Dispatchers.IO) {
    val rows = mutableListOf<Array<String>>()
    // One flag per entry of rows, including false for each party band, so that rowIndex in
    // writeTablePdf points at the matching flag.
    val rowDeleted = mutableListOf<Boolean>()
    var totalAmount = 0.0
    transactions.forEach {
        rows.add(arrayOf(it.partyName))
        rowDeleted.add(false)
        it.arrTransactionShow.forEachIndexed { index, show ->
            val ls = if (show.lagai == 0) "K" else "L"
            // A lagai of 0 shows as "K" and any other value as "L".
            totalAmount += show.amount
            // Only the first space ("dd/MM/yyyy hh:mm a") is turned into a line break, which splits
            // date and time onto two lines within the cell.
            var timeCell = show.tDate.toDateTimeString().replaceFirst(" ", "\n")
            // The "D:" line is what writeTablePdf greys and strikes through, and only when the
            // flag added below is true, so prefix and flag must agree.
            if (show.isDelete == 1) timeCell += "\nD:" + show.deletedTime.toTimeString()
            rows.add(
                arrayOf(
                    (index + 1).toString(),
                    show.numbers.trim(),
                    ls,
                    show.gameName,
                    timeCell
                )
            )
            rowDeleted.add(show.isDelete == 1)
        }
    }
    val totalLabel = "Total Amount: " + totalAmount.formatNumber()
    // wrapColumn 1 lets long Number cells wrap onto more lines instead of being cut with "...".
    // The widths sum to 520 points, which writeTablePdf centers on the page.
    writeTablePdf(
        fileName = fileName("Result", resultWithBazaarInfo.bazaarName),
        title = "Result Report - " + resultWithBazaarInfo.bazaarName,
        subtitle = "Game Date: " + resultWithBazaarInfo.gameDate.toDateStringOrEmpty(),
        headers = arrayOf("#", "Number", "L/K", "Game", "Time"),
        widths = floatArrayOf(30f, 210f, 30f, 160f, 90f),
        rows = rows,
        rowDeleted = rowDeleted,
        wrapColumn = 1,
        deletedWithPrefix = showDeleteMark
    )
}

/**
 * Rows are numbered from 1 across the whole list. showGameColumn picks a five-column layout with
 * Game or a six-column layout with Amount and Rate; both sum to 520 points wide.
 */
suspend fun createTransactionListPdf(
    title: String,
    transactions: List<TransactionShow>,
    showTimeOnly: Boolean = false,
    splitDateTime: Boolean = true,
    deletedFullDateTime: Boolean = true,
    showDeleteMark: Boolean = true,
    showGameColumn: Boolean = true,
    selectedGame: String = ""
) = withContext(Dispatchers.IO) {
    val rows = mutableListOf<Array<String>>()
    var totalAmount = 0.0
    transactions.forEachIndexed { index, show ->
        // Deleted rows are shown, but not counted in the total.
        if (show.isDelete != 1) totalAmount += show.amount
        // showTimeOnly wins over splitDateTime; with both false, date and time stay on one line.
        var timeCell = when {
            showTimeOnly -> show.tDate.toTimeString()
            splitDateTime -> show.tDate.toDateTimeString().replaceFirst(" ", "\n")
            else -> show.tDate.toDateTimeString()
        }
        if (show.isDelete == 1) {
            // deletedFullDateTime true appends only the deletion time, false appends the deletion
            // date and time.
            timeCell += if (deletedFullDateTime) "\nD:" + show.deletedTime.toTimeString()
            else "\nD:" + show.deletedTime.toDateTimeString()
        }
        if (showGameColumn) {
            rows.add(
                arrayOf(
                    (index + 1).toString(),
                    show.numbers.trim(),
                    if (show.lagai == 0) "K" else "L",
                    show.gameName,
                    timeCell
                )
            )
        } else {
            rows.add(
                arrayOf(
                    (index + 1).toString(),
                    show.numbers.trim(),
                    if (show.lagai == 0) "K" else "L",
                    show.amount.formatNumber(),
                    show.rate.formatNumber(),
                    timeCell
                )
            )
        }
    }
    // Each numbered row must have exactly one cell per width, since writeTablePdf indexes widths
    // by column.
    val headers: Array<String>
    val widths: FloatArray
    if (showGameColumn) {
        headers = arrayOf("#", "Number", "L/K", "Game", "Time")
        widths = floatArrayOf(30f, 210f, 30f, 160f, 90f)
    } else {
        headers = arrayOf("#", "Number", "L/K", "Amount", "Rate", "Time")
        widths = floatArrayOf(30f, 180f, 30f, 100f, 90f, 90f)
    }
    val totalLabel = "Total Amount: " + totalAmount.formatNumber()
    // Only the layout with an amount column prints the total, drawn as a last, full-width row of
    // the table.
    if (!showGameColumn) rows.add(arrayOf(totalLabel))
    // rowDeleted is built from transactions, one flag per numbered row. The appended total row
    // lies past its end but takes the single-cell path before any flag is read.
    writeTablePdf(
        fileName = fileName("Transactions", title),
        title = "Transaction List - $title",
        subtitle = if (selectedGame.isNotEmpty()) "Game: $selectedGame" else null,
        headers = headers,
        widths = widths,
        rows = rows,
        rowDeleted = transactions.map { it.isDelete == 1 },
        wrapColumn = 1,
        deletedWithPrefix = showDeleteMark
    )
}

/**
 * The title falls back to "All Transaction" when the model, its party or the party name is null or
 * the name is empty.
 */
suspend fun createHawalaPdf(
    partyReportModel: PartyReportModel?,
    list: List<HawalaModelToDisplay>,
    lastEntriesOnly: Boolean
) = withContext(Dispatchers.IO) {
    val title = partyReportModel?.partyWithGame?.party?.partyName?.takeIf { it.isNotEmpty() }
        ?: "All Transaction"
    val rows = mutableListOf<Array<String>>()
    var totalAmount = 0.0
    list.forEachIndexed { index, it ->
        val amount = it.amount ?: 0.0
        // A null amount counts as 0 both in the total and in the balance text.
        totalAmount += amount
        // Gives "From To To", only the from-party when there is no to-party name, and "-" when
        // both are empty.
        val partyName = buildString {
            append(it.fromParty?.partyName ?: "")
            if (!it.toParty?.partyName.isNullOrEmpty()) append(" To ").append(it.toParty.partyName)
        }.ifEmpty { "-" }
        // Date and time share one line in lastEntriesOnly mode and sit on two lines otherwise;
        // wrapColumn is -1 here, so over-long cells are cut with "..." rather than wrapped.
        rows.add(
            arrayOf(
                (index + 1).toString(),
                partyName,
                if (!lastEntriesOnly) {
                    // The full mode shows a balance equation. pevBalance 1500.7, amount -200.0 and
                    // balance 1300.0 give 1500, sign "-", 200 and 1300, each through formatNumber;
                    // toLong drops fractions toward zero, and an amount of 0 gets "+".
                    val pevBalance = it.pevBalance ?: 0.0
                    val balance = (it.balance ?: 0.0).toLong()
                    val sign = if (amount >= 0) "+" else "-"
                    pevBalance.toLong().formatNumber() + " " + sign + " " +
                        abs(amount).toLong().formatNumber() + " = " + balance.formatNumber()
                } else {
                    amount.formatNumber()
                },
                if (lastEntriesOnly) it.createdAt.toDateTimeString()
                else it.createdAt.toDateStringOrEmpty() + "\n" + it.createdAt.toTimeString()
            )
        )
    }
    val totalLabel = "Total: " + totalAmount.formatNumber()
    // The total is drawn as a last, full-width row of the table.
    rows.add(arrayOf(totalLabel))
    // The full layout widens Amount to 290 points for the equation. The layouts sum to 538 and 580
    // points, so the table is narrower than the title area in both cases.
    writeTablePdf(
        fileName = fileName("Transaction", title),
        title = "Transaction Report - $title",
        subtitle = partyReportModel?.let {
            "Party: " + (it.partyWithGame?.party?.partyName ?: "") +
                "  Balance: " + it.amount.formatNumber()
        },
        headers = arrayOf("#", "Party Name", "Amount", "Time"),
        widths = if (lastEntriesOnly) floatArrayOf(35f, 185f, 170f, 148f)
        else floatArrayOf(25f, 165f, 290f, 100f),
        rows = rows,
        rowDeleted = emptyList(),
        wrapColumn = -1,
        deletedWithPrefix = false
    )
}

/**
 * One row per party with its amount. The Current Time column is the same in every row because the
 * time is read once when the function starts; no total row is added.
 */
suspend fun createTransactionSummaryPdf(
    list: List<PartyReportModel>
) = withContext(Dispatchers.IO) {
    val time = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date())
    val rows = mutableListOf<Array<String>>()
    list.forEachIndexed { index, it ->
        rows.add(
            arrayOf(
                (index + 1).toString(),
                it.partyWithGame?.party?.partyName ?: "",
                it.amount.formatNumber(),
                time
            )
        )
    }
    writeTablePdf(
        fileName = fileName("Report", "TransactionSummary"),
        title = "Transaction Report",
        subtitle = null,
        headers = arrayOf("Index", "Party Name", "Amount", "Current Time"),
        widths = floatArrayOf(60f, 180f, 150f, 150f),
        rows = rows,
        rowDeleted = emptyList(),
        wrapColumn = -1,
        deletedWithPrefix = false
    )
}

suspend fun createGameReportPdf(
    ids: String,
    list: List<PartyReportModel>
) = withContext(Dispatchers.IO) {
    val time = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date())
    // net sums every amount with its sign, so negative amounts reduce the total.
    var net = 0.0
    val rows = mutableListOf<Array<String>>()
    list.forEachIndexed { index, partyReportModel ->
        net += partyReportModel.amount
        val name = partyReportModel.partyWithGame?.party?.partyName ?: ""
        val tpid = partyReportModel.partyWithGame?.partyGame?.tpid ?: ""
        // A party whose partyGame has a non-empty tpid gets " (P)" after its name.
        rows.add(
            arrayOf(
                (index + 1).toString(),
                if (tpid.isNotEmpty()) "$name (P)" else name,
                partyReportModel.amount.formatNumber(),
                time
            )
        )
    }
    val netLabel = "Net Total: " + net.formatNumber()
    // The total is drawn as a last, full-width row of the table.
    rows.add(arrayOf(netLabel))
    // The subtitle shows at most the first 60 characters of ids.
    writeTablePdf(
        fileName = fileName("Report", "GameReport"),
        title = "Game Report",
        subtitle = "Result IDs: " + ids.take(60),
        headers = arrayOf("#", "Party", "Amount", "Time"),
        widths = floatArrayOf(40f, 240f, 120f, 120f),
        rows = rows,
        rowDeleted = emptyList(),
        wrapColumn = -1,
        deletedWithPrefix = false
    )
}

/**
 * PDF coordinates start at the bottom left, so y starts below the page header and falls as each
 * row is drawn. A new page starts when the next row's bottom would drop below minY. The current
 * page's content stream stays open until that break and must be closed before saving.
 */
private fun writeTablePdf(
    fileName: String,
    title: String,
    subtitle: String?,
    headers: Array<String>,
    widths: FloatArray,
    rows: List<Array<String>>,
    rowDeleted: List<Boolean> = emptyList(),
    wrapColumn: Int = -1,
    deletedWithPrefix: Boolean = false
) {
    val document = PDDocument()
    val headerFont = PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD)
    val bodyFont = PDType1Font(Standard14Fonts.FontName.HELVETICA)
    val pageHeight = pageSize.height
    val pageWidth = pageSize.width

    val tableWidth = widths.sum()
    // Centers the table horizontally: 520 points on A4's 595.28 leaves about 37.6 points on each
    // side.
    val left = (pageWidth - tableWidth) / 2f
    val minY = 80f
    val lineHeight = 14f
    var pageNumber = 1

    var page = PDPage(pageSize)
    document.addPage(page)
    var cs = PDPageContentStream(document, page)
    var y = drawPageHeader(
        document, page, pageHeight, cs, headerFont, title, subtitle, bodyFont,
        pageNumber, left, tableWidth, headers, widths
    )
    // drawPageHeader leaves the line width at 0.5 for its rule, so row borders set 0.7 again after
    // every header.
    cs.setLineWidth(0.7f)

    // Rows with one cell are section headers and the total line. They span the whole table and are
    // never wrapped or struck through. Every other row must have one cell per entry in widths.
    rows.forEachIndexed { rowIndex, rawRow ->
        // Section header row: single cell spanning the full table width.
        if (rawRow.size == 1) {
            // A band is 24 points tall with its text baseline 18 points below the top; the break
            // check keeps it whole on one page.
            val sectionHeight = 24
            if (y - sectionHeight < minY) {
                cs.close()
                pageNumber++
                page = PDPage(pageSize)
                document.addPage(page)
                cs = PDPageContentStream(document, page)
                y = drawPageHeader(
                    document, page, pageHeight, cs, headerFont, title, subtitle, bodyFont,
                    pageNumber, left, tableWidth, headers, widths
                )
                cs.setLineWidth(0.7f)
            }
            cs.setNonStrokingColor(Color(242, 242, 242))
            cs.addRect(left, y - sectionHeight, tableWidth, sectionHeight.toFloat())
            cs.fill()
            cs.setNonStrokingColor(Color.BLACK)
            cs.addRect(left, y - sectionHeight, tableWidth, sectionHeight.toFloat())
            cs.stroke()
            val w = measureText(headerFont, rawRow[0], 11f)
            cs.beginText()
            cs.setFont(headerFont, 11f)
            // The text is centered using its measured width at 11 points.
            cs.newLineAtOffset(left + (tableWidth - w) / 2f, y - 18f)
            cs.showText(sanitizeAscii(rawRow[0]))
            cs.endText()
            y -= sectionHeight
            return@forEachIndexed
        }

        // Wrap the selected column's text to fit its cell width.
        val row: Array<String> = if (wrapColumn < 0 || wrapColumn >= rawRow.size) rawRow else {
            // The array is copied, so the caller's row is unchanged.
            val copy = rawRow.copyOf()
            // Existing "\n" breaks are kept. Each segment is split greedily into the longest
            // prefixes that fit within the cell width less 8 points of padding.
            val maxW = widths[wrapColumn] - 8f
            copy[wrapColumn] = copy[wrapColumn].split("\n").joinToString("\n") { seg ->
                val lines = mutableListOf<String>()
                var rest = seg
                while (rest.isNotEmpty()) {
                    if (measureText(bodyFont, rest, 10.5f) <= maxW) {
                        lines.add(rest)
                        break
                    }
                    var end = rest.length
                    // end never goes below 1, so a single character wider than the cell still
                    // forms its own line and the outer loop always advances.
                    while (end > 1 && measureText(bodyFont, rest.substring(0, end), 10.5f) > maxW) end--
                    lines.add(rest.substring(0, end))
                    rest = rest.substring(end)
                }
                lines.joinToString("\n")
            }
            copy
        }

        // The tallest cell sets the row height. One line gives 14 + 4 = 18 points; three lines
        // give 18 + 2 × 14 = 46.
        val rowLines = row.maxOf { it.split("\n").size }
        val rowHeight = lineHeight + 4f + (rowLines - 1) * lineHeight
        // The check runs before drawing, so a row is never split across pages and the new page
        // gets the full header first.
        if (y - rowHeight < minY) {
            cs.close()
            pageNumber++
            page = PDPage(pageSize)
            document.addPage(page)
            cs = PDPageContentStream(document, page)
            y = drawPageHeader(
                document, page, pageHeight, cs, headerFont, title, subtitle, bodyFont,
                pageNumber, left, tableWidth, headers, widths
            )
            cs.setLineWidth(0.7f)
        }
        val rowTop = y
        val rowBottom = y - rowHeight
        // Rows past the end of rowDeleted count as not deleted.
        val isDeleted = rowDeleted.getOrElse(rowIndex) { false }
        var x = left
        row.forEachIndexed { col, value ->
            cs.addRect(x, rowBottom, widths[col], rowHeight)
            cs.stroke()
            // Only the fill color changes, so deleted rows get grey text while cell borders keep
            // the black stroke.
            cs.setNonStrokingColor(if (isDeleted) Color.GRAY else Color.BLACK)
            val lines = value.split("\n")
            // Centers the block of lines vertically, with 11 points from line top to baseline. A
            // one-line row of height 18 gives rowTop - 2 - 11 = rowTop - 13.
            val textStart = rowTop - (rowHeight - lines.size * lineHeight) / 2f - 11f
            lines.forEachIndexed { lineIndex, lineRaw ->
                val deletedLine = isDeleted && lineRaw.startsWith("D:")
                // Deletion lines lose their "D:" unless deletedWithPrefix is set. Cells of the
                // wrap column are drawn as they are because they were already fitted. All other
                // lines are cut with "..." to the padded width.
                val lineText = when {
                    deletedLine -> {
                        // When the prefix is kept, the deletion text may use only the padded width
                        // divided by 1.2, leaving room for "D:" itself.
                        val base = lineRaw.removePrefix("D:")
                        (if (deletedWithPrefix) "D:" else "") +
                            truncateText(
                                base,
                                bodyFont,
                                10.5f,
                                (widths[col] - 8f) / (if (deletedWithPrefix) 1.2f else 1f)
                            )
                    }
                    col == wrapColumn -> lineRaw
                    else -> truncateText(lineRaw, bodyFont, 10.5f, widths[col] - 8f)
                }
                val tw = measureText(bodyFont, lineText, 10.5f)
                val tx = x + (widths[col] - tw) / 2f
                val ty = textStart - lineIndex * lineHeight
                cs.beginText()
                cs.setFont(bodyFont, 10.5f)
                cs.newLineAtOffset(tx, ty)
                cs.showText(sanitizeAscii(lineText))
                cs.endText()
                if (deletedLine) {
                    // The strike line runs 3 points above the baseline across only the text after
                    // the prefix, so "D:" stays unstruck.
                    val prefixWidth = if (deletedWithPrefix) measureText(bodyFont, "D:", 10.5f) else 0f
                    val dataWidth = tw - prefixWidth
                    cs.setStrokingColor(Color.GRAY)
                    cs.moveTo(tx + prefixWidth, ty + 3f)
                    cs.lineTo(tx + prefixWidth + dataWidth, ty + 3f)
                    cs.stroke()
                    cs.setStrokingColor(Color.BLACK)
                }
            }
            x += widths[col]
        }
        // Fill goes back to black so the next band or row is not drawn grey.
        cs.setNonStrokingColor(Color.BLACK)
        y = rowBottom
    }
    // The last page's stream must be closed before document.save.
    cs.close()

    // The Documents folder under the user's home is created when missing. Any exception while
    // saving is printed, and the catch closes the document.
    try {
        val userHome = System.getProperty("user.home")
        val documentsDir = File(userHome, "Documents")
        documentsDir.mkdirs()
        // A file with the same name is replaced. Names carry a timestamp to the second, so only
        // two reports with the same prefix and title in the same second collide.
        val file = File(documentsDir, fileName)
        document.save(file)
        document.close()
        println("PDF saved at: " + file.absolutePath)
        var openedWithDesktop = false
        // Desktop.open is tried first. If it is unsupported or throws, a command chosen by os.name
        // is used instead.
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(file)
                openedWithDesktop = true
            }
        } catch (e: Exception) {
            openedWithDesktop = false
        }
        if (!openedWithDesktop) {
            // Failures from exec are swallowed by runCatching, and an unmatched OS leaves the
            // saved file unopened.
            val os = System.getProperty("os.name").lowercase()
            val command = when {
                os.contains("mac") || os.contains("darwin") -> arrayOf("open", file.absolutePath)
                os.contains("win") -> arrayOf(
                    "rundll32", "url.dll,FileProtocolHandler", file.absolutePath
                )
                os.contains("nix") || os.contains("nux") -> arrayOf("xdg-open", file.absolutePath)
                else -> null
            }
            if (command != null) {
                runCatching { Runtime.getRuntime().exec(command) }
            }
        }
    } catch (e: Exception) {
        println("PDF save failed: " + e.message)
        document.close()
    }
}

/**
 * Opens a second content stream in append mode with compression and a reset graphics context. It
 * is appended after the page's main stream, so the watermark is painted over the table.
 */
private fun drawWatermark(document: PDDocument, page: PDPage, text: String) {
    val cs = PDPageContentStream(
        document,
        page,
        PDPageContentStream.AppendMode.APPEND,
        true,
        true
    )
    cs.use {
        val gs = PDExtendedGraphicsState()
        // An alpha of 0.12 for fills keeps the large grey text faint enough that the table stays
        // readable.
        gs.nonStrokingAlphaConstant = 0.12f
        val watermarkFont = PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD)
        val watermarkFontSize = 54f
        val watermarkWidth = measureText(watermarkFont, text, watermarkFontSize)
        it.setGraphicsStateParameters(gs)
        it.beginText()
        it.setNonStrokingColor(Color.GRAY)
        it.setFont(watermarkFont, watermarkFontSize)
        // Moves the origin to the page center, rotates 45 degrees, then shifts back by half the
        // text width and a quarter of the font size, so the middle of the text lands on the
        // center.
        val matrix = Matrix.getTranslateInstance(pageSize.width / 2f, pageSize.height / 2f)
        matrix.concatenate(Matrix.getRotateInstance(Math.toRadians(45.0), 0f, 0f))
        matrix.concatenate(
            Matrix.getTranslateInstance(-watermarkWidth / 2f, -watermarkFontSize / 4f)
        )
        it.setTextMatrix(matrix)
        it.showText(sanitizeAscii(text))
        it.endText()
    }
}

/**
 * Drops characters from the end until the text plus "..." fits. When no prefix fits, "..." alone
 * is returned even if it is wider than maxWidth.
 */
private fun truncateText(text: String, font: PDType1Font, fontSize: Float, maxWidth: Float): String {
    if (measureText(font, text, fontSize) <= maxWidth) return text
    val ellipsis = "..."
    for (end in text.length downTo 1) {
        val truncated = text.take(end) + ellipsis
        if (measureText(font, truncated, fontSize) <= maxWidth) return truncated
    }
    return ellipsis
}

/**
 * PDFBox widths are in thousandths of the font size: a width of 500 at 10.5 points is 5.25 points.
 * Measuring the sanitized text keeps the result equal to what is drawn.
 */
private fun measureText(font: PDType1Font, text: String, fontSize: Float): Float =
    font.getStringWidth(sanitizeAscii(text)) / 1000f * fontSize

/**
 * Anything outside printable ASCII 32 to 126 becomes '?', including "\n", so callers split lines
 * before drawing.
 */
private fun sanitizeAscii(text: String): String =
    buildString(text.length) { text.forEach { append(if (it in ' '..'~') it else '?') } }

/**
 * Draws the watermark, title, optional subtitle, generation line, a rule and the column header
 * band, then returns the y where the first row starts. On A4 with a subtitle, this gives 811.9,
 * 789.9, 773.9, 755.9 and 746.9, and returns 722.9.
 */
private fun drawPageHeader(
    document: PDDocument,
    page: PDPage,
    pageHeight: Float,
    cs: PDPageContentStream,
    headerFont: PDType1Font,
    title: String,
    subtitle: String?,
    bodyFont: PDType1Font,
    pageNumber: Int,
    left: Float,
    tableWidth: Float,
    headers: Array<String>,
    widths: FloatArray
): Float {
    // Called for every new page, so each page gets its own watermark stream.
    drawWatermark(document, page, "Matka Hisab Calc")
    var y = pageHeight - 30f
    cs.beginText()
    cs.setFont(headerFont, 16f)
    cs.newLineAtOffset(30f, y - 16f)
    cs.showText(sanitizeAscii(title))
    cs.endText()
    y -= 22f
    if (!subtitle.isNullOrEmpty()) {
        cs.beginText()
        cs.setFont(bodyFont, 11f)
        cs.newLineAtOffset(30f, y - 11f)
        cs.showText(sanitizeAscii(subtitle))
        cs.endText()
        y -= 16f
    }

    cs.beginText()
    cs.setFont(bodyFont, 10f)
    cs.newLineAtOffset(30f, y - 10f)
    cs.showText(
        "Generated: " + SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH)
            .format(Date()) + " | Page " + pageNumber
    )
    cs.endText()
    y -= 18f

    cs.setLineWidth(0.5f)
    cs.moveTo(left, y)
    cs.lineTo(left + tableWidth, y)
    cs.stroke()
    // Leaves a 9-point gap between the rule and the header band.
    y = y - 15f + 6f

    // Table header
    val headerHeight = 24f
    // The band is filled before the header text and borders are drawn, so they are painted on top
    // of the grey.
    cs.setNonStrokingColor(Color(242, 242, 242))
    cs.addRect(left, y - headerHeight, tableWidth, headerHeight)
    cs.fill()
    cs.setNonStrokingColor(Color.BLACK)
    var x = left
    headers.forEachIndexed { index, value ->
        val w = measureText(headerFont, value, 11f)
        cs.beginText()
        cs.setFont(headerFont, 11f)
        cs.newLineAtOffset(x + (widths[index] - w) / 2f, y - 15f)
        cs.showText(sanitizeAscii(value))
        cs.endText()
        cs.addRect(x, y - headerHeight, widths[index], headerHeight)
        cs.stroke()
        x += widths[index]
    }
    return y - headerHeight
}

/**
 * Builds names such as Report_Game_Report_<yyyyMMdd_HHmmss>.pdf for prefix "Report" and title
 * "Game Report".
 */
private fun fileName(prefix: String, title: String): String {
    // Any character outside letters, digits, "_" and "-" becomes "_", the result is cut to 40
    // characters, and an empty result becomes "Report".
    val safeTitle = title.replace(Regex("[^A-Za-z0-9_-]"), "_").take(40).ifEmpty { "Report" }
    val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
    return prefix + "_" + safeTitle + "_" + time + ".pdf"
}
