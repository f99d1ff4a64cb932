/*
 * Hosts the home area's adaptive list-detail navigation on a saveable Navigation 3 back stack that
 * starts at HomeTransactionScreen and grows as the user picks a result, opens an add or jodi form,
 * or opens a transaction list. ListDetailSceneStrategy places these keys in list, detail and extra
 * panes according to the window. HomeListDetail owns the stack, two modal bottom sheets and their
 * visibility flags, and hands open, close and save actions to HomeBottomSheetController, so child
 * screens drive the sheets through it. Saved sheet output becomes intents on HomeListViewModel or
 * BazaarListViewModel. The private Content wrappers give each screen shared-transition scopes only
 * on a narrow, single-partition layout, and pop the stack on back.
 */
@file:OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalMaterial3AdaptiveApi::class,
    ExperimentalSharedTransitionApi::class,
)

package com.telbevel.valberel.ui.screens.home

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateBounds
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.material3.adaptive.navigation3.rememberListDetailSceneStrategy
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.dropUnlessResumed
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import androidx.savedstate.serialization.SavedStateConfiguration
import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.navigation.navPopTransitionSpec
import com.telbevel.valberel.navigation.navPredictivePopTransitionSpec
import com.telbevel.valberel.navigation.navTransitionSpec
import com.telbevel.valberel.navigation.pop
import com.telbevel.valberel.ui.components.CustomBottomSheet
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.screens.home.detail.HomeListScreen
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListViewModel
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.AddTransactionScreen
import com.telbevel.valberel.ui.screens.home.extra.jodi.JodiTransactionScreen
import com.telbevel.valberel.ui.screens.home.list.ListMain
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.bottomsheet.ResultBottomSheetContent
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListIntent
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListViewModel
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.BazaarBottomSheetContent
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListContract
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListViewModel
import com.telbevel.valberel.util.ui.getWindowWidthDp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

// Registers every screen key so the back stack can be saved and restored.
private val savedStateConfig = SavedStateConfiguration {
    // The back stack holds keys typed as NavKey, so kotlinx.serialization can only encode or
    // decode a concrete key registered in this polymorphic block; any new screen key pushed onto
    // the stack needs its own subclass line here, or saving the stack fails.
    serializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            subclass(HomeTransactionScreen::class, HomeTransactionScreen.serializer())
            subclass(TransactionScreen::class, TransactionScreen.serializer())
            subclass(AddTransactionScreen::class, AddTransactionScreen.serializer())
            subclass(JodiTransactionScreen::class, JodiTransactionScreen.serializer())
            subclass(TransactionListScreen::class, TransactionListScreen.serializer())
        }
    }
}

/**
 * Runs onExit whenever the home, detail or transaction-list entry enters composition, and onEnter
 * when the add-transaction entry does; the jodi entry runs neither. Both view models come from
 * Koin by default and are shared with the child screens, and a null scope turns off shared-element
 * transitions everywhere below.
 */
