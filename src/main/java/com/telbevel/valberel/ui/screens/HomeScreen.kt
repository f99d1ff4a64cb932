/*
 * Builds the app's main screen: an adaptive navigation suite over five top-level destinations, a
 * nested nav host, two bottom sheets for adding a party or a bazaar, and a snackbar host.
 * MainViewModel's uiState supplies the lists shown in the sheets. A pick in a sheet goes back to
 * the view model as a UiAction, and its outcome returns as a UiEffect that is shown as a snackbar.
 * Keyboard shortcuts switch destinations or open the sheets. The private helpers at the bottom
 * share one closing order: clear focus, hide the keyboard, animate the sheet away, then drop its
 * show flag.
 */
package com.telbevel.valberel.ui.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetState
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.material3.adaptive.navigationsuite.rememberNavigationSuiteScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.window.core.layout.WindowSizeClass
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.navigation.BottomScreens
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.shiftTypedCode
import com.telbevel.valberel.navigation.Navigator
import com.telbevel.valberel.navigation.rememberNavigationState
import com.telbevel.valberel.navigation.configuration
import com.telbevel.valberel.ui.components.CustomBottomSheet as customBottomSheet
import com.telbevel.valberel.ui.nav.HomeScreenNavHost
import com.telbevel.valberel.ui.screens.party.PartyBottomSheetContent
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.BazaarBottomSheetContent
import com.telbevel.valberel.util.compose.CollectUiEffects
import com.telbevel.valberel.util.extensions.navigationBarsPadding
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import com.telbevel.valberel.util.ui.dpHeightClass
import com.telbevel.valberel.util.ui.dpHeightClasses
import com.telbevel.valberel.util.ui.dpWidthClass
import com.telbevel.valberel.util.ui.dpWidthClasses
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.added_fail
import valberel.composeapp.generated.resources.added_successfully
import valberel.composeapp.generated.resources.planExpiredMessage

/**
 * Sheet visibility is held in two local flags, so a sheet exists in composition only while its
 * flag is true; its SheetState only animates it.
 */
