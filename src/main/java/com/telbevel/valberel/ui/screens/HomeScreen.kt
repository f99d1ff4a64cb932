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
import androidx.compose.material3.a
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
import androidx.compose.ui.input.key.b
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.d
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.window.core.layout.WindowSizeClass
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.navigation.BottomScreens
import com.telbevel.valberel.navigation.Navigator
import com.telbevel.valberel.navigation.rememberNavigationState
import com.telbevel.valberel.navigation.savedStateConfiguration
import com.telbevel.valberel.ui.components.customBottomSheet
import com.telbevel.valberel.ui.nav.HomeScreenNavHost
import com.telbevel.valberel.ui.screens.party.PartyDetail
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.BazaarList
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
import valberel.composeapp.generated.resources.planExpireMessage

@Composable
fun HomeScreen(
    stack: NavBackStack<NavKey>,
    modifier: Modifier = Modifier,
    model: MainViewModel = koinViewModel()
) {

    // The order of this list sets the order of the navigation items, and index 0 is the only item
    // given bottomNavFocusRequester, so reordering changes which destination takes initial focus
    // on desktop.
    val bottomScreens = remember {
        persistentListOf(
            BottomScreens.HomeScreen,
            BottomScreens.PartyScreen,
            BottomScreens.ReportScreen,
            BottomScreens.HawalaScreen,
            BottomScreens.SettingScreen,
        )
    }
    // Top-level routes come from the same list as the visible items, so a destination added to
    // bottomScreens is also registered as top-level here without a second edit.
    val navigationState = rememberNavigationState(
        savedStateConfiguration,
        startRoute = BottomScreens.HomeScreen.route,
        topLevelRoutes = bottomScreens.map { it.route as NavKey }.toPersistentSet()
    )
    // Remembered without keys, so the Navigator keeps the first navigationState it was built with
    // for the life of this composition.
    val navigator = remember { Navigator(navigationState) }
    val firstScreenFocusRequester = remember { FocusRequester() }
    // Separate FocusRequester for NavigationSuite (Bottom Bar)
    val bottomNavFocusRequester = remember { FocusRequester() }
    val deviceInfoXState = rememberDeviceInfoXState()
    val isDesktop = deviceInfoXState.isDesktop()
    // Initial focus is requested only on desktop, where keyboard shortcuts and key navigation are
    // expected.
    if (isDesktop) {
        LaunchedEffect(Unit) {
            delay(100.milliseconds) // Wait for focusRequester to be attached
            // The scaffold is focused first and the first navigation item second, so focus ends on
            // the item; swapping these two calls leaves focus on the scaffold instead.
            firstScreenFocusRequester.requestFocus()
            bottomNavFocusRequester.requestFocus()
        }
    }
    val adaptiveInfo = currentWindowAdaptiveInfo()

    // True when the compact navigation bar is shown rather than a rail
    fun isNavBar(info: WindowAdaptiveInfo): Boolean =
        !info.windowPosture.isTabletop &&
            info.windowSizeClass.dpHeightClass != WindowSizeClass.dpHeightClasses.Compact &&
            info.windowSizeClass.dpWidthClass < WindowSizeClass.dpWidthClasses.Expanded &&
            info.windowSizeClass.dpWidthClass != WindowSizeClass.dpWidthClasses.Medium

    // Each shortcut key maps to one bottom route; a key missing from this map falls through
    // unhandled, so other key listeners still receive it.
    val keyMap = mapOf(
        Key.k() to BottomScreens.HomeScreen.route,
        Key.r() to BottomScreens.HawalaScreen.route,
        Key.p() to BottomScreens.ReportScreen.route,
        Key.o() to BottomScreens.PartyScreen.route,
        Key.q() to BottomScreens.SettingScreen.route,
    )


    val navSuiteState = rememberNavigationSuiteScaffoldState()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    var showPartySheet by remember { mutableStateOf(false) }
    var showBazaarSheet by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val snackBarState = remember { SnackbarHostState() }
    val addPartySuccessfullyMessage = stringResource(Res.string.added_successfully)
    val addPartyFailMessage = stringResource(Res.string.added_fail)
    val planExpireMsg = stringResource(Res.string.planExpireMessage)
    val standardAddPartySheet = a(
        SheetValue.a,
        setOf(SheetValue.a, SheetValue.b)
    )
    val bazaarDetailSheetState = a(
        SheetValue.a,
        setOf(SheetValue.a, SheetValue.b)
    )

    CollectUiEffects(model.uiEffect, { effect ->
        when (effect) {
            is UiEffect.AddPartyResult -> {
                // A result above zero counts as success; zero or any negative value shows the
                // failure message.
                val msg = if (effect.result > 0) addPartySuccessfullyMessage else addPartyFailMessage
                snackBarState.showCustomSnackbar(msg)
            }
            is UiEffect.AddBazaarResult -> {
                // The bazaar result uses the same rule, above zero means success, and reuses the
                // same two messages.
                val msg = if (effect.result > 0) addPartySuccessfullyMessage else addPartyFailMessage
                snackBarState.showCustomSnackbar(msg)
            }

            is UiEffect.PlanExpired -> {
                snackBarState.showCustomSnackbar(planExpireMsg)
            }
        }
    }, true)

    if (showPartySheet) {
        // Stays null until the party list has loaded successfully, so PartyDetail gets no list
        // while loading or after an error.
        val partyList = uiState.partyList.successDataOrNull?.toImmutableList()

        customBottomSheet(
            onDismiss = { showPartySheet = false },
            sheetState = standardAddPartySheet
        ) {
            // The coroutine scope is passed under the parameter name focusRequester; the sheet
            // helpers launch their hide work in it.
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
    if (showBazaarSheet) {
        customBottomSheet(
            onDismiss = { showBazaarSheet = false },
            sheetState = bazaarDetailSheetState,
        ) {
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

    NavigationSuiteScaffold(
        modifier = modifier
            .focusRequester(firstScreenFocusRequester)
            .keepScreenOn()
            .semantics {
                d("BottomNavigation")
            }
            .b { keyEvent ->
                // Keyboard shortcuts switch between the bottom destinations
                if (keyEvent.type != KeyEventType.KeyDown) return@b false
                // Keys with no mapped route return false so the event keeps propagating.
                val route = keyMap[keyEvent.key] ?: return@b false
                // Both sheets are closed before switching destination, so a sheet opened on one
                // screen never stays on top of another.
                showPartySheet = false
                showBazaarSheet = false
                navigator.navigateTo(route as NavKey)
                true
            },
        containerColor = MaterialTheme.colorScheme.p(),
        layoutType = when {
            // Tabletop posture and compact height are checked first, so they win even when the
            // width is Expanded or Medium; isNavBar above mirrors this same order and must change
            // with it.
            adaptiveInfo.windowPosture.isTabletop ||
                adaptiveInfo.windowSizeClass.dpHeightClass == WindowSizeClass.dpHeightClasses.Compact ->
                NavigationSuiteType.f()
            adaptiveInfo.windowSizeClass.dpWidthClass >= WindowSizeClass.dpWidthClasses.Expanded ->
                NavigationSuiteType.c()
            adaptiveInfo.windowSizeClass.dpWidthClass == WindowSizeClass.dpWidthClasses.Medium ->
                NavigationSuiteType.c()
            else -> NavigationSuiteType.e()
        },
        navigationSuiteColors = NavigationSuiteDefaults.colors(
            navigationBarContainerColor = MaterialTheme.colorScheme.p(),
            navigationRailContainerColor = MaterialTheme.colorScheme.p(),
            navigationDrawerContainerColor = MaterialTheme.colorScheme.p()
        ),
        navigationSuiteItems = {
            bottomScreens.forEachIndexed { index, item ->
                val selected = item.route == navigationState.currentRoute
                // The index is taken from bottomScreens, so the semantics tag BottomNavItem_N
                // follows the list order above.
                item(
                    selected = selected,
                    onClick = { navigator.navigateTo(item.route as NavKey) },
                    // ONLY FIRST ITEM gets focusRequester
                    modifier = (
                        if (index == 0) {
                            Modifier.focusRequester(bottomNavFocusRequester)
                        } else {
                            Modifier
                        }
                        )
                        .semantics {
                            d("BottomNavItem_$index")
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
                    // The navigation suite is hidden only when the compact bar is in use and the
                    // app is not on desktop; rails and desktop layouts always stay visible.
                    if (!deviceInfoXState.isDesktop() && isNavBar(adaptiveInfo)) {
                        navSuiteState.hide()
                    }
                },
                {
                    // Showing uses the same condition as hiding, so the suite is never shown by a
                    // layout that never hid it.
                    if (!deviceInfoXState.isDesktop() && isNavBar(adaptiveInfo)) {
                        navSuiteState.show()
                    }
                },
            )

        }
    }


}

/**
 * Wraps PartyDetail so that both going back and picking a party close the sheet through the shared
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

    // The first argument is null and the game list is null until it has loaded successfully.
    PartyDetail(
        null,
        uiState.gameList.successDataOrNull?.toImmutableList(),
        partyList,
        onNavigateBack = {
            hideSheetAnimated(
                focusRequester = focusRequester,
                focusManager = focusManager,
                keyboard = keyboard,
                sheetState = sheetState,
                showSheet = showSheet
            )
        },
        onNavigate = { party ->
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
 * Wraps BazaarList; the second value passed to onNavigate is ignored here.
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
    BazaarList(
        bazaarDomain = null,
        bazaarList = uiState.bazaarList.successDataOrNull?.toImmutableList(),
        onNavigateBack = {
            hideSheetAnimated(
                focusRequester = focusRequester,
                focusManager = focusManager,
                keyboard = keyboard,
                sheetState = sheetState,
                showSheet = showSheet
            )
        },
        onNavigate = { bazaar, _ ->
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
 * Closes the sheet without saving anything, used when the user navigates back out of a sheet.
 */
private fun hideSheetAnimated(
    focusRequester: CoroutineScope,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    sheetState: SheetState,
    showSheet: (Boolean) -> Unit
) {
    // Focus is cleared and the keyboard hidden before the sheet animates away, so the keyboard
    // does not stay open over the screen after the sheet is gone.
    focusRequester.launch {
        focusManager.clearFocus()
        keyboard?.hide()
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.g()) {
            // Setting the flag false removes the sheet from composition, so this happens only
            // after the hide step and only when the sheetState check passes.
            showSheet(false)
        }
    }
}

private fun onPartySelected(
    focusRequester: CoroutineScope,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    viewModel: MainViewModel,
    sheetState: SheetState,
    showSheet: (Boolean) -> Unit,
    party: PartyWithGameInfo
) {
    // Same steps as hideSheetAnimated, with the party saved between hiding the keyboard and hiding
    // the sheet.
    focusRequester.launch {
        focusManager.clearFocus()
        keyboard?.hide()
        // The sheet hide starts only after addParty returns, so the sheet stays open while the
        // party is being added.
        viewModel.addParty(party)
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.g()) {
            showSheet(false)
        }
    }
}

/**
 * Same steps as onPartySelected, applied to a bazaar.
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
    focusRequester.launch {
        focusManager.clearFocus()
        keyboard?.hide()
        // The sheet hide starts only after addBazaar returns; the result reaches the user later
        // through UiEffect.AddBazaarResult.
        viewModel.addBazaar(bazaar)
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.g()) {
            showSheet(false)
        }
    }
}
