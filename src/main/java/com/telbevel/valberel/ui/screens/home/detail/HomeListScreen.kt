/*
 * Shows one game's detail from a TransactionListViewModel: its transaction state and the list of
 * results, split across a transactions page and a check-graph page in a pager under a tab row.
 * When the result id changes, the screen sends a load intent and then a per-number totals intent.
 * Deletes, sort toggles and declaring also go back to the view model as intents. Key presses pass
 * through TransactionKeyHandler, which gets the loaded result list and a remembered selected index
 * so it can step between games. The declare sheet is shown by a flag and clears that flag only
 * after its hide coroutine ends.
 */
package com.telbevel.valberel.ui.screens.home.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.CustomBottomSheet
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.screens.home.detail.bottomsheet.DeclareTransactionBottomSheetContent
import com.telbevel.valberel.ui.screens.home.detail.pages.checkgraph.CheckGraphScreen
import com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist.TransactionList
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListContract
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Tab titles in page order. The pager's page count is this list's size; page 0 is the transaction
 * list and every other page falls to the check graph branch.
 */
private val detailTabs = listOf("Transactions", "Check Graph")

/**
 * One game (result): its transactions by party and its check graph, on two pages. While the game
 * is open (status 1) it can be declared; a declared game goes back with [onAdd]. Ctrl+Up/Down move
 * to the previous or next game of the list ([onEdit]), Ctrl+Enter opens the declare sheet.
 */
