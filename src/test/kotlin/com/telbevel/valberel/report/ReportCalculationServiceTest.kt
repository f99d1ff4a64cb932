/*
 * Checks how groupLedgersByOtherPartyWithType nets one party's ledger lines by the other party and
 * the line type, using lines built in memory.
 */
package com.telbevel.valberel.report

import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.service.ReportCalculationService
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

class ReportCalculationServiceTest {
    private val service = ReportCalculationService()

    @Test
    fun ownAndThirdPartyCommissionLinesGroupApartFromPlainLines() = runBlocking {
        val ledgers = listOf(
            LedgerBalance(fromPartyID = "B", toPartyID = "1", amount = 150.0),
            LedgerBalance(fromPartyID = "1", toPartyID = "B", amount = 50.0),
            LedgerBalance(fromPartyID = "B", toPartyID = "1", amount = 15.0, isCommission = 1),
            LedgerBalance(fromPartyID = "C", toPartyID = "B", amount = 20.0, isTPCommission = 1),
            LedgerBalance(fromPartyID = "A", toPartyID = "1", amount = 99.0),
        )
        // For B, the plain lines with 1 net 150 - 50 = 100 (type 0). B's commission to 1 gives 15
        // and C's third-party commission to B gives -20 (type 1). The A-to-1 line does not involve
        // B and drops out.
        assertEquals(
            mapOf(("1" to 0) to 100.0, ("1" to 1) to 15.0, ("C" to 1) to -20.0),
            service.groupLedgersByOtherPartyWithType(ledgers, "B")
        )
    }
}
