/*
 * Forwards each description string from an input callback to the form state, which capitalises its
 * words.
 */
package com.telbevel.valberel.ui.screens.hawala.bottomsheet

internal class HawalaDescriptionChangeListener(private val state: HawalaBottomSheetFormState) : (String) -> Unit {
    override fun invoke(description: String) {
        state.updateDescription(description)
    }
}
