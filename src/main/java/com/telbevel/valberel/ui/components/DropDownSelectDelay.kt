/*
 * After a short pause, closes the dropdown, reports the chosen party's name, then focuses the
 * requester if one is given.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.ui.focus.FocusRequester
import com.telbevel.valberel.domain.local.model.Party
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun dropDownSelectDelay(
    onExpandedChange: (Boolean) -> Unit,
    onPartyNameSelected: (String) -> Unit,
    party: Party,
    focusRequester: FocusRequester?,
) {
    delay(120.milliseconds)
    onExpandedChange(false)
    // A missing party name is passed on as an empty string.
    onPartyNameSelected(party.partyName ?: "")
    focusRequester?.requestFocus()
}
