/*
 * Sets only the bazaar list field of the shared UiState.
 */
package com.telbevel.valberel.ui.screens

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.model.RequestState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal fun MainViewModel.updateBazaarList(requestState: RequestState<List<BazaarDomain>>) {
    (uiState as MutableStateFlow<UiState>).update { it.copy(bazaarList = requestState) }
}
