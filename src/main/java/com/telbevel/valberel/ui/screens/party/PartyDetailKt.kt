/*
 * Composable party screen: it collects view-model state, turns one-shot result effects into
 * snackbar messages, and moves keyboard focus between a search target and a central target
 * depending on whether party data is present. Two remembered holders, the selected party and the
 * sheet-active flag, are shared by the key handlers, the add button and the screen content. Escape
 * first clears a selection and only then closes the sheet, while Enter opens the sheet only when a
 * party is selected. Sheet state, focus requesters and the snackbar host are created once here and
 * passed down.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberBottomSheetState
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import com.telbevel.valberel.util.helper.LocalFallbackText
import com.telbevel.valberel.util.ui.getWindowWidthDp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.added_fail
import valberel.composeapp.generated.resources.added_successfully
import valberel.composeapp.generated.resources.deleted_fail
import valberel.composeapp.generated.resources.deleted_successfully
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.updatedFail
import valberel.composeapp.generated.resources.updatedSuccessfully

@Composable
fun PartyDetail(
    modifier: Modifier = Modifier,
    partyViewModel: PartyViewModel = koinViewModel(),
) {
    val state = partyViewModel.state.collectAsStateWithLifecycle()
    // The sheet starts hidden and only moves between hidden and fully expanded.
    val sheetState = rememberBottomSheetState(SheetValue.Hidden, setOf(SheetValue.Hidden, SheetValue.Expanded))
    // Set to true by Enter when a party is selected and cleared by Escape; the same holder is
    // handed to the add button and the content.
    val sheetActiveState = remember { mutableStateOf(false) }
    // Null means no party is selected; Escape resets this before it touches the sheet flag.
    val selectedPartyState = remember { mutableStateOf<PartyWithGameInfo?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }

    val deviceInfoXState = rememberDeviceInfoXState()

    val searchFocusRequester = remember { FocusRequester() }
    val centralFocusRequester = remember { FocusRequester() }

    // Keyed on the party list, so the derived value is rebuilt whenever the list changes; it picks
    // which focus requester gets desktop focus and where focus goes after a delete.
    val partyDataAvailable by remember(state.value.partyList) { derivedStateOf { hasPartyData(state) } }

    val windowSize = currentWindowAdaptiveInfo().windowSizeClass
    val screenWidth = windowSize.getWindowWidthDp()
    // For example, a 600 dp window is not wide, so after an add or update the search target gets
    // focus only on desktop.
    val isWideScreen = screenWidth >= 680.dp

    // stringResource is composable, so every message is resolved here during composition and the
    // effect handler only reads the captured strings.
    val operationSuccessMsg = stringResource(Res.string.updatedSuccessfully)
    val operationFailMsg = stringResource(Res.string.updatedFail)
    val operationCreateSuccessMsg = stringResource(Res.string.added_successfully)
    val operationCreateFailMsg = stringResource(Res.string.added_fail)
    val deleteSuccessMsg = stringResource(Res.string.deleted_successfully)
    val deleteFailMsg = stringResource(Res.string.deleted_fail)
    val limitReachedMsg = stringResource(Res.string.planExpiredMessage)

    com.telbevel.valberel.util.compose.CollectEffect(partyViewModel.effect, { sideEffect ->
        when (sideEffect) {
            is PartyContract.Effect.AddResult -> {
                // Only a positive result counts as success; 0 or a negative value shows the
                // failure message.
                val msg = if (sideEffect.result > 0) {
                    operationCreateSuccessMsg
                } else {
                    operationCreateFailMsg
                }
                snackbarHostState.showCustomSnackbar(msg)
                // After an add, focus returns to the search target on desktop or on any window at
                // least 680 dp wide.
                if (deviceInfoXState.isDesktop || isWideScreen) {
                    searchFocusRequester.requestFocus()
                }
            }

            is PartyContract.Effect.UpdateResult -> {
                val msg = if (sideEffect.result > 0) {
                    operationSuccessMsg
                } else {
                    operationFailMsg
                }
                snackbarHostState.showCustomSnackbar(msg)
                if (deviceInfoXState.isDesktop || isWideScreen) {
                    searchFocusRequester.requestFocus()
                }
            }

            is PartyContract.Effect.DeleteResult -> {
                val msg = if (sideEffect.result > 0) {
                    deleteSuccessMsg
                } else {
                    deleteFailMsg
                }
                snackbarHostState.showCustomSnackbar(msg)
                // Unlike add and update, a delete moves focus only on desktop, with no wide-screen
                // case.
                if (deviceInfoXState.isDesktop) {
                    if (partyDataAvailable) {
                        searchFocusRequester.requestFocus()
                    } else {
                        centralFocusRequester.requestFocus()
                    }
                }
            }

            is PartyContract.Effect.PlanExpired -> {
                // A plan-expired effect only shows a message and leaves focus where it is.
                snackbarHostState.showCustomSnackbar(limitReachedMsg)
            }
        }
    }, true)

    // The two enable conditions are opposites, so exactly one of these requesters is active at a
    // time.
    com.telbevel.valberel.ui.components.RequestFocusOnDesktop(searchFocusRequester, enabled = partyDataAvailable)
    com.telbevel.valberel.ui.components.RequestFocusOnDesktop(centralFocusRequester, enabled = !partyDataAvailable)
    val appTitle = LocalFallbackText.current

    // Remembered without keys; it reads the holders' values when a key event arrives, so it always
    // sees the current selection and sheet flag.
    val keyEventHandler: (KeyEvent) -> Boolean = remember {
        { keyEvent ->
            when {
                // Only KeyDown matches, so the KeyUp of the same press falls through to the final
                // branch and is not consumed.
                keyEvent.key == Key.Escape && keyEvent.type == KeyEventType.KeyDown -> {
                    when {
                        selectedPartyState.value != null -> {
                            selectedPartyState.value = null
                            true
                        }

                        sheetActiveState.value -> {
                            sheetActiveState.value = false
                            true
                        }

                        else -> false
                    }
                }

                // With no selection, Enter returns false and the event keeps moving to other
                // handlers.
                keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyDown -> {
                    if (selectedPartyState.value != null) {
                        sheetActiveState.value = true
                        true
                    } else {
                        false
                    }
                }

                else -> {
                    // Returning false leaves every other key to normal dispatch and to the second
                    // preview handler.
                    false
                }
            }
        }
    }

    // Ctrl+Escape, when the handler above leaves it unconsumed, opens the sheet for a new party.
    Scaffold(modifier = modifier.onPreviewKeyEvent(keyEventHandler)
        .onPreviewKeyEvent(remember { partyDetailKeyHandler(selectedPartyState, sheetActiveState) }), topBar = {
        PartyTopBar()
    }, bottomBar = {
        showAppMessage(appTitle)
    }, snackbarHost = {
        snackbarHost(snackbarHostState)
    }, floatingActionButton = {
        addPartyButton(centralFocusRequester, selectedPartyState, sheetActiveState)
    }) { scaffoldPadding ->

        partyScreenContent(
            partyViewModel,
            sheetState,
            searchFocusRequester,
            sheetActiveState,
            selectedPartyState,
            state,
            scaffoldPadding,
        )
    }
}