@Composable
fun HomeListScreen(
    result: ResultWithBazaarInfo,
    onStatusResult: (ResultWithBazaarInfo) -> Unit,
    onTransactionShow: (ResultWithBazaarInfo, TransactionShow, String) -> Unit,
    viewModel: TransactionListViewModel,
    onBack: () -> Unit,
    onAdd: () -> Unit,
    bShowBackButton: Boolean,
    isDetailOpen: Boolean,
    modifier: Modifier = Modifier,
    transactionScope: NavKey? = null,
    scope: SharedTransitionScope? = null,
    animScope: AnimatedVisibilityScope? = null,
    onEdit: (ResultWithBazaarInfo) -> Unit = {},
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val results by viewModel.resultList.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val pagerState = rememberPagerState(pageCount = { detailTabs.size })
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Shared by both the dismiss and the confirm path of the declare sheet, so either one can
    // animate the sheet closed before the flag drops.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Only this flag puts the declare sheet into composition. Both the sheet's callbacks and its
    // outside dismiss set it back to false.
    var showDeclareSheet by remember { mutableStateOf(false) }
    // Starts at -1, before any entry of the result list. Only the key handler moves it, through
    // onIndexChange.
    var selectedIndex by remember { mutableIntStateOf(-1) }
    // Status 1 marks an open game. Only then are the Declare button and the key handler's Enter
    // action offered.
    val isOpenGame = result.resultStatus == 1

    // Focus is requested only while the detail pane is open, so the key shortcuts work without a
    // click first.
    RequestFocusOnDesktop(requester = focusRequester, enabled = isDetailOpen)

    // Loads the game's transactions and its per-number totals of every party ("1").
    LaunchedEffect(result.resultID) {
        // Runs again only when resultID changes, so switching games reloads while recompositions
        // of the same game do not. The Result is rebuilt from the joined info, with
        // isGameCommission passed as isGameCommi.
        viewModel.onIntent(
            TransactionListContract.Intent.LoadData(
                result.resultID,
                Result(
                    resultID = result.resultID,
                    bazaarID = result.bazaarID,
                    resultStatus = result.resultStatus,
                    isGameCommi = result.isGameCommission,
                    gameDate = result.gameDate,
                    deviceID = result.deviceID,
                ),
            )
        )
        // Sent after LoadData inside the same effect, so the view model receives the two intents
        // in that order.
        viewModel.onIntent(TransactionListContract.Intent.CalculateGameVise("1", result.resultID, result))
    }

    // Reads state when clicked. The sheet opens only if the transaction list has loaded
    // successfully with at least one entry. While it is loading, after an error, or when it is
    // empty, a snackbar is shown instead.
    val openDeclare: () -> Unit = {
        val hasTransactions = (state.transactionList as? RequestState.Success)?.data?.isNotEmpty() == true
        if (hasTransactions) {
            showDeclareSheet = true
        } else {
            coroutineScope.launch { showNoTransactionsSnackbar(snackbarHostState) }
        }
    }

    // Rebuilt on every recomposition so it holds the latest result list and selected index. Until
    // the results load it gets an empty list. onEdit serves both as the edit action and as the
    // item-selected action.
    val keyHandler = TransactionKeyHandler(
        hasEnterAction = isOpenGame,
        onEnter = openDeclare,
        onEdit = onEdit,
        info = result,
        list = results.getSuccessDataOrNull()?.toImmutableList() ?: persistentListOf(),
        selectedIndex = selectedIndex,
        onIndexChange = { selectedIndex = it },
        onItemSelected = onEdit,
    )

    // The focus requester and focusable sit on the Scaffold itself, so once focus is requested the
    // key events reach onKeyEvent here.
    Scaffold(
        modifier = modifier
            .focusRequester(focusRequester)
            .onKeyEvent(keyHandler)
            .focusable(),
        topBar = {
            TopBarNav(
                title = result.bazaarName,
                onBackClick = onBack,
                showBack = bShowBackButton,
                actions = {
                    if (isOpenGame) {
                        // The same openDeclare as the Enter shortcut, so the button also refuses a
                        // game with no transactions.
                        TextButton(onClick = openDeclare) { Text("Declare") }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The selected tab follows the pager's current page, so a swipe moves the tab
            // highlight and a tab tap animates the pager.
            PrimaryTabRow(selectedTabIndex = pagerState.currentPage) {
                detailTabs.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(title) },
                    )
                }
            }
            // weight(1f) gives the pager all the height left under the tab row.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                when (page) {
                    // Tapping an item sends DeleteTransaction for it. The list also gets the view
                    // model's effect flow and the shared-transition scopes for its animations.
                    0 -> TransactionList(
                        info = result,
                        state = state,
                        onResultClick = onStatusResult,
                        onBazaarAction = onTransactionShow,
                        onItemClick = { show ->
                            viewModel.onIntent(TransactionListContract.Intent.DeleteTransaction(show))
                        },
                        effects = viewModel.effect,
                        navKey = transactionScope,
                        sharedTransitionScope = scope,
                        animatedVisibilityScope = animScope,
                    )

                    else -> CheckGraphScreen(
                        info = result,
                        state = state,
                        onHeaderToggle = { id, isProfit ->
                            viewModel.onIntent(TransactionListContract.Intent.ToggleSort(id, isProfit))
                        },
                        loadParties = { gameNumId, resultId -> viewModel.getPartyNumShowList(gameNumId, resultId) },
                    )
                }
            }
        }
    }

    if (showDeclareSheet) {
        // Both buttons clear focus, hide the keyboard and animate the sheet away before the flag
        // drops. invokeOnCompletion also runs if that coroutine is cancelled, so the flag is
        // cleared either way.
        CustomBottomSheet(
            onDismiss = { showDeclareSheet = false },
            sheetState = sheetState,
        ) {
            DeclareTransactionBottomSheetContent(
                info = result,
                onDismiss = {
                    coroutineScope.launch { dismissBtmSheetOne(focusManager, keyboardController, sheetState) }
                        .invokeOnCompletion { showDeclareSheet = false }
                },
                onConfirm = {
                    viewModel.onIntent(TransactionListContract.Intent.Declared)
                    coroutineScope.launch { dismissBtmSheetOne(focusManager, keyboardController, sheetState) }
                        .invokeOnCompletion {
                            showDeclareSheet = false
                            // Declared is sent before the hide starts, and onAdd runs only after
                            // the sheet is gone and the flag is false.
                            onAdd()
                        }
                },
                model = viewModel,
            )
        }
    }
}
