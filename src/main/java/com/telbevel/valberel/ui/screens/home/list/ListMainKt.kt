/*
 * Builds the home list screen: a two-page pager (main results and history) under a tab row, with a
 * snackbar host and keyboard navigation over the result cards. ListMain gathers view-model state
 * and focus state and attaches a key handler, ListMainEffectsHandler turns view-model effects into
 * snackbars and navigation, and ListMainUI lays out the scaffold. HomeListTabAndPager routes each
 * page to its content composable with that page's own query, period and date range. Both the key
 * handler and the effects handler read and change the same NavBackStack and PagerState, so back
 * navigation and page changes come from either path.
 */
package com.telbevel.valberel.ui.screens.home.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.ui.components.AppMessage
import com.telbevel.valberel.ui.components.CustomTabRow
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.screens.home.AddTransactionScreen
import com.telbevel.valberel.ui.screens.home.HomeBottomSheetController
import com.telbevel.valberel.ui.screens.home.HomeTransactionScreen
import com.telbevel.valberel.ui.screens.home.JodiTransactionScreen
import com.telbevel.valberel.ui.screens.home.TransactionListScreen
import com.telbevel.valberel.ui.screens.home.TransactionScreen
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.HomeList
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListEffect
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListIntent
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListUiState
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListViewModel
import com.telbevel.valberel.ui.screens.home.list.screen.homelisthistory.HomeListHistoryScreen
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListContract
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import com.telbevel.valberel.util.extensions.snackbarHostModifier
import com.telbevel.valberel.util.helper.LocalFallbackText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.added_fail
import valberel.composeapp.generated.resources.added_successfully
import valberel.composeapp.generated.resources.deleted_fail
import valberel.composeapp.generated.resources.expiry_date
import valberel.composeapp.generated.resources.ic_recall
import valberel.composeapp.generated.resources.deleted_successfully
import valberel.composeapp.generated.resources.playlistAddCheckCircle
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.recallDataSuccessfully
import valberel.composeapp.generated.resources.updatedFail
import valberel.composeapp.generated.resources.updatedSuccessfully
import kotlin.time.Duration.Companion.milliseconds

/**
 * Entry point that owns the pager, snackbar and focus state and passes them down; a nonzero
 * screenIntent selects a page at start, and key is the detail entry currently shown beside the
 * list, if any.
 */
