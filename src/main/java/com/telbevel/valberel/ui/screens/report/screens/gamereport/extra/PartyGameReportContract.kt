/*
 * Defines the report screen's state and the single intent that starts loading a report.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.extra

import com.telbevel.valberel.domain.local.model.ResultWithTransactions
import com.telbevel.valberel.domain.model.RequestState

object PartyGameReportContract {
    /**
     * Defaults describe a report that is still loading, with no device names yet and a total of
     * 0.0.
     */
    data class State(
        val reportData: RequestState<List<ResultWithTransactions>> = RequestState.Loading,
        val deviceNames: Map<String, String> = emptyMap(),
        val totalAmount: Double = 0.0
    )

    sealed interface Intent {
        /**
         * Carries the result IDs as one String, together with the party and a starting amount.
         */
        data class LoadReport(
            val resultIds: String,
            val partyId: String,
            val initialAmount: Double
        ) : Intent
    }
}
