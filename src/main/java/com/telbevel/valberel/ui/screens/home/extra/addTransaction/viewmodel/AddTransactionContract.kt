/*
 * Declares the data contract for an add-transaction screen, with no logic of its own. State is one
 * immutable snapshot of the form: each input string, its matching error flag, and the dialog and
 * preview toggles. Intent is a sealed set of user actions, and Effect is a sealed set of one-off
 * UI actions such as a snackbar or focus changes. Because both are sealed, a `when` over either
 * can be checked by the compiler for exhaustiveness.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel

import com.telbevel.valberel.domain.local.model.NumCheckBook
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo

object AddTransactionContract {

    /**
     * Every field has a default, so `State()` is the complete starting form and later states come
     * from `copy`. Inputs and their error flags are separate fields, for example `hw` with
     * `errorHw`, so each pair has to be updated together.
     */
    data class State(
    val title: String = "Play Your Game",
    val isPartyCode: Boolean = false,
    val partyID: String = "",
    val khaiLagai: Int = 1,
    val partyName: String = "",
    val partyCodeTxt: String = "",
    val errorPartyCodeTxt: String = "Enter Party Code",
    val errorParty: Boolean = false,
    val errorGame: Boolean = false,
    val errorPastText: Boolean = false,
    val errorAmount: Boolean = false,
    val errorCode: Boolean = false,
    val isSelectParty: Boolean = false,
    val showAddTransactionDialog: Boolean = false,
    val showAddPartyDialog: Boolean = false,
    val pastString: String = "",
    val amountString: String = "",
    val previewNumberList: Boolean = false,
    val numberList: List<NumCheckBook> = emptyList(),
    val hw: String = "",
    val sp: String = "",
    val dp: String = "",
    val tp: String = "",
    val jodi: String = "",
    val errorHw: Boolean = false,
    val errorSp: Boolean = false,
    val errorDp: Boolean = false,
    val errorTp: Boolean = false,
    val errorJodi: Boolean = false,
    val isEdit: Int = 0
    )

    /**
     * Adding a subtype breaks every exhaustive `when` over Intent until the new case is handled.
     */
    sealed interface Intent {
    data class ChangeKhaiLagai(val index: Int): Intent
    data class ChangeTitle(val title: String): Intent
    data class ChangeHw(val value: String): Intent
    data class ChangeSp(val value: String): Intent
    data class ChangeDp(val value: String): Intent
    data class ChangeTp(val value: String): Intent
    data class ChangeJodi(val value: String): Intent
    data object ResetFields: Intent
    data object ClearFields: Intent
    data class ChangePastString(val text: String): Intent
    data class ChangeAmountString(val amount: String): Intent
    /**
     * The constructor is public, so the screen can build this intent directly.
     */
    data class ChangePartyName(val name: String): Intent
    data class ChangePartyCode(val code: String): Intent
    data class SelectParty(val partyWithGameInfo: PartyWithGameInfo): Intent
    /**
     * `partyList` is nullable, so a handler must deal with `null` as well as an empty list.
     */
    data class SelectPartyByCode(val code: String, val partyList: List<PartyWithGameInfo>?): Intent
    data class ShowAddPartyDialog(val show: Boolean): Intent
    data class TogglePreview(val checked: Boolean): Intent
    data class AddTransaction(val resultWithBazaarInfo: ResultWithBazaarInfo): Intent
    data object DismissAddTransactionDialog: Intent
    /**
     * `originalNumber` defaults to an empty string, so callers may leave it out.
     */
    data class SaveTransactionFromBottomSheet(
    val gameName: String,
    val partyName: String,
    val numberList: List<NumCheckBook>,
    val khaiLagai: Int,
    val resultWithBazaarInfo: ResultWithBazaarInfo,
    val isEdit: Int,
    val originalNumber: String = "",
    ): Intent
    }

    /**
     * Only `ShowSnackbar` carries data; the other three effects are singletons with no fields.
     */
    sealed interface Effect {
    data class ShowSnackbar(val message: String): Effect
    data object ClearFocus: Effect
    data object HideKeyboard: Effect
    data object RequestNumberFocus: Effect
    }
}
