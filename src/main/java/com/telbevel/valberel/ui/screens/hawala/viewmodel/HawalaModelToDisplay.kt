package com.telbevel.valberel.ui.screens.hawala.viewmodel

import androidx.compose.runtime.Immutable
import com.telbevel.valberel.domain.local.model.Party
import kotlin.time.Instant

/**
 * One hawala row as the list shows it: both parties resolved, the amount signed for the selected
 * party, and that party's balance before ([pevBalance]) and after ([balance]) this entry.
 */
@Immutable
data class HawalaModelToDisplay(
    val hawalaId: String,
    val fromParty: Party? = null,
    val toParty: Party? = null,
    val amount: Double? = null,
    val balance: Double? = null,
    val pevBalance: Double? = null,
    val isManual: Int = 0,
    val description: String? = null,
    val createdAt: Instant? = null,
)
