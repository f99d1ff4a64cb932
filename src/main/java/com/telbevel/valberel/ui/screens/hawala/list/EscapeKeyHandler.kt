/*
 * Consumes a Ctrl+Escape key press by calling onEscape with true and returning true; any other
 * key, or a press without Ctrl, returns false so the event passes on.
 */
package com.telbevel.valberel.ui.screens.hawala.list

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class EscapeKeyHandler(
    private val onEscape: (Boolean) -> Unit
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyDown) {
            if (event.isCtrlPressed) {
                if (event.key == Key.Escape) {
                    // Only the key-down event fires the callback, so one press calls onEscape once
                    // and not again on release.
                    onEscape(true)
                    return true
                }
            }
        }
        return false
    }
}
