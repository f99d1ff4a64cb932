/*
 * Waits 100 ms inside a coroutine, then selects the party and, if a requester is given, requests
 * focus.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.ui.focus.FocusRequester
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun PartySelectionDelayedSelect(
    onSelect: (PartyWithGameInfo) -> Unit,
    party: PartyWithGameInfo,
    requester: FocusRequester?
) {
    // Short pause before selecting the party and moving focus.
    delay(100.milliseconds)
    onSelect(party)
    // Runs only after onSelect returns; a null requester skips focusing entirely.
    requester?.requestFocus()
}
