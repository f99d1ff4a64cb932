package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * A result (game) with the name and jodi flag of its bazaar, as lists and reports show it.
 */
@Serializable
@Immutable
data class ResultWithBazaarInfo(
    val resultID: String = Uuid.random().toString(),
    val bazaarID: String = "",
    val resultStatus: Int = 1,
    val isGameCommission: Int = 0,
    val isJodi: Int = 0,
    val gameDate: Instant? = null,
    val bazaarName: String = "",
    val deviceID: String = "",
)
