/*
 * Waits 100 ms, then requests focus; a null requester makes this only a delay.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun focusAfterDelay(focusRequester: FocusRequester?) {
    delay(100.milliseconds)
    focusRequester?.requestFocus()
}
