package com.telbevel.valberel.ui.components

import androidx.compose.runtime.MutableState
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import kotlinx.collections.immutable.ImmutableList

/**
 * Both lookups scan the list for the first party whose trimmed code starts with the input, so list
 * order decides which party wins when several codes share a prefix.
 */
private fun updatePartyFields(
    input: String,
    partyListState: ImmutableList<PartyWithGameInfo>?,
    codeState: MutableState<String>,
    nameState: MutableState<String>
) {
    // Code of the first party whose code starts with the input (case-insensitive)
    val matchedNumber = if (input.isNotEmpty() && partyListState != null) {
        partyListState.firstOrNull {
            (it.party.partyCode?.trim())?.startsWith(input, ignoreCase = true) == true
        }?.party?.partyCode?.trim() ?: ""
    } else {
        ""
    }
    codeState.value = matchedNumber

    // Empty input clears the name; no matching party shows "No Party"
    val matchedName = when {
        input.isEmpty() -> ""
        // A null list with non-empty input shows "No Party" while the code is set to "", so the
        // two fields differ on this path.
        partyListState == null -> "No Party"
        else -> partyListState.firstOrNull {
            (it.party.partyCode?.trim())?.startsWith(input, ignoreCase = true) == true
        }?.party?.partyName?.trim() ?: "No Party"
    }
    nameState.value = matchedName
}
