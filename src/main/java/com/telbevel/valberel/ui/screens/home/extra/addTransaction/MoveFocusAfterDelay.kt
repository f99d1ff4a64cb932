/*
 * Waits 50 ms, then moves focus downward; cancelling the coroutine during the wait leaves focus
 * where it is.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

private suspend fun moveFocusAfterDelay(focusManager: FocusManager) {
    delay(50.milliseconds)
    focusManager.moveFocus(FocusDirection.Down)
}
