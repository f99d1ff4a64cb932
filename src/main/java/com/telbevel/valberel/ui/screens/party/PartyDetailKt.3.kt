package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.currentOrientation
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.CustomCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add_party
import valberel.composeapp.generated.resources.enter_party_code
import valberel.composeapp.generated.resources.enter_party_name
import kotlin.time.Duration.Companion.milliseconds

@Composable
private fun PartyCardContent(
    info: PartyWithGameInfo?,
    parties: ImmutableList<PartyWithGameInfo>?,
    index: Int,
    partyName: String,
    partyCode: String,
    openingBalance: String,
    closingBalance: String,
    remarks: String,
    message: String,
    amount: String,
    onPartyNameChange: (String) -> Unit,
    onPartyCodeChange: (String) -> Unit,
    onOpeningBalanceChange: (String) -> Unit,
    onClosingBalanceChange: (String) -> Unit,
    onRemarksChange: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onAmountChange: (String) -> Unit,
    onIndexChange: (Int) -> Unit,
    firstRate: String,
    secondRate: String,
    thirdRate: String,
    fourthRate: String,
    fifthRate: String,
    onFirstRateChange: (String) -> Unit,
    onSecondRateChange: (String) -> Unit,
    onThirdRateChange: (String) -> Unit,
    onFourthRateChange: (String) -> Unit,
    onFifthRateChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onSelect: (PartyWithGameInfo) -> Unit,
    modifier: Modifier = Modifier
) {

    // Starts expanded only when the party already has a game link: a null info, null game, null
    // tpid or the "-1" value all mean collapsed. Read once at first composition, so later changes
    // to info do not re-collapse or re-expand the card.
    val expanded = remember { mutableStateOf(info?.partyGame?.tpid != null && info.partyGame.tpid != "-1") }

    val nameHint = stringResource(Res.string.enter_party_name)

    val codeHint =  stringResource(Res.string.enter_party_code)

    // Seeded from the localized hint on first composition only; a later locale change does not
    // refresh it because the remember has no key.
    val namePlaceholder = remember { mutableStateOf(nameHint) }

    // Literal text rather than the enter_party_code resource held in codeHint, so it is not
    // localized.
    val searchText = remember { mutableStateOf("Enter Party Code") }

    // Loader control
    val showLoader = remember { mutableStateOf(false) }

    // One error flag per input. All start false and, like the other remembered state here, persist
    // across recompositions but not across leaving and re-entering composition.
    val nameError = remember { mutableStateOf(false) }
    val remarksError = remember { mutableStateOf(false) }
    val messageError = remember { mutableStateOf(false) }
    val amountError = remember { mutableStateOf(false) }
    val codeError = remember { mutableStateOf(false) }
    val duplicateError = remember { mutableStateOf(false) }
    val firstRateError = remember { mutableStateOf(false) }
    val secondRateError = remember { mutableStateOf(false) }
    val thirdRateError = remember { mutableStateOf(false) }
    val fourthRateError = remember { mutableStateOf(false) }
    val fifthRateError = remember { mutableStateOf(false) }

    // "-1" is the same "no tpid" value that the expanded check rejects, so a fresh card and a
    // party without a game both begin with nothing selected.
    val selectedTpid = remember { mutableStateOf(info?.partyGame?.tpid ?: "-1") }

    val showTpidPicker = remember { mutableStateOf(false) }

    // Derive once; avoid mapping per recomposition
    val partyNameSet = remember(parties) {
        // Names are lowercased before going into the set, so a duplicate check against it must
        // lowercase the typed name too. A null name becomes "", so an empty input matches whenever
        // any party lacks a name. A null list gives a null set, not an empty one.
        parties?.map { it.party.partyName?.lowercase().orEmpty() }?.toSet()
    }
    val partyCodeSet = remember(parties) {
        // Codes are kept with their case, unlike names, so "AB" and "ab" count as different codes.
        // A null code is stored as "".
        parties?.map { it.party.partyCode.orEmpty() }?.toSet()
    }

    val scope = rememberCoroutineScope()

    val deviceInfo = rememberDeviceInfoXState()

    val openingBalanceSource = remember { MutableInteractionSource() }
    val openingBalanceFocused = openingBalanceSource.collectIsFocusedAsState()

    val closingBalanceSource = remember { MutableInteractionSource() }
    val closingBalanceFocused = closingBalanceSource.collectIsFocusedAsState()

    val nameSource = remember { MutableInteractionSource() }
    val nameFocused = nameSource.collectIsFocusedAsState()

    val codeSource = remember { MutableInteractionSource() }
    val codeFocused = codeSource.collectIsFocusedAsState()

    val remarksSource = remember { MutableInteractionSource() }
    val remarksFocused = remarksSource.collectIsFocusedAsState()

    val messageSource = remember { MutableInteractionSource() }
    val messageFocused = messageSource.collectIsFocusedAsState()

    val amountSource = remember { MutableInteractionSource() }
    val amountFocused = amountSource.collectIsFocusedAsState()

    val firstRateSource = remember { MutableInteractionSource() }
    val firstRateFocused = firstRateSource.collectIsFocusedAsState()

    val secondRateSource = remember { MutableInteractionSource() }
    val secondRateFocused = secondRateSource.collectIsFocusedAsState()

    val thirdRateSource = remember { MutableInteractionSource() }
    val thirdRateFocused = thirdRateSource.collectIsFocusedAsState()

    val fourthRateSource = remember { MutableInteractionSource() }
    val fourthRateFocused = fourthRateSource.collectIsFocusedAsState()

    val fifthRateSource = remember { MutableInteractionSource() }
    val fifthRateFocused = fifthRateSource.collectIsFocusedAsState()

    val searchSource = remember { MutableInteractionSource() }
    val searchFocused = searchSource.collectIsFocusedAsState()

    val focusManager = LocalFocusManager.current

    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Focus requesters for the fields
    val nameFR = remember { FocusRequester() }
    val codeSearchFR = remember { FocusRequester() }
    val codeFR = remember { FocusRequester() }
    val remarksFR = remember { FocusRequester() }
    val openingFR = remember { FocusRequester() }
    val closingFR = remember { FocusRequester() }
    val messageFR = remember { FocusRequester() }

    val orientation = currentOrientation()

    // Clear focus on orientation change
    LaunchedEffect(orientation) {
        // Waits for the next frame so the layout for the new orientation is in place before focus
        // is dropped; clearing earlier can act on the old layout. force = true clears even if a
        // field would refuse to give up focus.
        withFrameNanos { }
        focusManager.clearFocus(force = true)
    }

    // Initial focus
    LaunchedEffect(Unit) {
        // The short delay gives the card time to attach its fields; requesting focus before the
        // requester is attached to a node throws. Keyed on Unit, so this runs once per entry into
        // composition and not again on rotation.
        delay(180.milliseconds)
        openingFR.requestFocus()
    }

    // On iOS, show the focus toolbar while any field is focused
    if (deviceInfo.isIos() && (nameFocused.value || searchFocused.value || nameFocused.value ||
                messageFocused.value || amountFocused.value || remarksFocused.value ||
                firstRateFocused.value || secondRateFocused.value || fourthRateFocused.value ||
                thirdRateFocused.value || fifthRateFocused.value || codeFocused.value ||
                closingBalanceFocused.value || openingBalanceFocused.value)
    ) {
        // Argument order must match the parameter order of PlatformToolbarFocus, since these are
        // passed by position and most share the Boolean type; a swap compiles silently. Only the
        // name, code, code-search and remarks requesters are handed over.
        PlatformToolbarFocus(
            openingBalanceFocused.value,
            closingBalanceFocused.value,
            nameFocused.value,
            codeFocused.value,
            searchFocused.value,
            remarksFocused.value,
            messageFocused.value,
            amountFocused.value,
            firstRateFocused.value,
            secondRateFocused.value,
            thirdRateFocused.value,
            fourthRateFocused.value,
            fifthRateFocused.value,
            expanded.value,
            focusManager,
            scope,
            bringIntoViewRequester,
            nameFR,
            codeFR,
            codeSearchFR,
            remarksFR
        )
    }

    // animateContentSize smooths the height change when the card expands or collapses.
    CustomCard(
        modifier = modifier.animateContentSize(),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) lets the title take all width left after the fixed 40 dp close
                // button, keeping it centred in the remaining space.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(Res.string.add_party).replaceFirstChar { it.uppercase() },
                        fontSize = 28.sp,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // Black at 4% alpha gives a faint circular backdrop behind the close icon.
                Surface(
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    color = Color.Black.copy(0.04f)
                ) {
                    IconButton(
                        onClick = { onDismiss() },
                        modifier = Modifier.padding(8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                            tint = Color.Black
                        )
                    }
                }

            }
        }
    }
}
