/*
 * Consumes a key event and calls onBack only for an Alt+Left arrow key-down; every other event
 * returns false so it stays unhandled.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class BackKeyHandler(
    private val onBack: () -> Unit
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {

        // Key-up is ignored, so one press calls onBack once.
        if (event.type != KeyEventType.KeyDown) return false

        if (!event.isAltPressed) return false

        val isLeftArrow = event.key == Key.DirectionLeft

        return if (isLeftArrow) {
            onBack()
            true
        } else {
            false
        }
    }
}
