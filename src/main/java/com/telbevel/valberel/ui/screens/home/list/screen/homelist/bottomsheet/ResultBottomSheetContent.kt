/*
 * Renders a centered card form that creates or edits a ResultWithBazaarInfo: the user picks a
 * bazaar, sets a commission switch and confirms. Picking a bazaar name looks up the matching
 * BazaarDomain in the list to fill in its id and jodi flag. These values live in remembered state
 * seeded from the incoming info. Confirming checks that a name was chosen, shows an error on the
 * selection field if not, and otherwise passes a new or updated record to onSave. Focus starts on
 * the bazaar field after a short delay, and focus requesters link the selection, the switch and
 * the action buttons.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.bottomsheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.dropUnlessResumed
import org.jetbrains.compose.resources.stringResource

import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.components.DialogActionButtons
import com.telbevel.valberel.ui.components.CustomCard
import androidx.compose.material3.Text
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.components.BazaarSelection
import com.telbevel.valberel.util.date.DateConverters

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import kotlin.uuid.Uuid

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.alert_valid_bazaar_name_select
import valberel.composeapp.generated.resources.bazaar_info
import valberel.composeapp.generated.resources.commission
import valberel.composeapp.generated.resources.selectBazaarName
import valberel.composeapp.generated.resources.update
import valberel.composeapp.generated.resources.`_0_0`

/**
 * When info is null the form starts empty and confirming builds a fresh record. Otherwise info
 * seeds the state once, because remember has no keys, so a later change to info within the same
 * composition does not reset the fields.
 */
