/*
 * Builds a Game from the form's four state holders, sends it as an update intent, then hides the
 * bottom sheet after a 100 ms pause.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.ui.screens.setting.detail.gamelist.viewmodel.GameListContract
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun submitGameFormAction(
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    onIntent: (GameListContract.Intent) -> Unit,
    sheetState: SheetState,
    nameState: MutableState<String>,
    priceState: MutableState<String>,
    idState: MutableIntState,
    detailState: MutableState<String>,
) {
    focusManager.clearFocus(true)
    softwareKeyboardController?.hide()

    val newName = nameState.value
    val newRate = priceState.value
    val newId = idState.intValue
    val newDetail = detailState.value
    val newGame = Game(
        gameID = newId,
        gameName = newName,
        gameRate = newRate.toDouble(),
        gameDesc = newDetail
    )
    onIntent(GameListContract.Intent.UpdateGame(newGame))
    delay(100.milliseconds)
    sheetState.hide()
}
