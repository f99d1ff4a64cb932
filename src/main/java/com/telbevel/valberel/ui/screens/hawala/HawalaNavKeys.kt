package com.telbevel.valberel.ui.screens.hawala

import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.PartyReportModel
import kotlinx.serialization.Serializable

/**
 * List pane of the hawala tab: every party with its hawala balance.
 */
@Serializable
data object HawalaList : NavKey

/**
 * Detail pane: the hawala entries of the party in partyReport (an empty report means all parties).
 */
@Serializable
data class HawalaDetailNavKey(val partyReport: PartyReportModel) : NavKey
