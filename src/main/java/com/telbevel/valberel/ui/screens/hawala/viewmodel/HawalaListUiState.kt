/*
 * Holds the hawala list screen state: the party report request, starting as Loading, and the from
 * and to party lists, starting empty.
 */
package com.telbevel.valberel.ui.screens.hawala.viewmodel

import androidx.compose.runtime.Immutable
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Compose treats it as stable; updates produce new copies.
 */
@Immutable
data class HawalaListUiState(
    val arrPartyReport: RequestState<ImmutableList<PartyReportModel>> = RequestState.Loading,
    val fromPartyList: ImmutableList<Party> = persistentListOf(),
    val toPartyList: ImmutableList<Party> = persistentListOf()
)
