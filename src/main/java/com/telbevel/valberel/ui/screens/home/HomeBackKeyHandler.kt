/*
 * Treats an Alt+Left key-down as a back gesture: it closes the bottom sheet through the controller
 * and reports the event as consumed.
 */
package com.telbevel.valberel.ui.screens.home

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class HomeBackKeyHandler(
    private val controller: HomeBottomSheetController
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val isWinBack =
            keyEvent.type == KeyEventType.KeyDown &&
                keyEvent.isAltPressed &&
                keyEvent.key == Key.DirectionLeft
        if (isWinBack) {
            controller.closeBottomSheet()
        }
        // True only for that key-down, so every other event, including its key-up, is reported
        // unhandled.
        return isWinBack
    }
}
