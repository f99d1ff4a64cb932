/*
 * Holds the bottom sheet's form fields and error flags as Compose snapshot state, so composables
 * that read them recompose when they change. Outside code can only change the fields through the
 * update methods, which enforce the form's rules. Choosing a non-null party clears the party,
 * same-party and amount errors and the search query. Amount input is filtered to digits, commas
 * and minus signs, and description input gets its words capitalised.
 */
package com.telbevel.valberel.ui.screens.hawala.bottomsheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.telbevel.valberel.domain.local.model.Party

internal class HawalaBottomSheetFormState {
    var firstParty: Party? by mutableStateOf(null)
        private set
    var secondParty: Party? by mutableStateOf(null)
        private set
    var amount: String by mutableStateOf("")
        private set
    var description: String by mutableStateOf("")
        private set
    var firstPartyError: Boolean by mutableStateOf(false)
        private set
    var secondPartyError: Boolean by mutableStateOf(false)
        private set
    var samePartyError: Boolean by mutableStateOf(false)
        private set
    var amountError: Boolean by mutableStateOf(false)
        private set
    var descriptionError: Boolean by mutableStateOf(false)
        private set
    var searchQuery: String by mutableStateOf("")
        private set

    fun updateFirstPartyError(value: Boolean) {
        firstPartyError = value
    }

    fun updateSecondPartyError(value: Boolean) {
        secondPartyError = value
    }

    fun updateSamePartyError(value: Boolean) {
        samePartyError = value
    }

    fun updateAmountError(value: Boolean) {
        amountError = value
    }

    fun updateDescriptionError(value: Boolean) {
        descriptionError = value
    }

    fun updateSearchQuery(value: String) {
        searchQuery = value
    }

    /**
     * Passing null only clears the selection, so any error flag already set stays visible.
     */
    fun updateFirstParty(party: Party?) {
        firstParty = party
        if (party != null) {
            resetValidation()
        }
    }

    fun updateSecondParty(party: Party?) {
        secondParty = party
        if (party != null) resetValidation()
    }

    fun updateAmount(input: String) {
        // Input with any other character, such as "1.5" or "a", is dropped and the previous amount
        // kept; an empty string is stored but leaves the error flag as it was.
        if (input.all { it.isDigit() || it == ',' || it == '-' }) {
            amount = input
            if (input.isNotEmpty()) {
                // A non-empty amount clears the amount error.
                updateAmountError(false)
            }
        }
    }

    fun updateDescription(input: String) {
        // Splitting on single spaces keeps runs of spaces, so "red  car" becomes "Red  Car"; only
        // the first character of each word is changed.
        val capitalized = input.split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
        description = capitalized
    }

    // Clears the party, same-party and amount errors and the search query; the description error is left as is.
    private fun resetValidation() {
        updateFirstPartyError(false)
        updateSecondPartyError(false)
        updateSamePartyError(false)
        updateAmountError(false)
        updateSearchQuery("")
    }
}