@Composable
fun ResultBottomSheetContent(
    info: ResultWithBazaarInfo?,
    list: ImmutableList<BazaarDomain>?,
    id: DeviceId,
    onDismiss: () -> Unit,
    onSave: (ResultWithBazaarInfo) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The alert text is resolved here and reused as the error text under the bazaar selection,
    // since commissionText is only read and never reassigned.
    val bazaarNameError = stringResource(Res.string.alert_valid_bazaar_name_select)
    // Commission is kept as an Int flag, 1 for on and 0 for off, matching how the Switch below
    // reads and writes it.
    var gameCommission = remember { mutableStateOf(info?.isGameCommission ?: 0) }
    // isChecked is the error flag for the selection field and starts false, so no error shows
    // until the first confirm.
    val isChecked = remember { mutableStateOf(false) }
    var commissionText = remember { mutableStateOf(bazaarNameError) }
    var bazaarName = remember { mutableStateOf(info?.bazaarName ?: "") }
    // bazaarId and jodi change only in the selection's onValueChange, so a seeded name keeps the
    // seeded id and jodi until the user picks again.
    var bazaarId = remember { mutableStateOf(info?.bazaarID ?: "") }
    var jodi = remember { mutableStateOf(info?.isJodi ?: 0) }
    // gameCommissionFocus is attached to the Switch and also handed to BazaarSelection as its
    // focusRequester, while bazaarFocus is attached to the selection itself.
    val gameCommissionFocus = remember { FocusRequester() }
    val bazaarFocus = remember { FocusRequester() }
    val averageFocus = remember { FocusRequester() }
    val jodiFocus = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, this runs once when the content enters composition: it waits 180 ms, then
    // moves focus to the bazaar selection that carries bazaarFocus.
    LaunchedEffect(Unit) {
        delay(180 .milliseconds)
        bazaarFocus.requestFocus()
    }



    // Padding is applied twice, 15 dp then 5 dp, so the centered card is inset 20 dp horizontally
    // on each side.
    Box(
        modifier = modifier
            .padding(horizontal = 15.dp)
            .fillMaxSize()
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        CustomCard(
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        ) {
            // The column scrolls vertically, so the form stays reachable when the available height
            // is smaller than its content.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {

                Text(
                    text = stringResource(Res.string.bazaar_info),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )

                // Bazaar Dropdown
                Spacer(Modifier.height(12.dp))

                // Choosing a name takes the first BazaarDomain in list whose bazaarName is equal.
                // If nothing matches or list is null, the id becomes "" and jodi becomes 0.
                // onClick wraps onClose in dropUnlessResumed, so a click is ignored unless the
                // lifecycle is at least RESUMED.
                BazaarSelection(
                    label = stringResource(Res.string.`_0_0`),
                    placeholder = stringResource(Res.string.selectBazaarName),
                    isError = isChecked.value,
                    errorText = commissionText.value,
                    list = list,
                    onValueChange = {
                        bazaarName.value = it
                        val bazaar = list?.find { bazaar -> bazaar.bazaarName == it }
                        bazaarId.value = bazaar?.bazaarID ?: ""
                        jodi.value = bazaar?.isJodi ?: 0
                    },
                    onClick = dropUnlessResumed { onClose() },
                    modifier = Modifier.focusRequester(bazaarFocus),
                    value = bazaarName.value,
                    focusRequester = gameCommissionFocus
                )



                Spacer(Modifier.height(12.dp))


                // animateContentSize animates the card's size whenever its content changes size.
                CustomCard(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .animateContentSize(),
                    shape = MaterialTheme.shapes.medium,
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, end = 10.dp, bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(Res.string.commission),
                            modifier = Modifier.weight(1f).padding(start = 3.dp).padding(horizontal = 6.dp)
                        )
                        // The switch is on only when the value equals 1, so a seeded value such as
                        // 2 shows as off. Toggling writes back only 1 or 0, which replaces any
                        // other stored value.
                        Switch(
                            checked = gameCommission.value == 1,
                            onCheckedChange = { gameCommission.value = if (it) 1 else 0 },
                            modifier = Modifier
                                .focusRequester(gameCommissionFocus)
                                .focusProperties {
                                    // Keyboard next and down moves from the switch go to
                                    // averageFocus, the same requester passed to the action
                                    // buttons as dismissFocusRequester.
                                    next = averageFocus
                                    down = averageFocus
                                }

                        )

                    }


                }



                Spacer(Modifier.height(15.dp))


                // Save Button
                DialogActionButtons(
                    onDismiss = onDismiss,
                    onConfirm = {
                        scope.launch {
                            // Validation happens only on confirm. An empty name sets the error
                            // flag and skips saving. A non-empty name clears the flag, which also
                            // hides an earlier error, before onSave runs.
                            isChecked.value = bazaarName.value.length == 0
                            if (isChecked.value.not()) {
                                // When editing, the existing resultID, resultStatus and gameDate
                                // are kept. A new entry gets a random UUID string, status 1 and
                                // the current local date as a Long. For edits, deviceID appends
                                // the current id after a comma, for example "A" edited on device
                                // "B" becomes "A, B", so repeated edits keep lengthening it.
                                onSave(
                                    ResultWithBazaarInfo(
                                        resultID = info?.resultID ?: Uuid.random().toString(),
                                        resultStatus = info?.resultStatus ?: 1,
                                        bazaarID = bazaarId.value,
                                        gameDate = info?.gameDate
                                            ?: DateConverters.currentLocalDateToLong(),
                                        isGameCommission = gameCommission.value,
                                        isJodi = jodi.value,
                                        bazaarName = bazaarName.value,
                                        deviceID = if (info == null) id.value else "${info.deviceID}, ${id.value}",
                                    )
                                )
                            }
                        }
                    },
                    modifier = Modifier.padding(horizontal = 10.dp),
                    confirmText = if (info == null) stringResource(Res.string.add)
                    else stringResource(Res.string.update),
                    dismissFocusRequester = averageFocus,
                    nextFocusRequester = jodiFocus,
                    previousFocusRequester = bazaarFocus
                )

                // A final 15 dp spacer keeps the action buttons away from the bottom edge of the
                // card.
                Spacer(Modifier.height(15.dp))


            }
        }
    }
}