@Composable
fun HomeScreen(
    stack: NavBackStack<NavKey>,
    modifier: Modifier = Modifier,
    model: MainViewModel = koinViewModel()
) {

    // The order of this list is the order of the suite items, so index 0 (Home) gets the startup
    // focus and item test tags are numbered from this order.
    val bottomScreens = remember {
        persistentListOf(
            BottomScreens.HomeScreen,
            BottomScreens.PartyScreen,
            BottomScreens.ReportScreen,
            BottomScreens.HawalaScreen,
            BottomScreens.SettingScreen,
        )
    }
    // Top-level routes come from the same list as the items, so adding a destination to
    // bottomScreens also registers its route here; each route is cast to NavKey.
    val navigationState = rememberNavigationState(
        configuration,
        startRoute = BottomScreens.HomeScreen.route,
        topLevelRoutes = bottomScreens.map { it.route as NavKey }.toPersistentSet()
    )
    // Remembered once, so the Navigator keeps the navigationState from the first composition.
    val navigator = remember { Navigator(navigationState) }
    // Attached to the NavigationSuiteScaffold modifier below; used only by the desktop startup
    // focus request.
    val firstScreenFocusRequester = remember { FocusRequester() }
    // Separate FocusRequester for NavigationSuite (Bottom Bar)
    val bottomNavFocusRequester = remember { FocusRequester() }
    // Read on every composition; the desktop check decides whether the startup focus effect runs
    // at all.
    val deviceInfoXState = rememberDeviceInfoXState()
    val isDesktop = deviceInfoXState.isDesktop()
    // On desktop, focus goes to the scaffold first and then to the first bar item, so focus ends
    // on the Home item.
    if (isDesktop) {
        LaunchedEffect(Unit) {
            // The 100 ms delay lets both focusRequester modifiers attach before requestFocus is
            // called on them.
            delay(100.milliseconds) // Wait for focusRequester to be attached
            firstScreenFocusRequester.requestFocus()
            bottomNavFocusRequester.requestFocus()
        }
    }
    // Drives both layoutType below and the hide/show lambdas handed to the nav host.
    val adaptiveInfo = currentWindowAdaptiveInfo()

    // Rebuilt on each recomposition. With Ctrl+Shift held, H, T, R, P and S pick Home, Hawala,
    // Report, Party and Setting; Ctrl+Shift+R, for example, opens the Report screen.
    val keyMap = mapOf(
        Key.H to BottomScreens.HomeScreen.route,
        Key.T to BottomScreens.HawalaScreen.route,
        Key.R to BottomScreens.ReportScreen.route,
        Key.P to BottomScreens.PartyScreen.route,
        Key.S to BottomScreens.SettingScreen.route,
    )


    // Shared with the nav host callbacks, which hide or show the navigation suite through it.
    val navSuiteState = rememberNavigationSuiteScaffoldState()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    var showPartySheet by remember { mutableStateOf(false) }
    var showBazaarSheet by remember { mutableStateOf(false) }
    // Coroutines launched from the sheet helpers run in this scope, so they are cancelled if
    // HomeScreen leaves composition mid-animation.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The same host state receives the effect messages below and is drawn by the inner Scaffold's
    // SnackbarHost.
    val snackBarState = remember { SnackbarHostState() }
    // stringResource can only be read during composition, so the three messages are resolved here
    // and captured by the effect handler.
    val addPartySuccessfullyMessage = stringResource(Res.string.added_successfully)
    val addPartyFailMessage = stringResource(Res.string.added_fail)
    val planExpireMsg = stringResource(Res.string.planExpiredMessage)
    // Limited to Hidden and Expanded, so the sheet has no half-open stop and starts hidden.
    val standardAddPartySheet = rememberBottomSheetState(
        SheetValue.Hidden,
        setOf(SheetValue.Hidden, SheetValue.Expanded)
    )
    val bazaarDetailSheetState = rememberBottomSheetState(
        SheetValue.Hidden,
        setOf(SheetValue.Hidden, SheetValue.Expanded)
    )

    // Party and bazaar results share the same two messages; any result above zero counts as
    // success.
    CollectUiEffects(model.uiEffect, { effect ->
        when (effect) {
            is UiEffect.AddPartyResult -> {
                // A result of 1 shows the success text; 0 or a negative value shows the failure
                // text.
                val msg = if (effect.result > 0) addPartySuccessfullyMessage else addPartyFailMessage
                snackBarState.showCustomSnackbar(msg)
            }
            is UiEffect.AddBazaarResult -> {
                val msg = if (effect.result > 0) addPartySuccessfullyMessage else addPartyFailMessage
                snackBarState.showCustomSnackbar(msg)
            }

            is UiEffect.PlanExpired -> {
                snackBarState.showCustomSnackbar(planExpireMsg)
            }
        }
    }, true)

    // The party list is null until it has loaded successfully and is converted again on each
    // recomposition while the sheet is open.
    if (showPartySheet) {
        val partyList = uiState.partyList.getSuccessDataOrNull()?.toImmutableList()

        customBottomSheet(
            onDismiss = { showPartySheet = false },
            sheetState = standardAddPartySheet
        ) {
            // The composition's coroutine scope is passed in the parameter named focusRequester;
            // the helpers launch their hide sequence on it.
            PartySheetContent(
                partyList = partyList,
                focusRequester = scope,
                focusManager = focusManager,
                keyboard = keyboard,
                sheetState = standardAddPartySheet,
                viewModel = model,
                uiState = uiState,
                showSheet = { showPartySheet = it }
            )
        }

    }
    // Unlike the party sheet, no list is built here; BazaarSheetContent reads the bazaar list from
    // uiState itself.
    if (showBazaarSheet) {
        customBottomSheet(
            onDismiss = { showBazaarSheet = false },
            sheetState = bazaarDetailSheetState,
        ) {
            // Passes the same scope, focus manager and keyboard as the party sheet, but its own
            // sheet state and flag.
            BazaarSheetContent(
                focusRequester = scope,
                focusManager = focusManager,
                keyboard = keyboard,
                sheetState = bazaarDetailSheetState,
                viewModel = model,
                uiState = uiState,
                showSheet = { showBazaarSheet = it }
            )
        }
    }

    // The preview handler runs before children see a key, so Ctrl+Shift shortcuts win over focused
    // fields; onKeyEvent runs only for keys no child consumed.
    NavigationSuiteScaffold(
        modifier = modifier
            .focusRequester(firstScreenFocusRequester)
            .keepScreenOn()
            .semantics {
                // Test tag for the whole navigation suite.
                testTag = "BottomNavigation"
            }
            .onPreviewKeyEvent { keyEvent ->
                // Keyboard shortcuts (Shift + Ctrl + key, as the shortcuts screen lists them)
                // switch between the bottom destinations
                if (keyEvent.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                // Both modifiers are required: Ctrl+H alone or Shift+H alone falls through and is
                // not consumed.
                if (!keyEvent.isCtrlPressed || !keyEvent.isShiftPressed) return@onPreviewKeyEvent false
                // Keys without a mapping are not consumed, so other Ctrl+Shift combinations still
                // reach the children.
                val route = keyMap[keyEvent.key] ?: return@onPreviewKeyEvent false
                // Both flags are cleared directly, without the animated hide, so an open sheet
                // leaves composition at once before the destination changes.
                showPartySheet = false
                showBazaarSheet = false
                // The route is cast to NavKey, as in the top-level set above.
                navigator.navigateTo(route as NavKey)
                // Returning true consumes the key, so Ctrl+Shift+P switches to the Party screen
                // and never reaches the Shift+P sheet handler below.
                true
            }
            .onKeyEvent { keyEvent ->
                // Shift + P and Shift + B open the party and bazaar sheets, as the shortcuts screen
                // lists them; a capital P or B typed into a field never reaches here.
                when (keyEvent.shiftTypedCode()) {
                    'P'.code -> showPartySheet = true
                    'B'.code -> showBazaarSheet = true
                    else -> return@onKeyEvent false
                }
                // The event is consumed only after one of the two sheet keys matched.
                true
            },
        containerColor = MaterialTheme.colorScheme.surface,
        layoutType = when {
            // Tabletop posture and compact height are checked first, so they win even when the
            // width is Expanded or Medium; isNavBar below mirrors this same order and must change
            // with it.
            adaptiveInfo.windowPosture.isTabletop ||
                adaptiveInfo.windowSizeClass.dpHeightClass == WindowSizeClass.dpHeightClasses.Compact ->
                NavigationSuiteType.NavigationRail
            // Any width class at or above Expanded gives the collapsed wide rail.
            adaptiveInfo.windowSizeClass.dpWidthClass >= WindowSizeClass.dpWidthClasses.Expanded ->
                NavigationSuiteType.WideNavigationRailCollapsed
            // Medium width gets the same collapsed wide rail, so only a Compact width with normal
            // height and no tabletop posture shows the bottom bar.
            adaptiveInfo.windowSizeClass.dpWidthClass == WindowSizeClass.dpWidthClasses.Medium ->
                NavigationSuiteType.WideNavigationRailCollapsed
            else -> NavigationSuiteType.NavigationBar
        },
        navigationSuiteColors = NavigationSuiteDefaults.colors(
            navigationBarContainerColor = MaterialTheme.colorScheme.surface,
            navigationRailContainerColor = MaterialTheme.colorScheme.surface,
            navigationDrawerContainerColor = MaterialTheme.colorScheme.surface
        ),
        navigationSuiteItems = {
            bottomScreens.forEachIndexed { index, item ->
                val selected = item.route == navigationState.currentRoute
                // An item is selected when its route equals the state's current route; the icon
                // switches between the selected and unselected image on the same test.
                item(
                    selected = selected,
                    onClick = { navigator.navigateTo(item.route as NavKey) },
                    // ONLY FIRST ITEM gets focusRequester
                    modifier = (
                        if (index == 0) {
                            // This is the target of the desktop startup focus request, which is
                            // why only index 0 carries it.
                            Modifier.focusRequester(bottomNavFocusRequester)
                        } else {
                            Modifier
                        }
                        )
                        .semantics {
                            // Tags read BottomNavItem_0 through BottomNavItem_4, following the
                            // bottomScreens order.
                            testTag = "BottomNavItem_$index"
                        },
                    icon = {
                        Icon(
                            painter = painterResource(if (selected) item.selectedIcon else item.unselectedIcon),
                            contentDescription = stringResource(item.name),
                        )
                    },
                    label = { Text(text = stringResource(item.name)) }
                )
            }
        },
        state = navSuiteState,

    ) {
        // Zero content insets leave inset handling to the screens; only the snackbar host is
        // padded for the navigation bars.
        Scaffold(
            snackbarHost = {
                SnackbarHost(hostState = snackBarState, modifier = Modifier.navigationBarsPadding())
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)

        ) { _ ->
            HomeScreenNavHost(
                navigator = navigator,
                stack = stack,
                {
                    // The first positional lambda hides the navigation suite through the helper,
                    // using the current adaptive info, device state and suite state.
                    hideNavigationSuiteIfNeeded(adaptiveInfo, deviceInfoXState, navSuiteState)
                },
                {
                    // The second positional lambda shows the suite again through the matching
                    // helper with the same three inputs.
                    showNavigationSuiteIfNeeded(adaptiveInfo, deviceInfoXState, navSuiteState)
                },
            )

        }
    }


}

// True when the compact navigation bar is shown rather than a rail
internal fun WindowAdaptiveInfo.isNavBar(): Boolean =
    !windowPosture.isTabletop &&
        windowSizeClass.dpHeightClass != WindowSizeClass.dpHeightClasses.Compact &&
        windowSizeClass.dpWidthClass < WindowSizeClass.dpWidthClasses.Expanded &&
        windowSizeClass.dpWidthClass != WindowSizeClass.dpWidthClasses.Medium

/**
 * Wraps PartyBottomSheetContent so that both going back and picking a party close the sheet through the shared
 * helpers below.
 */
@Composable
private fun PartySheetContent(
    partyList: ImmutableList<PartyWithGameInfo>?,
    focusRequester: CoroutineScope,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    sheetState: SheetState,
    viewModel: MainViewModel,
    uiState: UiState,
    showSheet: (Boolean) -> Unit
) {

    // No party is preset, the game list is null until it has loaded successfully, and the
    // party list is empty until then.
    PartyBottomSheetContent(
        info = null,
        games = uiState.gameList.getSuccessDataOrNull()?.toImmutableList(),
        parties = partyList ?: persistentListOf(),
        onDismiss = {
            hideSheetAnimated(
                focusRequester = focusRequester,
                focusManager = focusManager,
                keyboard = keyboard,
                sheetState = sheetState,
                showSheet = showSheet
            )
        },
        onSelect = { party ->
            onPartySelected(
                focusRequester = focusRequester,
                focusManager = focusManager,
                keyboard = keyboard,
                viewModel = viewModel,
                sheetState = sheetState,
                showSheet = showSheet,
                party = party
            )
        }
    )
}

/**
 * Wraps BazaarBottomSheetContent; the second value passed to onSave is ignored here.
 */
@Composable
private fun BazaarSheetContent(
    focusRequester: CoroutineScope,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    sheetState: SheetState,
    viewModel: MainViewModel,
    uiState: UiState,
    showSheet: (Boolean) -> Unit
) {
    // The bazaar list is passed as null until it has loaded successfully, with no empty-list
    // fallback, and no bazaar is preset.
    BazaarBottomSheetContent(
        bazaarDomain = null,
        bazaarList = uiState.bazaarList.getSuccessDataOrNull()?.toImmutableList(),
        onCancel = {
            hideSheetAnimated(
                focusRequester = focusRequester,
                focusManager = focusManager,
                keyboard = keyboard,
                sheetState = sheetState,
                showSheet = showSheet
            )
        },
        onSave = { bazaar, _ ->
            onBazaarSelected(
                focusRequester = focusRequester,
                focusManager = focusManager,
                keyboard = keyboard,
                viewModel = viewModel,
                sheetState = sheetState,
                showSheet = showSheet,
                bazaar = bazaar
            )
        }
    )
}

/**
 * Clears focus and hides the keyboard before the sheet animates, so the keyboard is not left open
 * over a closing sheet.
 */
private fun hideSheetAnimated(
    focusRequester: CoroutineScope,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    sheetState: SheetState,
    showSheet: (Boolean) -> Unit
) {
    // sheetState.hide() suspends until the hide animation ends or is interrupted.
    focusRequester.launch {
        focusManager.clearFocus()
        keyboard?.hide()
        sheetState.hide()
    }.invokeOnCompletion {
        // The completion handler runs whether the job finished or was cancelled; the flag is
        // cleared only if the sheet really ended hidden, so an interrupted hide leaves the sheet
        // composed.
        if (!sheetState.isVisible) {
            showSheet(false)
        }
    }
}

/**
 * Same closing order as hideSheetAnimated, with the add dispatched between hiding the keyboard and
 * hiding the sheet.
 */
private fun onPartySelected(
    focusRequester: CoroutineScope,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    viewModel: MainViewModel,
    sheetState: SheetState,
    showSheet: (Boolean) -> Unit,
    party: PartyWithGameInfo
) {
    // The action is sent before the suspending hide, so the add still goes out even if the hide
    // animation is later interrupted.
    focusRequester.launch {
        focusManager.clearFocus()
        keyboard?.hide()
        // The add is handed to the view model, which runs it in its own scope; the result
        // reaches the user later through UiEffect.AddPartyResult.
        viewModel.onAction(UiAction.AddParty(party.party, party.partyGame!!))
        sheetState.hide()
    }.invokeOnCompletion {
        // As in hideSheetAnimated, the party sheet flag stays set if the sheet is still visible
        // after the job ends.
        if (!sheetState.isVisible) {
            showSheet(false)
        }
    }
}

/**
 * The bazaar counterpart of onPartySelected, sending the whole BazaarDomain as the action's
 * payload.
 */
private fun onBazaarSelected(
    focusRequester: CoroutineScope,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    viewModel: MainViewModel,
    sheetState: SheetState,
    showSheet: (Boolean) -> Unit,
    bazaar: BazaarDomain
) {
    // Runs on the screen's composition scope, so leaving HomeScreen cancels this sequence along
    // with any unfinished hide animation.
    focusRequester.launch {
        focusManager.clearFocus()
        keyboard?.hide()
        // The add is handed to the view model; the result reaches the user later through
        // UiEffect.AddBazaarResult.
        viewModel.onAction(UiAction.AddBazaar(bazaar))
        // Reached only after the action has been handed to the view model.
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.isVisible) {
            // The bazaar flag is cleared only once the sheet has actually finished hiding.
            showSheet(false)
        }
    }
}
