/*
 * Turns free-text lines into "number*divisor" entries or plain number lists, reduces text to the
 * last digit of its digit sum, builds three-digit pana combinations from a digit string, and turns
 * game numbers into check-book rows. The text methods share one pipeline: normalizeSeparators
 * rewrites dash variants and the fullwidth slash, isProcessableLine keeps lines with a digit and a
 * delimiter, cleanAndSplit collapses delimiter runs and splits, and cleanPart pulls the integers
 * out of each piece. The motor methods call a supplied lookup once per combination and use -1 as
 * the id when the lookup finds nothing.
 */
package com.telbevel.valberel.domain.service

import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.local.model.GameRate
import com.telbevel.valberel.domain.local.model.NumCheckBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
class AddTransactionService {
    // Regex and delimiter definitions
    private val delimitersRegex =
        Regex("([.,\\-—–−÷+/*#@!$%&=_;:'\"\\\\|`~]){2,}")
    /**
     * Space is in this array but not in the regex class, so runs of spaces are not collapsed;
     * splitting leaves empty pieces that the blank filter drops.
     */
    private val delimiters =
        charArrayOf(
            '.',
            ',',
            '-',
            '—',
            '–',
            '−',
            '÷',
            '+',
            '/',
            '*',
            '#',
            '@',
            '!',
            '$',
            '%',
            '&',
            '=',
            '_',
            ';',
            ':',
            '"',
            '\'',
            '\\',
            '|',
            '`',
            '~',
            ' ',
        )

    // Helper to extract integer numbers
    fun cleanPart(part: String): List<Int> {
        val regex = "\\d+".toRegex()
        // Each digit run in a piece is one number, so "a12b3" gives [12, 3] and "05" gives 5. A
        // run too large for Int makes toInt throw NumberFormatException.
        return regex.findAll(part).map { it.value.toInt() }.toList()
    }

    private fun normalizeSeparators(input: String): String {
        var s = input
        // Only the fullwidth slash is outside the delimiter set, so this mapping is what lets it
        // act as a separator.
        s = s.replace('—', '-').replace('–', '-').replace('−', '-').replace('／', '/')
        return s
    }

    // Split and filter
    fun cleanAndSplit(input: String): List<String> {
        val normalized = normalizeSeparators(input)
        val replaced = delimitersRegex.replace(normalized, "$1")
        return replaced.split(*delimiters).filter { it.isNotBlank() }
    }

    // Check if line is processable
    fun isProcessableLine(line: String): Boolean {
        val normalized = normalizeSeparators(line.trim())
        val hasDigit = normalized.any { it.isDigit() }
        val hasDelimiter =
            normalized.any { delimiters.contains(it) }

        // A line of digits alone, such as "123", is skipped without an error.
        return hasDigit && hasDelimiter
    }

    // Format: number*divisor
    suspend fun sortString(input: String): List<String> =
        withContext(Dispatchers.Default) {
            input
                .lines()
                .filter { it.trim().isNotEmpty() }
                .filter { isProcessableLine(it) }
                .flatMap { line ->
                    val parts = cleanAndSplit(line)
                    // One bad line throws out of flatMap and aborts the whole call, so no partial
                    // list is returned.
                    if (parts.size < 2) throw IllegalArgumentException("Invalid input format in line: $line")

                    // The divisor is the last piece that holds digits, and trailing pieces without
                    // digits are passed over. For "12,34*10" the pieces are ["12","34","10"], so
                    // the index is 2.
                    val divisorIndex =
                        parts.indices
                            .reversed()
                            .firstOrNull { cleanPart(parts[it]).isNotEmpty() }
                            ?: throw IllegalArgumentException("Invalid divisor in line: $line")

                    // When the divisor piece holds several numbers, only the first is used.
                    val divisor = cleanPart(parts[divisorIndex]).first()
                    val numbers =
                        parts
                            .take(divisorIndex)
                            .flatMap { cleanPart(it) }

                    // Text such as "abc-10" reaches here because its only digits are in the
                    // divisor piece.
                    if (numbers.isEmpty()) {
                        throw IllegalArgumentException(
                            "No numbers found in line: $line",
                        )
                    }

                    // Continuing the example, the result is ["12*10", "34*10"].
                    numbers.map { "$it*$divisor" }
                }
        }

    // Extracts every number from the processable lines
    suspend fun getSpecialCharArray(data: String): List<String> =
        withContext(Dispatchers.Default) {
            data
                .lines()
                .filter { it.trim().isNotEmpty() }
                .filter { isProcessableLine(it) }
                .flatMap { line ->
                    val parts = cleanAndSplit(line)
                    // Unlike sortString, the last number is kept as a value, and no error is
                    // raised for lines with fewer pieces.
                    parts.flatMap { part ->
                        cleanPart(part).map { it.toString() }
                    }
                }
        }

