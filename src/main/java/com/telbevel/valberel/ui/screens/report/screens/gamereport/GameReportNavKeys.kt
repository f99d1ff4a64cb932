package com.telbevel.valberel.ui.screens.report.screens.gamereport

import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.GameReportModel
import com.telbevel.valberel.domain.local.model.PartyReportModel
import kotlinx.serialization.Serializable

/**
 * List pane of the game report: the declared games to pick from.
 */
@Serializable
data object GameReportList : NavKey

/**
 * Detail pane: the per-party amounts of the games whose result ids gameReportModel carries.
 */
@Serializable
data class GameReportDetail(val gameReportModel: GameReportModel) : NavKey

/**
 * Extra pane: one party's transactions on the games named by resultIds (comma-joined).
 */
@Serializable
data class PartyGameReportDetail(val resultIds: String, val partyReport: PartyReportModel) : NavKey
