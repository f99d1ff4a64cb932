/*
 * Keeps a party bottom sheet's form in remembered Compose state and passes it, value by value, to
 * PartyCardContentWithFlags. Each field is seeded once from info. Each edit comes back through a
 * lambda that writes the matching state, which recomposes the card with the new text. For a new
 * party, an effect that runs after the first composition fills the rate fields from games. The
 * parties list and the onDismiss and onSelect callbacks pass through unchanged.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import kotlinx.collections.immutable.ImmutableList

// Bottom sheet content for a party: the editable party fields, commissions and game rates.
// A new party (no info) takes its default rates from the first five games.
@Composable
fun PartyBottomSheetContent(info: PartyWithGameInfo?, parties:ImmutableList<PartyWithGameInfo>, games: ImmutableList<Game>?, onDismiss: () -> Unit, onSelect: (PartyWithGameInfo) -> Unit, modifier: Modifier = Modifier) {
    // remember has no key here, so info is read only on first composition; if a different info
    // arrives while this stays composed, the fields keep their earlier values.
    val partyName = remember { mutableStateOf(info?.party?.partyName ?: "") }
    val partyCode = remember { mutableStateOf(info?.party?.partyCode ?: "") }
    // A stored zero prints as "0.0", so takeIf turns it into an empty field, while 2.5 shows as
    // "2.5"; a missing party game also gives an empty field.
    val hwCommission = remember { mutableStateOf(info?.partyGame?.hwCommission?.toString()?.takeIf { it != "0.0" } ?: "") }
    val otherCommission = remember { mutableStateOf(info?.partyGame?.otherCommission?.toString()?.takeIf { it != "0.0" } ?: "") }
    val tpHwCommission = remember { mutableStateOf(info?.partyGame?.tpHWCommission?.toString()?.takeIf { it != "0.0" } ?: "") }
    val tpOtherCommission = remember { mutableStateOf(info?.partyGame?.tpOtherCommission?.toString()?.takeIf { it != "0.0" } ?: "") }
    val tpBhag = remember { mutableStateOf(info?.partyGame?.tpBhag?.toString()?.takeIf { it != "0.0" } ?: "") }
    val hajarWarli = remember { mutableStateOf(info?.partyGame?.hajarWarli?.toString()?.takeIf { it != "0.0" } ?: "") }
    val singlePana = remember { mutableStateOf(info?.partyGame?.singlePana?.toString()?.takeIf { it != "0.0" } ?: "") }
    val doublePana = remember { mutableStateOf(info?.partyGame?.doublePana?.toString()?.takeIf { it != "0.0" } ?: "") }
    val triplePana = remember { mutableStateOf(info?.partyGame?.triplePana?.toString()?.takeIf { it != "0.0" } ?: "") }
    val jodi = remember { mutableStateOf(info?.partyGame?.jodi?.toString()?.takeIf { it != "0.0" } ?: "") }
    // The take-commission flag is held as an Int, not text, and defaults to 1 when there is no
    // party game.
    val takeCommission = remember { mutableIntStateOf(info?.partyGame?.isTakeCommission ?: 1) }

    // Keyed on Unit, this runs once per entry into the composition, so games that are null then
    // are not applied if they load later. The first frame shows blank rates until it runs.
    LaunchedEffect(Unit) {
        if (info == null && games != null) {
            // Rates are matched by position (0 to hajarWarli through 4 to jodi), so games needs at
            // least five entries in that order, or the indexing throws; a rate of 9.0 becomes
            // "9.0".
            hajarWarli.value = games[0].gameRate.toString().takeIf { it != "0.0" } ?: ""
            singlePana.value = games[1].gameRate.toString().takeIf { it != "0.0" } ?: ""
            doublePana.value = games[2].gameRate.toString().takeIf { it != "0.0" } ?: ""
            triplePana.value = games[3].gameRate.toString().takeIf { it != "0.0" } ?: ""
            jodi.value = games[4].gameRate.toString().takeIf { it != "0.0" } ?: ""
        }
    }
    // The caller's modifier comes first, then 12 dp side padding; the sheet is filled and the card
    // centred.
    Box(
        modifier= modifier
            .padding(horizontal = 12.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Every value goes down as plain text or an Int, and every change goes back through its
        // setter, so these states stay the only copy of the form.
        PartyCardContentWithFlags(
            info = info,
            takeCommission = takeCommission.intValue,
            partyName = partyName.value,
            partyCode = partyCode.value,
            hwCommission = hwCommission.value,
            otherCommission = otherCommission.value,
            tpHwCommission = tpHwCommission.value,
            tpOtherCommission = tpOtherCommission.value,
            tpBhag = tpBhag.value,
            onPartyNameChanged = { partyName.value = it },
            onPartyCodeChanged = { partyCode.value = it },
            onHwCommissionChanged = { hwCommission.value = it },
            onOtherCommissionChanged = { otherCommission.value = it },
            onTpHwCommissionChanged = { tpHwCommission.value = it },
            onTpOtherCommissionChanged = { tpOtherCommission.value = it },
            onTpBhagChanged = { tpBhag.value = it },
            onTakeCommissionChanged = { takeCommission.intValue = it },
            hajarWarli = hajarWarli.value,
            singlePana = singlePana.value,
            doublePana = doublePana.value,
            triplePana = triplePana.value,
            jodi = jodi.value,
            onHajarWarliChanged = { hajarWarli.value = it },
            onSinglePanaChanged = { singlePana.value = it },
            onDoublePanaChanged = { doublePana.value = it },
            onTriplePanaChanged = { triplePana.value = it },
            onJodiChanged = { jodi.value = it },
            onDismiss = onDismiss,
            onSelect = onSelect,
            parties = parties
        )
    }

}
