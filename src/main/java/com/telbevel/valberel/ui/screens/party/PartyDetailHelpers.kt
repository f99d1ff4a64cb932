/*
 * Suspending helpers that wait 100 milliseconds and then fire a callback; if the calling coroutine
 * is cancelled during the wait, the callback never runs.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.ui.focus.FocusRequester
import com.telbevel.valberel.domain.local.model.Party
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun notifyTrueAfterDelay(onValueChange: (Boolean) -> Unit) {
    delay(100.milliseconds)
    onValueChange(true)
}

internal suspend fun selectPartyAfterDelay(
    party: Party,
    onPartySelected: (String) -> Unit,
    focusRequester: FocusRequester?,
) {
    delay(100.milliseconds)
    onPartySelected(party.partyID)
    // Focus is requested only after the selection callback, and a null requester skips it.
    focusRequester?.requestFocus()
}