@Composable
fun HomeListDetail(
    onEnter: suspend () -> Unit,
    onExit: suspend () -> Unit,
    modifier: Modifier = Modifier,
    homeListViewModel: HomeListViewModel = koinViewModel(),
    bazaarListViewModel: BazaarListViewModel = koinViewModel(),
    scope: SharedTransitionScope? = null,
) {
    // Survives recreation through rememberSaveable; the list's onBack sets it to 0 and the
    // detail's onBack sets it to 1, and ListMain receives it as screenIntent.
    val stackIndex = rememberSaveable { mutableIntStateOf(0) }

    val listDetailStrategy = rememberListDetailSceneStrategy<NavKey>()
    // Serialized with savedStateConfig, so the stack and its keys' arguments are restored after
    // recreation; the home key is always the first entry.
    val backStack = rememberNavBackStack(savedStateConfig, HomeTransactionScreen)
    // derivedStateOf reads the snapshot-backed stack and notifies readers only when the top key
    // itself changes, not on every stack edit that leaves the top alone.
    val currentKey by remember { derivedStateOf { backStack.last() } }

    // True when the scene directive allows more than one horizontal pane, meaning list and detail
    // can show side by side; it says nothing about whether a detail key is on the stack.
    val isDetailOpen: Boolean = listDetailStrategy.directive.maxHorizontalPartitions > 1
    // The width comes from getWindowWidthDp; for example 600 dp gives false and 840 dp gives true,
    // with 680 dp itself counting as wide.
    val isWideScreen: Boolean =
        currentWindowAdaptiveInfo().windowSizeClass.getWindowWidthDp() >= 680.dp
    val navEvent = rememberNavigationEventState(NavigationEventInfo.None)


    // One controller per composition of this screen; it holds no actions until the
    // DisposableEffect below installs them.
    val homeBottomSheetController = remember { HomeBottomSheetController() }

    // Skipping the partial state makes both sheets open fully and lets hide() animate straight to
    // hidden.
    val bazaarSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val resultSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // bottomDialogState shows the bazaar sheet and bottomSheetState shows the result sheet; both
    // are plain remember, so an open sheet is closed again after recreation.
    var bottomDialogState by remember { mutableStateOf(false) }
    var bottomSheetState by remember { mutableStateOf(false) }
    // Null means the result sheet creates a new result; a non-null value pre-fills it for editing
    // and supplies the old ID when saving.
    var selectedResult by remember { mutableStateOf<ResultWithBazaarInfo?>(null) }
    val bazaarListStates = bazaarListViewModel.state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so actions are installed once; they capture the state delegates above, so
    // they always read and write the current flag values rather than values from the first
    // composition.
    DisposableEffect(Unit) {
        homeBottomSheetController.setBottomSheetActions(
            onEdit = {
                selectedResult = null
                bottomSheetState = true
            },
            onEditWithSelectParam = {
                selectedResult = it
                bottomSheetState = true
            },
            onClose = {
                if (bottomDialogState) {
                    // The result sheet can open the bazaar sheet on top of itself, so both flags
                    // can be true; closing hides the bazaar sheet first and leaves the result
                    // sheet open. The flag is cleared only after hide() finishes, so the sheet
                    // stays composed for its exit animation; invokeOnCompletion also runs if the
                    // launch is cancelled.
                    coroutineScope.launch { bazaarSheetState.hide() }
                        .invokeOnCompletion { bottomDialogState = false }
                } else if (bottomSheetState) {
                    // selectedResult is reset only after the hide animation, so the sheet does not
                    // switch to blank content while it slides away.
                    coroutineScope.launch { resultSheetState.hide() }.invokeOnCompletion {
                        bottomSheetState = false
                        selectedResult = null
                    }
                }
            },
        )

        // onSave maps the sheet's ResultWithBazaarInfo to a Result and picks insert or update by
        // comparing IDs; onBazaarCreate forwards only the new bazaar and ignores the second
        // argument.
        homeBottomSheetController.setSaveActions(
            onSave = { resultWithBazaarInfo, oldResultId ->
                val result = Result(
                    resultID = resultWithBazaarInfo.resultID,
                    bazaarID = resultWithBazaarInfo.bazaarID,
                    resultStatus = resultWithBazaarInfo.resultStatus,
                    isGameCommi = resultWithBazaarInfo.isGameCommission,
                    gameDate = resultWithBazaarInfo.gameDate,
                )

                // Always handle insertion or update of the result
                if (resultWithBazaarInfo.resultID != oldResultId) {
                    // A new result is saved with oldResultId null, so its ID always differs and it
                    // is inserted; editing result 7 and keeping ID 7 takes the update branch
                    // instead.
                    homeListViewModel.onIntent(HomeListIntent.InsertResult(result))
                } else {
                    homeListViewModel.onIntent(HomeListIntent.UpdateResult(result))
                }
            },
            onBazaarCreate = { bazaarTransactionNew, _ ->
                bazaarListViewModel.onIntent(BazaarListContract.Intent.AddBazaar(bazaarTransactionNew))
            },
        )

        // Drops the actions when this screen leaves composition so the controller keeps no lambdas
        // that write to disposed state.
        onDispose { homeBottomSheetController.clearReference() }
    }

    // Enabled only while more than one key is on the stack, so this handler never removes the home
    // entry at the root; each completed back gesture removes exactly one key.
    NavigationBackHandler(
        state = navEvent,
        isBackEnabled = backStack.size > 1,
        onBackCompleted = {
            backStack.removeLastOrNull()
        },
    )

    // The entry effects are keyed on Unit and never restart, so they read onExit through this
    // holder to call the latest lambda rather than the one from the first composition.
    val onExitState = rememberUpdatedState(onExit)

    // The shared lookahead lets every pane's animateBounds animate position and size when the
    // layout switches between one and several panes.
    LookaheadScope {
        // Captured by name because inside the entry lambdas this refers to other receivers.
        val lookaheadScope = this
        // focusable lets the Box hold focus, which onKeyEvent needs before the controller receives
        // any hardware key events.
        Box(
            modifier
                .onKeyEvent(homeBottomSheetController::handleKeyEvent)
                .focusable(),
        ) {

            // Maps each key type to its content and pane role: the home key is the list pane,
            // TransactionScreen is the detail pane, and the other three are extra panes.
            val transactionList = entryProvider<NavKey> {
                // The placeholder fills the detail pane when the strategy shows two panes but no
                // TransactionScreen is on the stack.
                entry<HomeTransactionScreen>(
                    metadata = ListDetailSceneStrategy.listPane(
                        detailPlaceholder = {
                            CustomErrorCard(
                                "No Item From List is Selected, Please Select Item",
                                modifier = Modifier.animateBounds(lookaheadScope),
                                contentPadding = PaddingValues(16.dp),
                            )
                        },
                    ),
                ) {

                    // Runs each time this entry enters composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        onExitState.value.invoke()
                    }

                    // onResult keeps only home keys and then pushes one TransactionScreen, so the
                    // detail never stacks: [Home, Transaction(A), AddTransaction(A)] becomes
                    // [Home, Transaction(B)] after picking B.
                    HomeTransactionScreenContent(
                        stack = backStack,
                        stackIndex = stackIndex.intValue,
                        homeListViewModel = homeListViewModel,
                        bazaarListViewModel = bazaarListViewModel,
                        currentKey = currentKey,
                        isDetailOpen = isDetailOpen,
                        isWideScreen = isWideScreen,
                        scope = scope,
                        homeBottomSheetController = homeBottomSheetController,
                        onBack = {
                            stackIndex.intValue = 0
                        },
                        onResult = { resultWithBazaarInfo: ResultWithBazaarInfo ->
                            backStack.removeAll { it !is HomeTransactionScreen }

                            backStack.add(TransactionScreen(resultWithBazaar = resultWithBazaarInfo))
                        },
                        modifier = Modifier.animateBounds(lookaheadScope),
                    )
                }
                // Detail pane; when the list pane is visible beside it, the list's selection
                // replaces this key through the reset in onResult.
                entry<TransactionScreen>(
                    metadata = ListDetailSceneStrategy.detailPane(),
                ) { transactionScreen ->

                    LaunchedEffect(Unit) {
                        onExitState.value.invoke()
                    }

                    // onResult calls pop once when the top is not this TransactionScreen, then
                    // pushes the jodi form when isJodi is 1 and the add form for any other value.
                    // onShow does the same with removeLastOrNull and pushes a
                    // TransactionListScreen, e.g. [Home, Transaction, AddTransaction] becomes
                    // [Home, Transaction, TransactionList]; isActive is true only when
                    // resultStatus is 1, and partyId is stored as partyName. onEdit resets the
                    // stack to the home key plus a new TransactionScreen, as onResult does on the
                    // list.
                    TransactionScreenContent(
                        result = transactionScreen,
                        stack = backStack,
                        currentKey = currentKey,
                        isDetailOpen = isDetailOpen,
                        isWideScreen = isWideScreen,
                        modifier = Modifier.animateBounds(lookaheadScope),
                        onResult = { resultWithBazaarInfo: ResultWithBazaarInfo ->
                            if (resultWithBazaarInfo.isJodi == 1) {
                                if (backStack.last() !is TransactionScreen)
                                    backStack.pop()
                                backStack.add(JodiTransactionScreen(resultWithBazaar = resultWithBazaarInfo))
                            } else {
                                if (backStack.last() !is TransactionScreen)
                                    backStack.pop()

                                backStack.add(AddTransactionScreen(resultWithBazaar = resultWithBazaarInfo))
                            }
                        },

                        scope = scope,
                        onBack = {
                            stackIndex.intValue = 1
                            if (backStack.last() !is TransactionScreen) {
                                // Sets the list's screenIntent to 1, pops any extra-pane key above
                                // the detail first, then pops once more for the detail itself.
                                backStack.pop()
                            }
                            backStack.pop()
                        },
                        onShow = { singleTransactionRes: ResultWithBazaarInfo, transactionShow: TransactionShow, partyId: String ->
                            if (backStack.last() !is TransactionScreen) backStack.removeLastOrNull()

                            val transactionScreen = TransactionListScreen(
                                singleTransactionRes,
                                transactionShow = transactionShow,
                                partyName = partyId,
                                gameName = transactionShow.gameName,
                                isActive = singleTransactionRes.resultStatus == 1,
                            )
                            backStack.add(transactionScreen)
                        },
                        onEdit = {
                            backStack.removeAll { it !is HomeTransactionScreen }

                            backStack.add(TransactionScreen(resultWithBazaar = it))
                        },
                    )
                }
                // Extra pane; its key is built in onShow with the chosen party and game.
                entry<TransactionListScreen>(
                    metadata = ListDetailSceneStrategy.extraPane(),
                ) { transactionScreen ->

                    LaunchedEffect(Unit) {
                        onExitState.value.invoke()
                    }

                    TransactionListScreenContent(
                        stack = backStack,
                        currentKey = currentKey,
                        screen = transactionScreen,
                        modifier = Modifier.animateBounds(lookaheadScope),
                    )
                }


                // Jodi forms call neither onEnter nor onExit when they appear.
                entry<JodiTransactionScreen>(metadata = ListDetailSceneStrategy.extraPane()) { addTransactionScreen ->
                    JodiTransactionScreenContent(
                        stack = backStack,
                        currentKey = currentKey,
                        isDetailOpen = isDetailOpen,
                        isWideScreen = isWideScreen,
                        scope = scope,
                        modifier = Modifier.animateBounds(lookaheadScope),
                        result = addTransactionScreen.resultWithBazaar,
                    )
                }


                // Only this entry calls onEnter; the home, detail and transaction-list entries
                // call onExit when they appear.
                entry<AddTransactionScreen>(metadata = ListDetailSceneStrategy.extraPane()) { addTransactionScreen ->
                    LaunchedEffect(Unit) {
                        onEnter.invoke()
                    }

                    AddTransactionScreenContent(
                        stack = backStack,
                        currentKey = currentKey,
                        isWideScreen = isWideScreen,
                        scope = scope,
                        modifier = Modifier.animateBounds(lookaheadScope),
                        gameInfo = addTransactionScreen.resultWithBazaar,
                        isDetailOpen = isDetailOpen,
                    )
                }
            }


            // The saveable-state decorator keeps each entry's rememberSaveable state while it is
            // on the stack, and the ViewModel-store decorator gives each entry its own store, so
            // the TransactionListViewModel that TransactionScreenContent gets from Koin belongs to
            // its entry. This onBack removes the top key with no size check.
            NavDisplay(
                backStack = backStack,
                onBack = { backStack.removeLastOrNull() },
                entryDecorators = listOf(
                    rememberSaveableStateHolderNavEntryDecorator(),
                    rememberViewModelStoreNavEntryDecorator(),
                ),
                sceneStrategies = listOf(listDetailStrategy),
                sharedTransitionScope = scope,
                transitionSpec = navTransitionSpec(),
                popTransitionSpec = navPopTransitionSpec(),
                predictivePopTransitionSpec = navPredictivePopTransitionSpec(),
                entryProvider = transactionList,
            )


            // Composed only while the flag is true; swiping or tapping outside clears the flag
            // directly, while the cancel and save buttons go through the controller's animated
            // close.
            if (bottomDialogState) {
                CustomBottomSheet(
                    onDismiss = {
                        bottomDialogState = false
                    },
                    sheetState = bazaarSheetState,
                ) {
                    // Falls back to an empty list unless the bazaar list state holds success data,
                    // such as while loading or after an error.
                    val bazaarList = bazaarListStates.value.bazaarList.getSuccessDataOrNull()?.toImmutableList()
                        ?: persistentListOf()

                    // Saving submits the bazaar through the controller, which sends AddBazaar to
                    // the bazaar view model, then closes this sheet.
                    BazaarBottomSheetContent(
                        null,
                        bazaarList = bazaarList,
                        onCancel = {
                            homeBottomSheetController.closeBottomSheet()
                        },
                        onSave = { bazaarTransactionNew, bazaarTransactionOld ->
                            homeBottomSheetController.submitBazaar(bazaarTransactionNew, bazaarTransactionOld)
                            homeBottomSheetController.closeBottomSheet()
                        },
                        modifier = Modifier,
                    )
                }
            }


            // Shown for both new and edited results; selectedResult decides which.
            if (bottomSheetState) {
                CustomBottomSheet(
                    onDismiss = {
                        bottomSheetState = false
                    },
                    sheetState = resultSheetState,
                ) {
                    val bazaarList = bazaarListStates.value.bazaarList.getSuccessDataOrNull()?.toImmutableList()
                        ?: persistentListOf()

                    // onSave passes the edited result's old ID, or null for a new result, which
                    // drives the insert-or-update choice in the controller's save action. onClose
                    // opens the bazaar sheet on top of this one, and dropUnlessResumed ignores
                    // that tap unless the lifecycle is resumed.
                    ResultBottomSheetContent(
                        info = selectedResult,
                        list = bazaarList,
                        id = koinInject<DeviceId>(),
                        onDismiss = {
                            homeBottomSheetController.closeBottomSheet()
                        },
                        onSave = { result ->
                            homeBottomSheetController.submitResult(result, selectedResult?.resultID)
                            homeBottomSheetController.closeBottomSheet()
                        },
                        onClose = dropUnlessResumed { bottomDialogState = true },
                    )
                }
            }

        }
    }
}