@Composable
fun ListMain(
    stack: NavBackStack<NavKey>,
    screenIntent: Int,
    model: HomeListViewModel,
    bazaarModel: BazaarListViewModel,
    isPlanActive: Boolean,
    onMatchDeclared: () -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    controller: HomeBottomSheetController,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {
    // Two drawables, one per tab; its size also fixes the pager's page count at 2, and the pager
    // uses each drawable's hash as its page key.
    val tabs = persistentListOf(
        Res.drawable.ic_recall,
        Res.drawable.playlistAddCheckCircle
    )
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val snackbarHostState = remember { SnackbarHostState() }

    val searchFocusRequester = remember { FocusRequester() }
    // True while the scaffold reports focus; it is one of the two conditions that let the arrow
    // keys act on the cards.
    val searchFocus = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val uiState by model.uiState.collectAsStateWithLifecycle()
    val mainSelectedTimePeriod by model.mainSelectedTimePeriod.collectAsStateWithLifecycle()
    val historySelectedTimePeriod by model.historySelectedTimePeriod.collectAsStateWithLifecycle()
    // Remembered once so the lambda passed down keeps one reference across recompositions; it
    // forwards every intent to the first model this composable received.
    val onIntent = remember { { intent: HomeListIntent -> model.onIntent(intent) } }
    val resultData = uiState.resultData
    // Cards the keyboard moves over: the Success payload of resultData, or an empty list while it
    // is loading or has failed, so the key handler then returns false. It is rebuilt whenever
    // resultData changes.
    val columnContent = remember(resultData) {
        derivedStateOf {
            val currentData = uiState.resultData
            val data = if (currentData is RequestState.Success) currentData.data else emptyList()
            data
        }
    }
    // Index of the card picked with the keyboard; -1 means none yet, so Enter does nothing until
    // an arrow key has been pressed.
    val lastFocusedCard = remember { mutableIntStateOf(-1) }

    // Non-null only when key is one of the four transaction detail entries; the key handler then
    // ignores all keys.
    val selectedResultId = when (key) {
        is TransactionScreen -> key.resultWithBazaar.resultID
        is AddTransactionScreen -> key.resultWithBazaar.resultID
        is JodiTransactionScreen -> key.resultWithBazaar.resultID
        is TransactionListScreen -> key.resultWithBazaar.resultID
        else -> null
    }

    // Keyboard navigation is live when the home transaction screen is on top of the stack or the
    // scaffold has focus. Recreated whenever the stack, the focus flag or the current page
    // changes.
    val isHomeVisible = remember(stack, searchFocus.value, pagerState.currentPage) {
        derivedStateOf {
            (stack.lastOrNull() is HomeTransactionScreen) || searchFocus.value;
        }
    }

    // Returns true only for keys it acts on, so any other key still reaches other handlers. The
    // when block's Boolean is the lambda's result, and any exception turns into false.
    val keyNavModifier = Modifier.onKeyEvent { keyEvent ->
        try {
            val cardCount = columnContent.value.size
            // Guards run in order: detail open, list hidden, no cards, then any event other than
            // KeyDown (key-up events are not handled).
            if (selectedResultId != null) return@onKeyEvent false
            if (!isHomeVisible.value) return@onKeyEvent false
            if (cardCount == 0) return@onKeyEvent false
            if (keyEvent.type != KeyEventType.KeyDown) return@onKeyEvent false

            var handled = false

            when (keyEvent.key) {
                // Moves down and wraps to the top. With 3 cards: -1 becomes 0, 1 becomes 2, and 2
                // becomes 0.
                Key.DirectionDown -> {
                    lastFocusedCard.intValue = if (lastFocusedCard.intValue < cardCount - 1) {
                        handled = true
                        lastFocusedCard.intValue + 1
                    } else {
                        handled = true
                        0
                    }
                    handled
                }

                // Moves up and wraps to the bottom. With 3 cards: 1 becomes 0, and both 0 and -1
                // become 2, so Up as the first key picks the last card.
                Key.DirectionUp -> {
                    lastFocusedCard.intValue = if (lastFocusedCard.intValue > 0) {
                        handled = true
                        lastFocusedCard.intValue - 1
                    } else {
                        handled = true
                        cardCount - 1
                    }
                    handled
                }

                // Opens the picked card only when its index is inside the current list. If the
                // list shrinks below the stored index, the key does nothing until an arrow key
                // brings the index back in range.
                Key.Enter, Key.DirectionRight -> {
                    if (lastFocusedCard.intValue in 0 until cardCount) {
                        onResultClick(columnContent.value[lastFocusedCard.intValue])
                        handled = true
                    }
                    handled
                }

                // Goes back one entry, but never pops the last one, so the stack always keeps its
                // root.
                Key.DirectionLeft -> {
                    if (stack.size > 1) {
                        stack.removeLastOrNull()
                        handled = true
                    }
                    handled
                }

                else -> false
            }
        } catch (e: Exception) { false }
    }

    // Focus the tab row on desktop after a short delay
    RequestFocusOnDesktop(
        requester = searchFocusRequester,
        initialDelay = 180L,
        enabled = isPlanActive
    )

    // Sets up the effect collectors; it draws nothing.
    ListMainEffectsHandler(screenIntent, pagerState, snackbarHostState, onMatchDeclared, stack, model, bazaarModel)

    // The key handler is chained after the caller's modifier, so it sees key events from within
    // the whole scaffold.
    ListMainUI(
        uiState = uiState, key = key, pagerState = pagerState, onIntent = onIntent,
        model = model, snackbarHostState = snackbarHostState, searchFocusRequester = searchFocusRequester,
        onResultClick = onResultClick,
        tabs = tabs, sharedTransitionScope = sharedTransitionScope, animatedVisibilityScope = animatedVisibilityScope,
        controller = controller, onSearchFocusChange = { searchFocus.value = it },
        modifier = modifier.then(keyNavModifier), coroutineScope = coroutineScope,
        mainSelectedTimePeriod = mainSelectedTimePeriod,
        historySelectedTimePeriod = historySelectedTimePeriod
    )
}

/**
 * Turns one-time events into snackbars and navigation. Its only inputs are the screenIntent start
 * value and the effect streams of the two view models.
 */
@Composable
private fun ListMainEffectsHandler(
    screenIntent: Int,
    pagerState: PagerState,
    snackbarHostState: SnackbarHostState,
    onMatchDeclared: () -> Unit,
    stack: NavBackStack<NavKey>,
    model: HomeListViewModel,
    bazaarModel: BazaarListViewModel
) {
    // Text is resolved here, during composition, because the effect callbacks below are not
    // composable and cannot call stringResource.
    val deletedSuccess = stringResource(Res.string.deleted_successfully)
    val deletedFail = stringResource(Res.string.deleted_fail)
    val recallSuccess = stringResource(Res.string.recallDataSuccessfully)
    val updatedSuccess = stringResource(Res.string.updatedFail)
    val updatedSuccessfullyText = stringResource(Res.string.updatedSuccessfully)
    val updatedFailText = stringResource(Res.string.updatedFail)
    val addedSuccessText = stringResource(Res.string.added_successfully)
    val addedFailText = stringResource(Res.string.added_fail)
    val planExpiredText = stringResource(Res.string.planExpiredMessage)

    // Lets the effect below call the newest onMatchDeclared without restarting when the caller
    // passes a new lambda.
    val currentOnMatchDeclared = rememberUpdatedState(onMatchDeclared)

    // Runs again only when screenIntent changes; 0 means no request. Any other value is used as
    // the page index, so 1 opens history, then after 100 ms the callback runs and the snackbar
    // appears.
    LaunchedEffect(screenIntent) {
        if (screenIntent != 0) {
            pagerState.animateScrollToPage(screenIntent)
            delay(100.milliseconds)
            currentOnMatchDeclared.value()
            snackbarHostState.showCustomSnackbar("Match Declared Successfully")
        }
    }

    // Each effect from the list view model maps to one snackbar text or one navigation step; a
    // success flag picks between two texts.
    CollectEffect(model.effect, { effect ->
        when (effect) {
            is HomeListEffect.RecallNavigate -> {
                // Pops the top entry unless it is already the home transaction screen, then shows
                // the first page. last() needs a non-empty stack.
                if (stack.last() != HomeTransactionScreen) stack.removeLastOrNull()
                pagerState.animateScrollToPage(0)
            }
            is HomeListEffect.ShowRecallMessage -> snackbarHostState.showCustomSnackbar(if (effect.success) recallSuccess else updatedSuccess)
            is HomeListEffect.ShowAddResult -> snackbarHostState.showCustomSnackbar(if (effect.success) addedSuccessText else addedFailText)
            is HomeListEffect.ShowUpdateResult -> snackbarHostState.showCustomSnackbar(if (effect.success) updatedSuccessfullyText else updatedFailText)
            is HomeListEffect.ShowDeleteResult -> snackbarHostState.showCustomSnackbar(if (effect.success) deletedSuccess else deletedFail)
            is HomeListEffect.PlanExpired -> snackbarHostState.showCustomSnackbar(planExpiredText)
            is HomeListEffect.ShowMsg -> snackbarHostState.showCustomSnackbar(effect.msg)
        }
    })

    // From the bazaar view model only the add result and plan-expired effects are shown; others
    // are ignored. A result above 0 counts as added, while 0 or a negative value shows the failure
    // text.
    CollectEffect(bazaarModel.effect, { effect ->
        when (effect) {
            is BazaarListContract.Effect.AddResult -> snackbarHostState.showCustomSnackbar(if (effect.result > 0L) addedSuccessText else addedFailText)
            is BazaarListContract.Effect.PlanExpired -> snackbarHostState.showCustomSnackbar(planExpiredText)
            else -> {}
        }
    })
}

/**
 * Lays out the scaffold: snackbar host, an optional message bar and the tab/pager column filling
 * the body.
 */
@Composable
private fun ListMainUI(
    pagerState: PagerState,
    snackbarHostState: SnackbarHostState,
    searchFocusRequester: FocusRequester,
    uiState: HomeListUiState,
    onIntent: (HomeListIntent) -> Unit,
    key: NavKey?,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    model: HomeListViewModel,
    tabs: PersistentList<DrawableResource>,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    controller: HomeBottomSheetController,
    onSearchFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    mainSelectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    historySelectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH
) {
    // Non-empty text from the fallback composition local is shown in the bottom bar; empty text
    // shows nothing there.
    val msg: String = LocalFallbackText.current
    // The focus callback sends the scaffold's isFocused state back to ListMain, where it gates the
    // keyboard navigation.
    Scaffold(
        modifier = modifier
            .onFocusChanged { onSearchFocusChange(it.isFocused) },
        topBar = {},
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.snackbarHostModifier(),
            )
        },
        bottomBar = {
            if (msg.isNotEmpty()) {
                AppMessage(msg)
            }
        },
    ) { values ->

        Column(
            modifier = Modifier
                .padding(top = values.calculateTopPadding(), bottom = values.calculateBottomPadding())
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Weight 1 makes the pager take the column's remaining height below the tab row and
            // spacer.
            HomeListTabAndPager(
                pagerState, tabs, coroutineScope, snackbarHostState, searchFocusRequester, uiState, onIntent, key,
                onResultClick, model, sharedTransitionScope, animatedVisibilityScope, controller,
                Modifier.weight(1f).align(Alignment.CenterHorizontally),
                mainSelectedTimePeriod, historySelectedTimePeriod
            )

        }


    }
}

