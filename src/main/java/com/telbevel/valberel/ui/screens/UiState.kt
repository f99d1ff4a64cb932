/*
 * Snapshot of screen data where each list starts as RequestState.Loading and the config starts
 * null, until the update helpers copy in new values.
 */
package com.telbevel.valberel.ui.screens

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain

data class UiState(
    val partyList: RequestState<List<PartyWithGameInfo>> = RequestState.Loading,
    val gameList: RequestState<List<Game>> = RequestState.Loading,
    val bazaarList: RequestState<List<BazaarDomain>> = RequestState.Loading,
    val appConfig: ApplicationConfigDomain? = null
)
