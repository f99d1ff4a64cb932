package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * What a game report detail opens on: the ids of its results, and the party chosen in it, if any.
 */
@Serializable
@Immutable
data class GameReportModel(
    val resultIds: String = "",
    val partyId: String? = null,
)
