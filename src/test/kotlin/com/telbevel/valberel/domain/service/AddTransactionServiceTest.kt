/*
 * Checks the pure steps of AddTransactionService: splitting pasted text into number and amount
 * pairs, the digit-sum total, building SP and DP motor lists from digits, the pana cycle filter
 * and filling check-book rows with the rates of each number's game. Number lookups are answered
 * from a small map.
 */
package com.telbevel.valberel.domain.service

import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.local.model.GameRate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking

class AddTransactionServiceTest {
    private val service = AddTransactionService()
    /**
     * Only these three panas have ids; lookup returns a one-element list for them and an empty
     * list for any other pana.
     */
    private val known = mapOf("123" to 11, "124" to 13, "112" to 20)
    private val lookup: suspend (String) -> List<GameNumber> = { pana ->
        known[pana]?.let { listOf(GameNumber(id = it, number = pana)) } ?: emptyList()
    }

    @Test
    fun sortStringPairsEveryNumberWithTheLineDivisor() = runBlocking {
        // "12,,34*5" gives 12 and 34 with divisor 5, the "note" line adds nothing, and "7-2" gives
        // 7 with divisor 2.
        assertEquals(listOf("12*5", "34*5", "7*2"), service.sortString("12,,34*5\nnote\n7-2"))
    }

    @Test
    fun sortStringRejectsALineWithoutNumberAndAmount() {
        // A line with a number but no amount throws, and the message quotes that line.
        val error = assertFailsWith<IllegalArgumentException> { runBlocking { service.sortString("12,") } }
        assertEquals("Invalid input format in line: 12,", error.message)
    }

    @Test
    fun totalOfNumberIsTheLastDigitOfTheDigitSum() = runBlocking {
        // Non-digits are skipped: 3 + 7 + 9 = 19, whose last digit is 9.
        assertEquals("9", service.getTotalOfNumber("3a79"))
    }

    @Test
    fun spMotorTakesEveryOrderedTriple() = runBlocking {
        val list = service.getSPMotorList("1234", lookup)
        // Four digits give four three-digit combinations in ascending order; 134 and 234 are not
        // in the map, so they get id -1.
        assertEquals(listOf("123", "124", "134", "234"), list.map { it.number })
        assertEquals(listOf(11, 13, -1, -1), list.map { it.id })
        assertEquals(setOf(2), list.map { it.gameID }.toSet())
    }

    @Test
    fun dpMotorDoublesEachDigitOfEveryPairSorted() = runBlocking {
        val list = service.getDPMotorList("12", lookup)
        // Doubling each digit of the pair 12 gives 112 and 122; only 112 is known, so 122 gets id
        // -1.
        assertEquals(listOf("112", "122"), list.map { it.number })
        assertEquals(listOf(20, -1), list.map { it.id })
    }

    @Test
    fun panaCycleWithEqualEndsKeepsPanasWithThatDigitTwice() {
        val panas = listOf("550", "155", "125", "555").map { GameNumber(number = it) }
        // "5" keeps panas with the digit 5 at least twice, so 125 drops out; "12" keeps only 125,
        // the one pana holding both 1 and 2.
        assertEquals(listOf("155", "550", "555"), service.getPanaCycle("5", panas).map { it.number })
        assertEquals(listOf("125"), service.getPanaCycle("12", panas).map { it.number })
    }

    @Test
    fun numCheckBookRateFollowsTheNumbersGame() {
        val rate = GameRate(singleDigitRate = 9.0, singlePanaRate = 140.0, doublePanaRate = 280.0, triplePanaRate = 600.0)
        val numbers = (0..4).map { GameNumber(id = it, number = "n$it", gameID = it) }
        val books = service.fillNumCheckBookArray(numbers, 10.0, rate)
        // Game id 0 gets no rate, and ids 1 to 4 take the single digit, single pana, double pana
        // and triple pana rates; totalEntry counts up from 1 along the list.
        assertEquals(listOf(0.0, 9.0, 140.0, 280.0, 600.0), books.map { it.rate })
        assertEquals(listOf(1, 2, 3, 4, 5), books.map { it.totalEntry })
    }
}
