/*
 * Holds one result record tied to a bazaar, with status, active and game-date fields.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.time.Instant
import kotlin.uuid.Uuid

/**
 * Leaving out resultID draws a fresh random UUID, so two instances built with defaults compare
 * unequal.
 */
@Immutable
data class Result(

    val resultID: String = Uuid.random().toString(),
    val bazaarID: String = "",

    val resultStatus: Int? = null,
    val isActive: Int = 1,
    val isGameCommi: Int? = null,
    val gameDate: Instant? = null,

    val deviceID: String = "",
)
