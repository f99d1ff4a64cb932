package com.telbevel.valberel.ui.components

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * The delay applies only when not expanded; an expanded field gets no focus request at all.
 */
private suspend fun requestFocusAfterDelay(isExpanded: Boolean, focusRequester: FocusRequester) {
    // Focus the field after 200 ms unless it is already expanded
    if (!isExpanded) {
        delay(200.milliseconds)
        focusRequester.requestFocus()
    }
}
