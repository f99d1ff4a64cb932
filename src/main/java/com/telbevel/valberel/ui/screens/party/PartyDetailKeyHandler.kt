/*
 * Builds a key handler reacting only to a Ctrl+Escape key-down: it clears the selected party and
 * sets showSheet to true; any other event returns false.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo

internal fun partyDetailKeyHandler(
    selectedParty: MutableState<PartyWithGameInfo?>,
    showSheet: MutableState<Boolean>,
): (KeyEvent) -> Boolean = { event ->
    if (event.type == KeyEventType.KeyDown && event.isCtrlPressed && event.key == Key.Escape) {
        selectedParty.value = null
        showSheet.value = true
        // Returning true marks the event consumed, so it is not passed further.
        true
    } else {
        false
    }
}