    // Last digit of the sum of all digits
    suspend fun getTotalOfNumber(text: String): String =
        withContext(Dispatchers.Default) {
            // Non-digit characters add 0, so "4 7 9" sums to 20 and gives "0", and empty text also
            // gives "0".
            val sum =
                text.fold(0) { acc, char ->
                    acc + (char.digitToIntOrNull() ?: 0)
                }
            (sum % 10).toString()
        }

    /**
     * The rate is chosen by gameID, and totalEntry is the 1-based position in the input, so the
     * third game number gets totalEntry 3.
     */
    fun fillNumCheckBookArray(
        gameNumberList: List<GameNumber>,
        enterAmount: Double,
        gameRate: GameRate,
    ): List<NumCheckBook> =
        gameNumberList.mapIndexed { index, it ->
            NumCheckBook(
                numID = it.id,
                num = it.number,
                amount = enterAmount,
                rate =
                    when (it.gameID) {
                        // Games outside 1 to 4 (digit, single, double, triple pana) get rate 0.0 rather than failing.
                        1 -> {
                            gameRate.singleDigitRate
                        }

                        2 -> {
                            gameRate.singlePanaRate
                        } // Single Pana Rate

                        3 -> {
                            gameRate.doublePanaRate
                        } // Double Pana Rate

                        4 -> {
                            gameRate.triplePanaRate
                        } // Tripple Pana Rate

                        else -> {
                            0.0
                        }
                    },
                totalEntry = (index + 1),
            )
        }

    // Format: Single Pana
    suspend fun getSPMotorList(
        resultString: String,
        listNum: suspend (text: String) -> List<GameNumber>
    ): List<GameNumber> = withContext(Dispatchers.Default) {
        val charArray = resultString
        val spList = mutableListOf<GameNumber>()

        // Every choice of positions i<j<k gives one pana, so "1234" gives 123, 124, 134 and 234. A
        // string shorter than three characters gives an empty list, and repeated digits give
        // repeated panas.
        for (i in 0 until charArray.length - 2) {
            for (j in i + 1 until charArray.length - 1) {
                for (k in j + 1 until charArray.length) {
                    val pana = "${charArray[i]}${charArray[j]}${charArray[k]}"
                    val gameNumber = listNum(pana).firstOrNull()
                    spList.add(
                        GameNumber(
                            id = gameNumber?.id ?: -1,
                            number = pana,
                            gameID = 2
                        )
                    )
                }
            }
        }

        return@withContext spList
    }

    // Format: Double Pana
    suspend fun getDPMotorList(
        resultString: String,
        listNum: suspend (text: String) -> List<GameNumber>
    ): List<GameNumber> = withContext(Dispatchers.Default) {
        val charArray = resultString
        val dpList = mutableListOf<GameNumber>()

        // This pass doubles the earlier digit of each pair (aab), and the next pass doubles the
        // later one (abb). For "12" the two passes give 112 and 122.
        for (i in charArray.indices) {
            for (j in i + 1 until charArray.length) {
                val pana = "${charArray[i]}${charArray[i]}${charArray[j]}"
                val gameNumber = listNum(pana).firstOrNull()
                dpList.add(
                    GameNumber(
                        id = gameNumber?.id ?: -1,
                        number = pana,
                        gameID = 3
                    )
                )
            }
        }

        for (i in charArray.indices) {
            for (j in i + 1 until charArray.length) {
                val pana = "${charArray[i]}${charArray[j]}${charArray[j]}"
                val gameNumber = listNum(pana).firstOrNull()
                dpList.add(
                    GameNumber(
                        id = gameNumber?.id ?: -1,
                        number = pana,
                        gameID = 3
                    )
                )
            }
        }

        // The sort compares strings, which orders equal-length digit strings numerically.
        return@withContext dpList.sortedBy { it.number }
    }

    // Format: Pana Cycle
    fun getPanaCycle(
        resultString: String,
        listNum: List<GameNumber>
    ): List<GameNumber> {
        val charArray = resultString
        // This guard is needed because first() and last() throw on an empty string.
        if (charArray.isEmpty()) return emptyList()
        val panaSet = mutableListOf<GameNumber>()

        // Only the first and last characters are read; everything between them is ignored.
        val data = if (charArray.first() == charArray.last()) {
            val searchDigit = charArray.first()
            // When both ends match, a number is kept if that digit fills at least two of its first
            // three positions. For digit '5', the numbers 550, 505 and 055 all pass.
            listNum.filter { gameNumber ->
                val num = gameNumber.number
                (num.getOrNull(0) == searchDigit && (num.getOrNull(1) == searchDigit || num.getOrNull(2) == searchDigit)) ||
                        (num.getOrNull(1) == searchDigit && num.getOrNull(2) == searchDigit)
            }
        } else {
            // Otherwise a number is kept if it contains both end digits anywhere. For "1…9", 119,
            // 190 and 129 all pass.
            val charArray2 = "${charArray.first()}${charArray.last()}"
            listNum.filter { gameNumber ->
                gameNumber.number.contains(charArray2.first()) &&
                        gameNumber.number.contains(charArray2.last())
            }
        }.sortedBy { it.number }

        panaSet.addAll(data)

        return panaSet
    }
}
