package com.telbevel.valberel.ui.components

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Suspends for 100 ms before reopening, so callers must run it in a coroutine.
 */
private suspend fun reopenMenuAfterDelay(onExpandedChange: (Boolean) -> Unit) {
    // Reopen the menu after a 100 ms delay
    delay(100.milliseconds)
    onExpandedChange(true)
}
