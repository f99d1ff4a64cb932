package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

/**
 * A playable number of a game (NumberTBL row).
 */
@Immutable
data class GameNumber(
    val id: Int = 0,
    val number: String = "",
    val gameID: Int = 0,
)
