/*
 * Sets only the game list field of the shared UiState.
 */
package com.telbevel.valberel.ui.screens

import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun MainViewModel.updateGameList(requestState: RequestState<List<Game>>) {
    (uiState as MutableStateFlow<UiState>).update { it.copy(gameList = requestState) }
}
