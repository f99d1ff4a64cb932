package com.telbevel.valberel.domain.usecase

import androidx.compose.runtime.Immutable
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo

/**
 * One line of the game report sheet: the signed total between the chosen party and [party] for
 * one [type]; positive when the chosen party paid more than it received.
 */
@Immutable
data class LedgerBottomSheetItem(
    val party: PartyWithGameInfo? = null,
    val amount: Double = 0.0,
    val type: LedgerType = LedgerType.NORMAL,
)
