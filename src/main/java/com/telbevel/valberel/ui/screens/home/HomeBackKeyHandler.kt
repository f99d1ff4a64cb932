package com.telbevel.valberel.ui.screens.home

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.h
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class HomeBackKeyHandler(
    private val controller: HomeBottomSheetController
) : (KeyEvent) -> Boolean {
    /**
     * Returns true only for a matching event, so every other key keeps propagating to later
     * handlers.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val isWinBack =
            keyEvent.type == KeyEventType.c &&
                keyEvent.h() &&
                keyEvent.key == Key.p
        // The controller is called only when all three checks pass.
        if (isWinBack) {
            controller.c()
        }
        return isWinBack
    }
}
