/*
 * Reacts to Ctrl+N by showing the sheet with no bazaar selected and consuming the event; any other
 * key event returns false and is passed on.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

import com.telbevel.valberel.domain.local.model.BazaarDomain

/**
 * 🔹 Handles the keyboard shortcut that opens the sheet for a new bazaar
 */
internal class BazaarListKeyHandler(
    private val showSheet: MutableState<Boolean>,
    private val selectedBazaar: MutableState<BazaarDomain?>,
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        // Only key-down counts, so the matching key-up does not trigger the sheet a second time.
        if (event.type == KeyEventType.KeyDown && event.isCtrlPressed) {
            if (event.key == Key.N) {
                showSheet.value = true
                // Clearing the selection makes the sheet open blank for a new bazaar rather than
                // editing the last tapped one.
                selectedBazaar.value = null
                return true
            }
        }
        return false
    }
}