/**
 * The home list pane; isPlanActive is true only while the home key is on top of the stack, which
 * means no detail or extra pane is open.
 */
@Composable
private fun HomeTransactionScreenContent(
    stack: NavBackStack<NavKey>,
    stackIndex: Int,
    homeListViewModel: HomeListViewModel,
    bazaarListViewModel: BazaarListViewModel,
    currentKey: NavKey,
    isDetailOpen: Boolean,
    isWideScreen: Boolean,
    scope: SharedTransitionScope?,
    homeBottomSheetController: HomeBottomSheetController,
    onBack: () -> Unit,
    onResult: (resultWithBazaarInfo: ResultWithBazaarInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    // In multi-pane layouts the current top key is passed as ListMain's key, so it changes
    // whenever the top of the stack changes; otherwise it stays null. Shared-element and animation
    // scopes go only to narrow, single-partition layouts, where panes replace each other.
    val transactionScope = if (isDetailOpen) currentKey else null
    val sharedScope = if (isWideScreen.not() && isDetailOpen.not()) scope else null
    val animScope = if (isWideScreen.not() && isDetailOpen.not()) LocalNavAnimatedContentScope.current else null

    ListMain(
        stack = stack,
        screenIntent = stackIndex,
        model = homeListViewModel,
        bazaarModel = bazaarListViewModel,
        isPlanActive = currentKey is HomeTransactionScreen,
        onMatchDeclared = onBack,
        onResultClick = remember(onResult) {
            { result: ResultWithBazaarInfo -> onResult.invoke(result) }
        },
        controller = homeBottomSheetController,
        modifier = modifier,
        key = transactionScope,
        sharedTransitionScope = sharedScope,
        animatedVisibilityScope = animScope,
    )
}

/**
 * The detail pane; its isDetailOpen is true only while this TransactionScreen is the top key,
 * meaning no extra pane sits above it.
 */
@Composable
private fun TransactionScreenContent(
    result: TransactionScreen,
    stack: NavBackStack<NavKey>,
    currentKey: NavKey,
    isDetailOpen: Boolean,
    isWideScreen: Boolean,
    scope: SharedTransitionScope?,
    onResult: (resultItem: ResultWithBazaarInfo) -> Unit,
    onBack: () -> Unit,
    onShow: (SingleTransactionRes: ResultWithBazaarInfo, TransactionShow, partyId: String) -> Unit,
    modifier: Modifier = Modifier,
    transactionListViewModel: TransactionListViewModel = koinViewModel(),
    onEdit: (ResultWithBazaarInfo) -> Unit = {},
) {
    // Same scope rules as the list pane: the top key is used in multi-pane layouts and shared
    // transitions are used only on narrow single-partition windows.
    val transactionScope = if (isDetailOpen) currentKey else null
    val sharedScope = if (isWideScreen.not() && isDetailOpen.not()) scope else null
    val animScope = if (isWideScreen.not() && isDetailOpen.not()) LocalNavAnimatedContentScope.current else null

    HomeListScreen(
        modifier = modifier,
        result = result.resultWithBazaar,
        onStatusResult = onResult,
        onTransactionShow = onShow,
        viewModel = transactionListViewModel,
        onBack = dropUnlessResumed {
            // Pops once, and only if the lifecycle is resumed, so the click is dropped in any
            // other lifecycle state. The onAdd line below runs the caller's onBack, which also
            // removes an extra pane and sets the list's screenIntent.
            stack.pop()
        },
        onAdd = dropUnlessResumed { onBack.invoke() },
        bShowBackButton = true,
        isDetailOpen = currentKey is TransactionScreen,
        transactionScope = transactionScope,
        scope = sharedScope,
        animScope = animScope,
        onEdit = onEdit,
    )
}

/**
 * The add-transaction extra pane; gameInfo is the result that the detail pane passed through
 * onResult.
 */
@Composable
private fun AddTransactionScreenContent(
    stack: NavBackStack<NavKey>,
    currentKey: NavKey,
    scope: SharedTransitionScope?,
    gameInfo: ResultWithBazaarInfo?,
    isWideScreen: Boolean,
    isDetailOpen: Boolean,
    modifier: Modifier = Modifier,
) {
    // isDetailOpen here is true only while the add form is the top key; the window-level flag only
    // decides the transition scopes.
    AddTransactionScreen(
        scope = if (isDetailOpen.not() && isWideScreen.not()) scope else null,
        animScope = if (isDetailOpen.not() && isWideScreen.not()) LocalNavAnimatedContentScope.current else null,
        bShowBackButton = true,
        gameInfo = gameInfo,
        isDetailOpen = currentKey is AddTransactionScreen,
        onBack = dropUnlessResumed {
            stack.pop()
        },
        modifier = modifier,
    )
}

/**
 * The jodi extra pane; it takes focus only while it is the top key and is always enabled.
 */
@Composable
private fun JodiTransactionScreenContent(
    stack: NavBackStack<NavKey>,
    currentKey: NavKey,
    isWideScreen: Boolean,
    isDetailOpen: Boolean,
    scope: SharedTransitionScope?,
    result: ResultWithBazaarInfo,
    modifier: Modifier = Modifier,
) {
    JodiTransactionScreen(
        sharedTransitionScope = if (isDetailOpen.not() && isWideScreen.not()) scope else null,
        animatedVisibilityScope = if (isDetailOpen.not() && isWideScreen.not()) LocalNavAnimatedContentScope.current else null,
        isEnabled = true,
        requestFocus = currentKey is JodiTransactionScreen,
        onClick = dropUnlessResumed {
            // Back pops the stack, guarded by dropUnlessResumed like the other panes.
            stack.pop()
        },
        modifier = modifier,
        info = result,
    )
}

/**
 * The transaction list extra pane; showAddButton follows isActive, so adding is offered only for
 * results whose status was 1 when the key was created, and back pops the stack.
 */
@Composable
private fun TransactionListScreenContent(
    stack: NavBackStack<NavKey>,
    currentKey: NavKey,
    screen: TransactionListScreen,
    modifier: Modifier = Modifier,
) {
    // The partyName key holds the party name passed by onShow; it titles the pane and gameName
    // names the game type.
    com.telbevel.valberel.ui.screens.home.extra.transactionlist.TransactionListScreen(
        showNavIcon = true,
        show = screen.transactionShow,
        requestFocus = currentKey is TransactionListScreen,
        title = screen.partyName,
        gameType = screen.gameName,
        showAddButton = screen.isActive,
        onBackClick = dropUnlessResumed { stack.pop() },
        modifier = modifier,
    )
}
