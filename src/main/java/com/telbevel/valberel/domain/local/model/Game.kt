/*
 * Describes one game as an immutable value that kotlinx.serialization can encode and decode.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so Game() yields zero ID, empty strings and null rating.
 */
@Serializable
@Immutable
data class Game(
    val gameID: Int = 0,
    val gameName: String = "",
    val gameRate: Double? = null,
    val gameDesc: String? = null,
    val deviceID: String = ""
)