/**
 * Draws the tab row and the pager side by side in one state: tapping a tab animates the pager, and
 * the tab row gets the same PagerState so it can follow swipes.
 */
@Composable
private fun HomeListTabAndPager(
    pagerState: PagerState,
    tabs: PersistentList<DrawableResource>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    searchFocusRequester: FocusRequester,
    uiState: HomeListUiState,
    onIntent: (HomeListIntent) -> Unit,
    key: NavKey?,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    model: HomeListViewModel,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    controller: HomeBottomSheetController,
    modifier: Modifier = Modifier,
    mainSelectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    historySelectedTimePeriod: TimePeriod = TimePeriod.THIS_MONTH
) {
    // This row carries the focus requester that RequestFocusOnDesktop targets, so on desktop it
    // gets initial focus when the plan is active.
    CustomTabRow(
        modifier = Modifier.focusRequester(searchFocusRequester)
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(15))
            .semantics { testTag = "CustomTabRow" },
        onTabSelected = { index ->
            coroutineScope.launch { pagerState.animateScrollToPage(index) }
        },
        tabs = tabs,
        pagerState = pagerState, // Pass the pagerState to the CustomTabRow
    )
    // Resolved in composition so the suspend helpers launched from the share callbacks can use the
    // text.
    val tempResult: String = stringResource(Res.string.expiry_date)
    Spacer(modifier = Modifier.height(10.dp))
    // Page keys come from each tab's drawable hash, so a page keeps its state as long as the
    // drawable at that index does not change.
    HorizontalPager(
        modifier = modifier,
        state = pagerState,
        key = { index -> tabs[index].hashCode() },
    ) { page ->
        when (page) {
            // Main page: gets the main filtered list plus the main-prefixed search query and
            // custom dates, separate from the history page's values.
            0 -> {
                HomeListPageContent(
                    resultData = uiState.resultData,
                    list = uiState.filteredMainResults,
                    deviceNamesMap = uiState.deviceNames.toImmutableMap(),
                    key = key,
                    onIntent = onIntent,
                    onResultClick = onResultClick,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                    onSyncClick = { info ->
                        coroutineScope.launch { showResultOne(model, info, snackbarHostState, tempResult) }
                    },
                    controller = controller,
                    timePeriod = mainSelectedTimePeriod,
                    selectedSearch = uiState.mainSearchQuery,
                    customStartDate = uiState.mainCustomStartDate,
                    customEndDate = uiState.mainCustomEndDate
                )

            }

            // History page: gets the history request state and the history filter fields; unlike
            // the main page it gets no bottom sheet controller.
            1 -> {
                HistoryPageContent(
                    resultData = uiState.resultDataHistory,
                    list = uiState.filteredHistoryResults,
                    deviceNamesMap = uiState.deviceNames.toImmutableMap(),
                    key = key,
                    onIntent = onIntent,
                    onResultClick = onResultClick,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                    onSyncClick = { info ->
                        coroutineScope.launch { showResultTwo(model, info, snackbarHostState, tempResult) }
                    },
                    timePeriod = historySelectedTimePeriod,
                    selectedSearch = uiState.searchQuery,
                    customStartDate = uiState.customStartDate,
                    customEndDate = uiState.customEndDate
                )
            }
        }
    }
}

