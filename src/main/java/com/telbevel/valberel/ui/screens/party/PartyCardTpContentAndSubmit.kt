/*
 * Shows the TP (third-party) section of a party card and validates and builds the party when it is
 * submitted. The composable draws a party dropdown and three amount fields. Its callbacks write
 * into shared MutableState flags: the selected TP id, where "-1" means none, and one error flag
 * per field. The input handlers follow the same pattern for the game fields. submitParty
 * recomputes those same flags, stops at the first failed check, and otherwise builds a Party and a
 * PartyGame. It reuses the ids of initialParty when editing and hands the pair to onSubmitParty.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyGame
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.util.date.DateConverters
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.tp_first_label
import valberel.composeapp.generated.resources.tp_party_error
import valberel.composeapp.generated.resources.tp_party_label
import valberel.composeapp.generated.resources.tp_party_placeholder
import valberel.composeapp.generated.resources.tp_second_label
import valberel.composeapp.generated.resources.tp_third_label

/**
 * The caller owns all MutableState arguments, and submitParty reads and writes the same instances.
 * The dropdown's shown name comes from initialParty's tpid, not from selectedTpId, so it reflects
 * the stored link when the card opens.
 */
@Composable
internal fun AnimatedVisibilityScope.PartyCardTpContent(
    parties: ImmutableList<PartyWithGameInfo>?,
    tpPartyInteractionSource: MutableInteractionSource,
    tpPartyFocusRequester: FocusRequester,
    tpFirstFocusRequester: FocusRequester,
    tpFirstValue: String,
    tpSecondValue: String,
    tpThirdValue: String,
    onTpFirstChange: (String) -> Unit,
    onTpSecondChange: (String) -> Unit,
    onTpThirdChange: (String) -> Unit,
    tpFirstInteractionSource: MutableInteractionSource,
    tpSecondInteractionSource: MutableInteractionSource,
    tpThirdInteractionSource: MutableInteractionSource,
    tpError: MutableState<Boolean>,
    initialParty: PartyWithGameInfo?,
    selectedTpId: MutableState<String>,
    tpFirstError: MutableState<Boolean>,
    tpSecondError: MutableState<Boolean>,
    tpThirdError: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(6.dp))
        val label = stringResource(Res.string.tp_party_label)
        val placeholder = stringResource(Res.string.tp_party_placeholder)
        // Reading tpError.value inside the composable makes this block recompose when submitParty
        // sets or clears the flag.
        val isError = tpError.value
        val errorText = stringResource(Res.string.tp_party_error)
        // "-1" stands for no linked party
        val selectedPartyName =
            parties
                ?.firstOrNull { it.party.partyID == (initialParty?.partyGame?.tpid ?: "-1") }
                ?.party
                ?.partyName ?: ""
        // Label, placeholder, error state, error text, parties and selection callback are passed
        // by position, so this order must match TpPartyDropdown's parameter order.
        TpPartyDropdown(
            label,
            placeholder,
            isError,
            errorText,
            parties,
            { tpId ->
                selectedTpId.value = tpId
                // Choosing any party clears the missing-party error that submitParty raises when
                // selectedTpId is still "-1".
                tpError.value = false
            },
            tpPartyInteractionSource,
            selectedPartyName = selectedPartyName,
            focusRequester = tpPartyFocusRequester,
            nextFocusRequester = tpFirstFocusRequester,
        )
        Spacer(Modifier.height(8.dp))
        // Each amount callback forwards the text first and then re-evaluates only its own error
        // flag, so the other two flags are left as they were.
        TpAmountFields(
            tpFirstValue,
            tpSecondValue,
            tpThirdValue,
            {
                onTpFirstChange(it)
                // Validation happens on every keystroke. Deleting the last character sets the
                // error at once, and typing one character clears it.
                tpFirstError.value = it.isEmpty()
            },
            {
                onTpSecondChange(it)
                tpSecondError.value = it.isEmpty()
            },
            {
                onTpThirdChange(it)
                tpThirdError.value = it.isEmpty()
            },
            tpFirstError.value,
            tpSecondError.value,
            tpThirdError.value,
            stringResource(Res.string.tp_first_label),
            stringResource(Res.string.tp_second_label),
            stringResource(Res.string.tp_third_label),
            tpFirstFocusRequester,
            tpFirstInteractionSource,
            tpSecondInteractionSource,
            tpThirdInteractionSource,
            Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The hajar warli, single, double and triple pana and jodi handlers are identical: forward the
 * input, then flag it as an error only when it is empty.
 */
internal fun onHajarWarliInput(onValueChange: (String) -> Unit, hajarWarliError: MutableState<Boolean>, input: String) {
    // The parent's value is updated before the flag, so the error always describes the text just
    // forwarded.
    onValueChange(input)
    hajarWarliError.value = input.isEmpty()
}

internal fun onSinglePanaInput(onValueChange: (String) -> Unit, singlePanaError: MutableState<Boolean>, input: String) {
    onValueChange(input)
    singlePanaError.value = input.isEmpty()
}

internal fun onDoublePanaInput(onValueChange: (String) -> Unit, doublePanaError: MutableState<Boolean>, input: String) {
    onValueChange(input)
    doublePanaError.value = input.isEmpty()
}

internal fun onTriplePanaInput(onValueChange: (String) -> Unit, triplePanaError: MutableState<Boolean>, input: String) {
    onValueChange(input)
    triplePanaError.value = input.isEmpty()
}

internal fun onJodiInput(onValueChange: (String) -> Unit, jodiError: MutableState<Boolean>, input: String) {
    onValueChange(input)
    jodiError.value = input.isEmpty()
}

/**
 * Validation runs in a fixed order: emptiness flags, then name uniqueness, code uniqueness and
 * code length. Each later check returns early and sets one error flag plus its message.
 * onSubmitParty is called at most once per invocation, and only when every check passes.
 */
@OptIn(ExperimentalUuidApi::class)
internal fun submitParty(
    partyName: String,
    partyCode: String,
    tpFirstValue: String,
    tpSecondValue: String,
    tpThirdValue: String,
    hajarWarli: String,
    singlePana: String,
    doublePana: String,
    triplePana: String,
    jodi: String,
    nameExistsMessage: String,
    initialParty: PartyWithGameInfo?,
    takeCommission: Int,
    hwCommission: String,
    otherCommission: String,
    onSubmitParty: (PartyWithGameInfo) -> Unit,
    partyNameError: MutableState<Boolean>,
    partyCodeError: MutableState<Boolean>,
    isTpEnabled: MutableState<Boolean>,
    selectedTpId: MutableState<String>,
    tpError: MutableState<Boolean>,
    tpFirstError: MutableState<Boolean>,
    tpSecondError: MutableState<Boolean>,
    tpThirdError: MutableState<Boolean>,
    hajarWarliError: MutableState<Boolean>,
    singlePanaError: MutableState<Boolean>,
    doublePanaError: MutableState<Boolean>,
    triplePanaError: MutableState<Boolean>,
    jodiError: MutableState<Boolean>,
    hwCommissionError: MutableState<Boolean>,
    otherCommissionError: MutableState<Boolean>,
    existingPartyNames: Set<String>?,
    partyNameErrorMessage: MutableState<String>,
    existingPartyCodes: Set<String>?,
    partyCodeErrorMessage: MutableState<String>,
) {
    // Every emptiness flag is recomputed from the current text on each submit. A non-empty name
    // therefore clears a name error left set by an earlier submit.
    partyNameError.value = partyName.isEmpty()
    partyCodeError.value = partyCode.isEmpty()
    if (isTpEnabled.value) {
        tpError.value = selectedTpId.value == "-1"
        tpFirstError.value = tpFirstValue.isEmpty()
        tpSecondError.value = tpSecondValue.isEmpty()
        tpThirdError.value = tpThirdValue.isEmpty()
    } else {
        // Turning TP off forces the selection back to "-1". The PartyGame built below then gets a
        // null TP id and 0.0 for all three TP amounts, whatever the fields still hold.
        selectedTpId.value = "-1"
    }
    hajarWarliError.value = hajarWarli.isEmpty()
    singlePanaError.value = singlePana.isEmpty()
    doublePanaError.value = doublePana.isEmpty()
    triplePanaError.value = triplePana.isEmpty()
    jodiError.value = jodi.isEmpty()

    // With TP enabled, every game field must be filled; with TP disabled, the hajar warli, pana
    // and jodi errors are still set for display but do not block submission.
    if (isTpEnabled.value) {
        // hwCommissionError and otherCommissionError are never assigned here. Their current values
        // come from whatever code sets them elsewhere, and they still block submission.
        if (partyNameError.value ||
            partyCodeError.value ||
            tpError.value ||
            hwCommissionError.value ||
            otherCommissionError.value ||
            tpFirstError.value ||
            tpSecondError.value ||
            tpThirdError.value ||
            hajarWarliError.value ||
            singlePanaError.value ||
            doublePanaError.value ||
            triplePanaError.value ||
            jodiError.value
        ) {
            return
        }
    } else if (partyNameError.value ||
        partyCodeError.value ||
        tpError.value ||
        hwCommissionError.value ||
        otherCommissionError.value ||
        tpFirstError.value ||
        tpSecondError.value ||
        tpThirdError.value
    ) {
        return
    }

    val currentName = initialParty?.party?.partyName ?: ""
    // The duplicate-name check is skipped when the name equals initialParty's stored name, so
    // saving an edited party under its own name passes. It is also skipped when the name set is
    // null. The candidate is lowercased before lookup, so "Alpha" is looked up as "alpha".
    val nameTaken =
        currentName != partyName && existingPartyNames != null && existingPartyNames.contains(partyName.lowercase())
    if (nameTaken) {
        partyNameErrorMessage.value = nameExistsMessage
        partyNameError.value = true
        return
    }

    val currentCode = initialParty?.party?.partyCode ?: ""
    // Unlike the name check, the code is looked up as typed, with no lowercasing. A party being
    // edited may keep its own code.
    if (currentCode != partyCode && existingPartyCodes != null && existingPartyCodes.contains(partyCode)) {
        partyCodeErrorMessage.value = "Party Code already exists"
        partyCodeError.value = true
        return
    }
    // This check runs only after emptiness and uniqueness pass. Code "A" gets past both (for a new
    // code) and stops here, while "AB" passes.
    if (partyCode.length < 2) {
        partyCodeErrorMessage.value = "Code should be at least 2 characters"
        partyCodeError.value = true
        return
    }

    // An edit keeps its existing partyID, and a new party gets a random UUID string. The PartyGame
    // below is linked to the party through this same id.
    val partyID = initialParty?.party?.partyID ?: Uuid.random().toString()
    val party =
        Party(
            partyID,
            partyName,
            partyCode,
            initialParty?.party?.partyDate ?: DateConverters.now(),
            initialParty?.party?.remarks ?: "",
        )

    // The game row likewise keeps its id when editing. Date and remarks are not edited here and
    // are copied from initialParty, or default to now and an empty string.
    val partyGameID = initialParty?.partyGame?.partyGameID ?: Uuid.random().toString()
    // The id is read once here, but the three TP amount arguments below read selectedTpId.value
    // again. Both give the same result because nothing changes it in between.
    val tpId = selectedTpId.value
    // Every numeric text falls back to 0.0 when it does not parse: "12.5" becomes 12.5, and "" or
    // "abc" becomes 0.0. The TP amounts are passed in third, first, second order.
    val partyGame =
        PartyGame(
            partyGameID,
            partyID,
            hajarWarli.toDoubleOrNull() ?: 0.0,
            singlePana.toDoubleOrNull() ?: 0.0,
            doublePana.toDoubleOrNull() ?: 0.0,
            triplePana.toDoubleOrNull() ?: 0.0,
            jodi.toDoubleOrNull() ?: 0.0,
            takeCommission,
            hwCommission.toDoubleOrNull() ?: 0.0,
            otherCommission.toDoubleOrNull() ?: 0.0,
            if (tpId != "-1") tpId else null,
            (if (selectedTpId.value != "-1") tpThirdValue else null)?.toDoubleOrNull() ?: 0.0,
            (if (selectedTpId.value != "-1") tpFirstValue else null)?.toDoubleOrNull() ?: 0.0,
            (if (selectedTpId.value != "-1") tpSecondValue else null)?.toDoubleOrNull() ?: 0.0,
        )

    // The result is delivered as a single PartyWithGameInfo pairing the party with its game
    // settings.
    onSubmitParty(PartyWithGameInfo(party, partyGame))
}
