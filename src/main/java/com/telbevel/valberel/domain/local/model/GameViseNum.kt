package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The numbers played in one game of a result, with their totals, for the check graph.
 */
@Immutable
data class GameViseNum(
    val point: Int = 0,
    val gameName: String = "",
    val numbers: ImmutableList<NumberBox> = persistentListOf(),
)
