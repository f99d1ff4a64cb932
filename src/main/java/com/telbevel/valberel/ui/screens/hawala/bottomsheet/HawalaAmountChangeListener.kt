/*
 * Forwards each amount string from an input callback to the form state's amount update.
 */
package com.telbevel.valberel.ui.screens.hawala.bottomsheet

internal class HawalaAmountChangeListener(private val state: HawalaBottomSheetFormState) : (String) -> Unit {
    override fun invoke(amount: String) {
        state.updateAmount(amount)
    }
}
