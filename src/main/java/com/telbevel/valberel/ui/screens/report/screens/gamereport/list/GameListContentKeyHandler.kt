/*
 * Turns key presses on the game list into GameContract intents. It returns true when it handles a
 * key and false otherwise, so that unhandled events keep propagating. Ctrl+D and a plain Enter
 * both request the detail view, and onDetail travels inside the intent. Ctrl+A toggles the
 * selection based on the isAllSelected state read at the moment of the press.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

import com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel.GameContract

internal class GameListContentKeyHandler(
    private val onIntent: (GameContract.Intent) -> Unit,
    private val onDetail: (String) -> Unit,
    private val isAllSelected: State<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return when {
            // Only KeyDown matches, so the KeyUp of the same press falls through to false and one
            // press sends one intent.
            keyEvent.isCtrlPressed && keyEvent.key == Key.D && keyEvent.type == KeyEventType.KeyDown -> {
                onIntent(GameContract.Intent.GoToDetail(onDetail))
                true
            }

            keyEvent.isCtrlPressed && keyEvent.key == Key.A && keyEvent.type == KeyEventType.KeyDown -> {
                // The state is read on every call, so the toggle follows the latest selection even
                // though the handler instance itself is kept.
                when (isAllSelected.value) {
                    true -> onIntent(GameContract.Intent.UnselectAll)
                    false -> onIntent(GameContract.Intent.SelectAll)
                }
                true
            }

            keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyDown -> {
                onIntent(GameContract.Intent.GoToDetail(onDetail))
                true
            }

            else -> { false }
        }
    }
}
