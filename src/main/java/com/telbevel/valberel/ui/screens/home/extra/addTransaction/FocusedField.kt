package com.telbevel.valberel.ui.screens.home.extra.addTransaction

/**
 * Which input field of the add-transaction form currently has focus.
 */
sealed class FocusedField {
    /**
     * Data objects give each case one instance with equality and a readable toString, so a when
     * over FocusedField stays exhaustive.
     */
    data object Number : FocusedField()
    data object Amount : FocusedField()
    data object PartyCode : FocusedField()
    data object Party : FocusedField()
    data object Jodi : FocusedField()
    data object SpRate : FocusedField()
    data object TpRate : FocusedField()
    data object HwRate : FocusedField()
    data object DpRate : FocusedField()
}