/**
 * Maps the main page's fields onto HomeList's parameter names; onSyncClick becomes onShareClick.
 */
@Composable
private fun HomeListPageContent(
    resultData: RequestState<List<ResultWithBazaarInfo>>,
    list: ImmutableList<ResultWithBazaarInfo>,
    deviceNamesMap: ImmutableMap<String, String>,
    key: NavKey?,
    onIntent: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onSyncClick: (ResultWithBazaarInfo) -> Unit,
    controller: HomeBottomSheetController,
    timePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    selectedSearch: String = "",
    customStartDate: LocalDate? = null,
    customEndDate: LocalDate? = null,
) {
    // Passes the full request state and the filtered list together, so HomeList gets both the load
    // status and the items to show.
    HomeList(
        state = resultData,
        deviceNames = deviceNamesMap,
        onIntent = onIntent,
        onResultClick = onResultClick,
        controller = controller,
        key = key,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onShareClick = onSyncClick,
        list = list,
        period = timePeriod,
        query = selectedSearch,
        startDate = customStartDate,
        endDate = customEndDate,
    )
}

/**
 * Maps the history page's fields onto HomeListHistoryScreen's parameters; the intent callback is
 * passed as its update handler.
 */
@Composable
private fun HistoryPageContent(
    resultData: RequestState<List<ResultWithBazaarInfo>>,
    list: ImmutableList<ResultWithBazaarInfo>,
    deviceNamesMap: ImmutableMap<String, String>,
    key: NavKey?,
    onIntent: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onSyncClick: (ResultWithBazaarInfo) -> Unit,
    timePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    selectedSearch: String = "",
    customStartDate: LocalDate? = null,
    customEndDate: LocalDate? = null,
) {
    // Gets the same share callback shape as the main page, but the history variant of the helper
    // is bound to it in HomeListTabAndPager.
    HomeListHistoryScreen(
        resultData = resultData,
        list = list,
        deviceNamesMap = deviceNamesMap,
        onUpdateClick = onIntent,
        onResultClick = onResultClick,
        navKey = key,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onSyncClick = onSyncClick,
        timePeriod = timePeriod,
        selectedSearch = selectedSearch,
        customStartDate = customStartDate,
        customEndDate = customEndDate,
    )
}
