/*
 * Holds the Add Transaction form as one immutable State in a StateFlow that every change replaces
 * through update and copy, and maps each UI intent to such a change in onIntent. On
 * AddTransaction, validateAndProcess checks a snapshot of that state, asks the use case to turn
 * the pasted text into a number list, and then either saves at once or opens a preview dialog
 * whose confirmation returns as SaveTransactionFromBottomSheet. One-off UI actions such as focus,
 * keyboard and snackbars go out through the effect flow, and the raw save result goes out through
 * addResult. Whether the party is entered by code or by name comes from a preference collected
 * from construction onward. Saving first checks device expiry, and clearScreen resets the form
 * after a direct or confirmed save.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.NumCheckBook
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.usecase.AddTransactionUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/**
 * ViewModel for the Add Transaction screen using MVI pattern.
 * Handles game selection, party selection, number validation, and transaction saving.
 */
@KoinViewModel
class AddTransactionViewModel(
    private val useCase: AddTransactionUseCase, private val preferences: Preferences
) : ViewModel() {

    /**
     * Single source of truth for the screen; update applies its copy lambda atomically, so writes
     * from the preference collector and from intents do not overwrite each other.
     */
    private val mutableState = MutableStateFlow(AddTransactionContract.State())
    val state: StateFlow<AddTransactionContract.State> = mutableState

    /**
     * Created without replay or buffer, so an effect emitted while nothing collects is dropped,
     * not delivered later.
     */
    private val mutableEffect = MutableSharedFlow<AddTransactionContract.Effect>()
    val effect: SharedFlow<AddTransactionContract.Effect> = mutableEffect

    /**
     * Carries the Long returned by useCase.saveTransaction for every save attempt that reaches the
     * use case; values above zero are treated as success further down.
     */
    private val mutableAddResult = MutableSharedFlow<Long>()
    val addResult: SharedFlow<Long> = mutableAddResult

    init {
        // Started at construction so isPartyCode already reflects the stored preference before any
        // validation reads it.
        getPartySelection()
    }

    private fun getPartySelection() {
        viewModelScope.launch {
            // Runs for the life of viewModelScope; each new preference value only overwrites
            // isPartyCode and leaves the other fields alone.
            preferences.partyCodeFlow.collectLatest { isPartyCode ->
                mutableState.update {
                    it.copy(isPartyCode = isPartyCode)
                }
            }
        }
    }

    // --- Intent Handling ---

    fun onIntent(intent: AddTransactionContract.Intent) {
        when (intent) {
            is AddTransactionContract.Intent.ChangeTitle -> {
                mutableState.update {
                    // isEdit becomes 1 only for the GENERAL_PANA and GENERAL_PANA_MIX_AMOUNT
                    // titles and 0 for any other, and it is later sent to the use case as
                    // isGameCommission.
                    it.copy(
                        title = intent.title,
                        errorGame = false,
                        isEdit = if (intent.title == GameType.GENERAL_PANA.title || intent.title == GameType.GENERAL_PANA_MIX_AMOUNT.title) 1 else 0
                    )
                }
            }

            is AddTransactionContract.Intent.ChangeKhaiLagai -> {
                mutableState.update {
                    it.copy(khaiLagai = intent.index)
                }
            }

            is AddTransactionContract.Intent.ChangePartyName -> {
                mutableState.update {
                    it.copy(
                        partyName = intent.name,
                        errorParty = false
                    )
                }
            }

            is AddTransactionContract.Intent.ChangePartyCode -> {
                // Stored uppercased; partyID and isSelectParty are left as they were, since only
                // SelectPartyByCode resolves the code to a party.
                val code = intent.code.uppercase()
                mutableState.update {
                    // Resets the message to its default so an earlier "Invalid Party Code" text
                    // does not linger behind the cleared flag.
                    it.copy(
                        partyCodeTxt = code,
                        errorPartyCodeTxt = "Enter Party Code",
                        errorCode = false
                    )
                }
            }

            is AddTransactionContract.Intent.ChangePastString -> {
                mutableState.update {
                    it.copy(
                        pastString = intent.text,
                        errorPastText = false
                    )
                }
            }

            is AddTransactionContract.Intent.ChangeAmountString -> {
                // Keeps digits only, e.g. "1,5.0a" becomes "150"; input with no digits leaves an
                // empty string, which validation then reports as errorAmount.
                val filteredAmount = intent.amount.filter { it in '0'..'9' }
                mutableState.update {
                    it.copy(
                        amountString = filteredAmount,
                        errorAmount = false
                    )
                }
            }

            is AddTransactionContract.Intent.TogglePreview -> {
                // Unchecking also drops any computed list, so a stale preview cannot be shown once
                // preview is off.
                mutableState.update {
                    it.copy(
                        previewNumberList = intent.checked,
                        numberList = if (!intent.checked) emptyList() else it.numberList
                    )
                }
            }

            is AddTransactionContract.Intent.ChangeHw -> {
                // Unlike the text fields above, each rate field raises its error as soon as it is
                // emptied, not only on submit.
                mutableState.update {
                    it.copy(
                        hw = intent.value,
                        errorHw = intent.value.isEmpty()
                    )
                }
            }

            is AddTransactionContract.Intent.ChangeSp -> {
                mutableState.update {
                    it.copy(
                        sp = intent.value,
                        errorSp = intent.value.isEmpty()
                    )
                }
            }

            is AddTransactionContract.Intent.ChangeDp -> {
                mutableState.update {
                    it.copy(
                        dp = intent.value,
                        errorDp = intent.value.isEmpty()
                    )
                }
            }

            is AddTransactionContract.Intent.ChangeTp -> {
                mutableState.update {
                    it.copy(
                        errorTp = intent.value.isEmpty(),
                        tp = intent.value
                    )
                }
            }

            is AddTransactionContract.Intent.ChangeJodi -> {
                mutableState.update {
                    it.copy(
                        errorJodi = intent.value.isEmpty(),
                        jodi = intent.value
                    )
                }
            }

            is AddTransactionContract.Intent.SelectParty -> {
                // Fills the form from a party picked from a list; rates come from its partyGame
                // when present.
                val partyInfo = intent.partyWithGameInfo
                val partyID = partyInfo.party.partyID
                val partyCode = partyInfo.party.partyCode ?: ""
                val partyName = partyInfo.party.partyName ?: ""

                // A missing partyGame or a rate whose string form is "0.0" yields null, which
                // becomes "" below; e.g. singlePana 9.5 gives "9.5", while 0.0 gives an empty
                // field that validation flags once isSelectParty is true.
                val hw: String? =
                    partyInfo.partyGame?.hajarWarli?.toString().takeIf { !it.equals("0.0") }
                val sp: String? =
                    partyInfo.partyGame?.singlePana?.toString().takeIf { !it.equals("0.0") }
                val dp: String? =
                    partyInfo.partyGame?.doublePana?.toString().takeIf { !it.equals("0.0") }
                val tp: String? =
                    partyInfo.partyGame?.triplePana?.toString().takeIf { !it.equals("0.0") }
                val jodi: String? =
                    partyInfo.partyGame?.jodi?.toString().takeIf { !it.equals("0.0") }

                mutableState.update {
                    it.copy(
                        partyID = partyID,
                        partyCodeTxt = partyCode,
                        partyName = partyName,
                        errorParty = false,
                        hw = hw ?: "",
                        sp = sp ?: "",
                        dp = dp ?: "",
                        tp = tp ?: "",
                        jodi = jodi ?: "",
                        isSelectParty = true
                    )
                }

                // Emitted in sequence inside one coroutine so the UI clears focus, hides the
                // keyboard and then moves focus to the number input, in that order.
                viewModelScope.launch {
                    mutableEffect.emit(AddTransactionContract.Effect.ClearFocus)
                    mutableEffect.emit(AddTransactionContract.Effect.HideKeyboard)
                    mutableEffect.emit(AddTransactionContract.Effect.RequestNumberFocus)
                }
            }

            is AddTransactionContract.Intent.SelectPartyByCode -> {
                // Matching ignores case, so "ab" finds a party stored as "AB"; a null list or no
                // match leaves partyInfo null.
                val partyCode = intent.code.uppercase()
                val partyInfo = intent.partyList?.find {
                    it.party.partyCode.equals(partyCode, ignoreCase = true)
                }
                // "-1" marks an unresolved code and is what validateAndProcess reports as "Invalid
                // Party Code".
                val partyID = partyInfo?.party?.partyID ?: "-1"
                // Selection needs both a non-empty code and a match, e.g. "ZZ" with no matching
                // party gives isSelectParty false.
                val isSelect = partyCode.isNotEmpty() && partyID != "-1"
                // Only an empty code raises errorCode here; an unmatched code is reported later,
                // on submit.
                val isPartIdError = partyCode.isEmpty()

                val partyName = partyInfo?.party?.partyName ?: ""
                val hw: String? = partyInfo?.partyGame?.hajarWarli?.toString()
                val sp: String? = partyInfo?.partyGame?.singlePana?.toString()
                val dp: String? = partyInfo?.partyGame?.doublePana?.toString()
                val tp: String? = partyInfo?.partyGame?.triplePana?.toString()
                val jodi: String? = partyInfo?.partyGame?.jodi?.toString()

                // Same zero rule as SelectParty, applied after toString: "0.0" or null both end up
                // as "", and an unmatched code clears every rate and the name.
                mutableState.update { currentState ->
                    currentState.copy(
                        partyID = partyID,
                        partyCodeTxt = partyCode,
                        partyName = partyName,
                        hw = if (hw == "0.0") "" else hw ?: "",
                        sp = if (sp == "0.0") "" else sp ?: "",
                        dp = if (dp == "0.0") "" else dp ?: "",
                        tp = if (tp == "0.0") "" else tp ?: "",
                        jodi = if (jodi == "0.0") "" else jodi ?: "",
                        isSelectParty = isSelect,
                        errorPartyCodeTxt = "Enter Party Code",
                        errorCode = isPartIdError
                    )
                }
            }

            is AddTransactionContract.Intent.ShowAddPartyDialog -> {
                mutableState.update {
                    it.copy(showAddPartyDialog = intent.show)
                }
                // Focus and keyboard effects are sent only when the dialog opens, not when it
                // closes.
                if (intent.show) {
                    viewModelScope.launch {
                        mutableEffect.emit(AddTransactionContract.Effect.ClearFocus)
                        mutableEffect.emit(AddTransactionContract.Effect.HideKeyboard)
                    }
                }
            }

            is AddTransactionContract.Intent.ClearFields -> clearScreen()
            is AddTransactionContract.Intent.ResetFields -> mutableState.update {
                // Clears only the two text inputs; party, game, rates and error flags stay as they
                // are.
                it.copy(pastString = "", amountString = "")
            }

            is AddTransactionContract.Intent.AddTransaction -> validateAndProcess(intent.resultWithBazaarInfo)
            is AddTransactionContract.Intent.SaveTransactionFromBottomSheet -> {
                // saveTransaction launches its own coroutine and returns at once, so clearScreen
                // runs before the save finishes; the save uses the values carried by the intent,
                // not the state being cleared.
                saveTransaction(
                    gameName = intent.gameName,
                    partyName = intent.partyName,
                    game = intent.numberList,
                    resultWithBazaarInfo = intent.resultWithBazaarInfo,
                    isEdit = intent.isEdit,
                    khaiKhagai = intent.khaiLagai,
                    pastString = intent.originalNumber
                )
                clearScreen()
            }

            // Closes the preview and drops its list while keeping every form input, so the user
            // can edit and submit again.
            AddTransactionContract.Intent.DismissAddTransactionDialog -> {
                mutableState.update {
                    it.copy(showAddTransactionDialog = false, numberList = emptyList())
                }
            }
        }
    }

    /**
     * Resets the form after a save; in party-code mode the name is kept and the code cleared,
     * otherwise the name is cleared and the code kept. partyID, khaiLagai, isEdit and
     * showAddPartyDialog are left unchanged.
     */
    private fun clearScreen() {
        mutableState.update {
            it.copy(
                title = "Play Your Game",
                partyName = if (it.isPartyCode) it.partyName else "",
                partyCodeTxt = if (it.isPartyCode) "" else it.partyCodeTxt,
                errorPartyCodeTxt = if (it.isPartyCode) "Enter Party Code" else it.errorPartyCodeTxt,
                errorParty = false,
                errorGame = false,
                errorPastText = false,
                errorAmount = false,
                errorCode = false,
                isSelectParty = false,
                showAddTransactionDialog = false,
                pastString = "",
                amountString = "",
                previewNumberList = false,
                numberList = emptyList(),
                hw = "",
                sp = "",
                dp = "",
                tp = "",
                jodi = "",
                errorHw = false,
                errorSp = false,
                errorDp = false,
                errorTp = false,
                errorJodi = false
            )
        }

        // Emitted after the state reset so focus and keyboard are dropped on the already cleared
        // form.
        viewModelScope.launch {
            mutableEffect.emit(AddTransactionContract.Effect.ClearFocus)
            mutableEffect.emit(AddTransactionContract.Effect.HideKeyboard)
        }
    }

    private fun validateAndProcess(resultWithBazaarInfo: ResultWithBazaarInfo) {
        // All checks read this one snapshot and none stops early, so every invalid field is
        // flagged in one pass; the same snapshot is later used for processing and saving, so edits
        // made meanwhile are ignored.
        val currentState = mutableState.value
        var isValid = true

        // Party Validation
        if (currentState.isPartyCode) {
            // Checked in order: empty, shorter than 2, then unresolved; e.g. "A" gives the length
            // message, and an unmatched "AB" (partyID "-1") gives "Invalid Party Code".
            if (currentState.partyCodeTxt.isEmpty()) {
                isValid = false
                mutableState.update {
                    it.copy(errorPartyCodeTxt = "Enter Party Code", errorCode = true)
                }
            } else if (currentState.partyCodeTxt.length < 2) {
                isValid = false
                mutableState.update {
                    it.copy(
                        errorPartyCodeTxt = "Code should be at least 2 characters",
                        errorCode = true
                    )
                }
            } else if (currentState.partyID == "-1") {
                isValid = false
                mutableState.update {
                    it.copy(errorPartyCodeTxt = "Invalid Party Code", errorCode = true)
                }
            }
        } else {
            // In name mode the only party rule is a non-empty name.
            if (currentState.partyName.isEmpty()) {
                isValid = false
                mutableState.update {
                    it.copy(errorParty = true)
                }
            }
        }

        // Game Validation
        if (currentState.isSelectParty) {
            // Rate checks apply only after a party was selected; each empty rate raises its own
            // flag.
            if (currentState.hw.isEmpty()) {
                isValid = false
                mutableState.update {
                    it.copy(errorHw = true)
                }
            }
            if (currentState.sp.isEmpty()) {
                isValid = false
                mutableState.update {
                    it.copy(errorSp = true)
                }
            }
            if (currentState.dp.isEmpty()) {
                isValid = false
                mutableState.update {
                    it.copy(errorDp = true)
                }
            }
            if (currentState.tp.isEmpty()) {
                isValid = false
                mutableState.update {
                    it.copy(errorTp = true)
                }
            }
            if (currentState.jodi.isEmpty()) {
                isValid = false
                mutableState.update {
                    it.copy(errorJodi = true)
                }
            }
        }
        if (currentState.pastString.isEmpty()) {
            isValid = false
            mutableState.update {
                it.copy(errorPastText = true)
            }
        }
        // An empty amount is accepted only when the title is GENERAL_PANA_MIX_AMOUNT.
        if (currentState.amountString.isEmpty() && currentState.title != GameType.GENERAL_PANA_MIX_AMOUNT.title) {
            isValid = false
            mutableState.update {
                it.copy(errorAmount = true)
            }
        }

        // On failure the flags set above are the only feedback; no snackbar is sent and the use
        // case is not called.
        if (!isValid) return

        viewModelScope.launch {
            // Returns a pair of the number list and an error message, where an empty message means
            // the text was accepted.
            val result = useCase.processGameSelection(
                currentState.title,
                currentState.pastString,
                currentState.amountString,
                currentState.hw,
                currentState.sp,
                currentState.dp,
                currentState.tp
            )

            val list = result.first
            val errorMessage = result.second

            // A processing error is shown as a snackbar and the form is kept for correction.
            if (errorMessage.isNotEmpty()) {
                mutableEffect.emit(AddTransactionContract.Effect.ShowSnackbar(errorMessage))
            } else {
                // Without preview the list is saved and the form cleared at once; with preview the
                // list goes to the dialog, and saving waits for SaveTransactionFromBottomSheet.
                if (!currentState.previewNumberList) {
                    saveTransaction(
                        gameName = currentState.title,
                        partyName = currentState.partyName,
                        game = list,
                        khaiKhagai = currentState.khaiLagai,
                        resultWithBazaarInfo = resultWithBazaarInfo,
                        isEdit = currentState.isEdit,
                        pastString = currentState.pastString
                    )
                    clearScreen()
                } else {
                    mutableState.update {
                        it.copy(showAddTransactionDialog = true, numberList = list)
                    }
                }
            }
        }
    }

    private fun saveTransaction(
        gameName: String,
        partyName: String,
        game: List<NumCheckBook>,
        khaiKhagai: Int,
        resultWithBazaarInfo: ResultWithBazaarInfo,
        isEdit: Int,
        pastString: String = "",
    ) {
        viewModelScope.launch {
            // Checked before every save; when expired, a snackbar is shown and nothing is saved or
            // emitted on addResult.
            val isDeviceExpired = preferences.isDeviceExpired()
            if (isDeviceExpired) {
                mutableEffect.emit(AddTransactionContract.Effect.ShowSnackbar("Your plan has expired. Please contact the administrator."))
                return@launch
            }
            // khaiLagai is sent as payment, isEdit as isGameCommission, and the raw pasted text as
            // wpNumber.
            val result = useCase.saveTransaction(
                selectedGame = gameName,
                partyName = partyName,
                gameNumCheckBookList = game,
                payment = khaiKhagai,
                result = resultWithBazaarInfo,
                isGameCommission = isEdit,
                wpNumber = pastString
            )
            // Emitted before the snackbar, for both success and failure.
            mutableAddResult.emit(result)
            // A result above 0 counts as success; 0 or any negative value shows "Added Fail".
            if (result > 0L) mutableEffect.emit(
                AddTransactionContract.Effect.ShowSnackbar(
                    "Added Successfully"
                )
            )
            else mutableEffect.emit(AddTransactionContract.Effect.ShowSnackbar("Added Fail"))
        }
    }
}
