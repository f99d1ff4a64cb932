/*
 * Builds a manual entry from the current form state, dated now, and passes it to onSave. A missing
 * party becomes an empty ID. An amount that toPlainNumber cannot turn into a parsable number is
 * saved as 0.0, and the description is trimmed first.
 */
package com.telbevel.valberel.ui.screens.hawala.bottomsheet

import com.telbevel.valberel.util.date.DateConverters
import com.telbevel.valberel.util.extensions.toPlainNumber

internal class HawalaSaveAction(
    private val onSave: (com.telbevel.valberel.domain.local.model.Hawala) -> Unit,
    private val state: HawalaBottomSheetFormState
) {
    operator fun invoke() {
        val hawalaEntry = com.telbevel.valberel.domain.local.model.Hawala(
            fromPartyID = state.firstParty?.partyID ?: "",
            toPartyID = state.secondParty?.partyID ?: "",
            isManualEntry = 1,
            amount = state.amount.toPlainNumber().toDoubleOrNull() ?: 0.0,
            description = state.description.trim(),
            hawalaDate = DateConverters.now()
        )
        onSave(hawalaEntry)
    }
}
