/*
 * Sets only the party list field of the shared UiState.
 */
package com.telbevel.valberel.ui.screens

import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun MainViewModel.updatePartyList(requestState: RequestState<List<PartyWithGameInfo>>) {
    (uiState as MutableStateFlow<UiState>).update { it.copy(partyList = requestState) }
}
