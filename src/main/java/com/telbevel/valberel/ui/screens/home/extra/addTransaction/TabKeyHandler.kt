package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class TabKeyHandler(
    private val focusManager: FocusManager
) : (KeyEvent) -> Boolean {
    // Moves focus on Tab press and consumes the event
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Only KeyDown is handled, so one Tab press moves focus once and not again on KeyUp.
        if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Tab) {
            focusManager.moveFocus(FocusDirection.Next)
            // Returning true consumes the event, so default Tab handling does not run again.
            return true
        }
        return false
    }
}
