package com.telbevel.valberel.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * One key for both reports: true opens the profit-loss report, false the commission report.
 */
@Serializable
data class ProfitLossorCommiReport(val isProfitLoss: Boolean) : NavKey
