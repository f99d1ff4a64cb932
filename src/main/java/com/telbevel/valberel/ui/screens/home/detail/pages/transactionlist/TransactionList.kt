/*
 * Shows one result's transactions as a searchable list grouped by party, with snackbar feedback
 * and an add button. TransactionList turns one-shot effects into snackbar messages, then hands off
 * to TransactionListContent, which builds the Scaffold and renders the body only when the
 * transaction list is in its success state. TransactionListMain filters the groups by party name
 * against a saved query and passes them to TransactionLazyList. That list emits a header row and
 * then one row per transaction for each group, with a scrollbar drawn over it. A single
 * SnackbarHostState is created at the top and passed down, so effect messages and header-click
 * messages appear in the same host.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey

import com.composeunstyled.rememberScrollbarState
import com.composeunstyled.UnstyledVerticalScrollbar
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.ui.screens.home.HomeTransactionScreen
import com.telbevel.valberel.ui.components.AppIconButton as customIconButton
import com.telbevel.valberel.ui.components.SearchField
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListContract
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.extensions.navigationBarPadding
import com.telbevel.valberel.util.extensions.showCustomSnackbar

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.deleted_fail
import valberel.composeapp.generated.resources.deleted_successfully
import valberel.composeapp.generated.resources.no_data_found_main
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.ic_bookmark

/**
 * Public entry point. Messages are resolved here because stringResource is composable and cannot
 * be called inside the suspend collector.
 */
@Composable
fun TransactionList(
    info: ResultWithBazaarInfo,
    state: TransactionListContract.State,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onBazaarAction: (ResultWithBazaarInfo, TransactionShow, String) -> Unit,
    onItemClick: (TransactionShow) -> Unit,
    effects: Flow<TransactionListContract.Effect>,
    modifier: Modifier = Modifier,
    navKey: NavKey? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {
    // Remembered so the same host survives recomposition. It is shared with the Scaffold and with
    // the header click handler further down.
    val snackbarHostState = remember { SnackbarHostState() }
    // These three strings are keys of the collector's remember below, so a changed locale or
    // resource rebuilds the collector with fresh text.
    val deleteMessage = stringResource(Res.string.deleted_successfully)
    val deleteErrorMessage = stringResource(Res.string.deleted_fail)
    val planExpiredMessage = stringResource(Res.string.planExpiredMessage)

    // Create effect collector
    val effectCollector: suspend (TransactionListContract.Effect) -> Unit = remember(
        deleteMessage,
        deleteErrorMessage,
        planExpiredMessage
    ) {
        { effect ->
            when (effect) {
                is TransactionListContract.Effect.ShowDeleteResult -> {
                    // A ShowDeleteResult effect with success set to true shows deleteMessage; one
                    // with success set to false shows deleteErrorMessage.
                    val message = if (effect.success) deleteMessage else deleteErrorMessage
                    snackbarHostState.showCustomSnackbar(message)
                }
                is TransactionListContract.Effect.PlanExpired -> snackbarHostState.showCustomSnackbar(planExpiredMessage)
            }
        }
    }
    // The remembered collector is passed instead of a new lambda, so its identity only changes
    // when one of the three messages changes.
    com.telbevel.valberel.util.compose.CollectEffect(effects, effectCollector, true)

    TransactionListContent(
        info = info,
        state = state,
        onResultClick = onResultClick,
        onBazaarAction = onBazaarAction,
        onItemClick = onItemClick,
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        navKey = navKey,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope
    )
}

/**
 * Lays out the Scaffold and chooses what to draw from the state's transactionList. In the loading
 * case and in the trailing case passed to DisplayResult, the lambdas are empty, so the body stays
 * blank.
 */
@Composable
private fun TransactionListContent(
    info: ResultWithBazaarInfo,
    state: TransactionListContract.State,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onBazaarAction: (ResultWithBazaarInfo, TransactionShow, String) -> Unit,
    onItemClick: (TransactionShow) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    navKey: NavKey? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {
    // The FAB is shown only when resultStatus equals exactly 1. Any other value keeps it hidden
    // through AnimatedVisibility.
    val isDeclaring = info.resultStatus == 1

    // contentWindowInsets is set to zero, so the inner padding adds no system-bar insets. The
    // snackbar host and the FAB apply navigationBarPadding themselves instead.
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.navigationBarPadding()
            )
        },
        floatingActionButton = {
            TransactionFab(
                visible = isDeclaring,
                partyID = info.resultID,
                onClick = { onResultClick(info) },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { values ->
        state.transactionList.DisplayResult(
            onLoading = { },
            onSuccess = { list ->
                TransactionListMain(
                    list = list.toPersistentList(),
                    info = info,
                    navKey = navKey,
                    onBazaarAction = onBazaarAction,
                    onItemClick = onItemClick,
                    state = state,
                    values = values,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                    snackbarHostState = snackbarHostState
                )
            },
            { }
        )
    }
}

/**
 * Holds the search query and filters whole groups by partyName. Transactions inside a matching
 * group are not filtered.
 */
@Composable
private fun TransactionListMain(
    list: ImmutableList<TransactionListShow>,
    info: ResultWithBazaarInfo,
    navKey: NavKey?,
    onBazaarAction: (ResultWithBazaarInfo, TransactionShow, String) -> Unit,
    onItemClick: (TransactionShow) -> Unit,
    state: TransactionListContract.State,
    values: PaddingValues,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    snackbarHostState: SnackbarHostState
) {
    // rememberSaveable keeps the query across configuration changes. The empty start value means
    // no filtering.
    var searchQuery by rememberSaveable { mutableStateOf("") }

    // The remember is keyed on the query and the list, so a new list or a new query rebuilds the
    // derived value. For example, the query "ab" against groups "Abc" and "Xyz" keeps only "Abc".
    val visibleTransactionList: PersistentList<TransactionListShow> by remember(searchQuery, list) {
        derivedStateOf {
            if (searchQuery.isNotEmpty()) {
                // The match is a case-insensitive substring test, so "ABC" and "abc" both match
                // "xAbCx".
                list.filter { it.partyName.contains(searchQuery, ignoreCase = true) }
                    .toPersistentList()
            } else {
                // An empty query shows every group in its original order.
                list.toPersistentList()
            }
        }
    }

    // The Scaffold's inner padding is applied here, around both the search field and the list.
    Column(modifier = Modifier.fillMaxSize().padding(values)) {
        // The error flag turns on only when a non-empty query matches no group. An empty list with
        // an empty query is not flagged.
        SearchField(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            onClear = { searchQuery = "" },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            isError = visibleTransactionList.isEmpty() && searchQuery.isNotEmpty()
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Receives the already-filtered groups, so the lazy list never sees the query.
        TransactionLazyList(
            visibleTransactionList, info, navKey, onBazaarAction, onItemClick,
            state, sharedTransitionScope, animatedVisibilityScope,
            snackbarHostState
        )
    }
}

/**
 * Flattens the groups into one LazyColumn, with a header followed by its transactions, and
 * overlays a scrollbar.
 */
@Composable
private fun TransactionLazyList(
    list: ImmutableList<TransactionListShow>,
    info: ResultWithBazaarInfo,
    navKey: NavKey?,
    onBazaarAction: (ResultWithBazaarInfo, TransactionShow, String) -> Unit,
    onItemClick: (TransactionShow) -> Unit,
    state: TransactionListContract.State,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    snackbarHostState: SnackbarHostState
) {
    val scrollState = rememberLazyListState()
    // The scrollbar state is built from the same LazyListState, so the thumb follows the list's
    // actual scroll position.
    val scrollbarState = rememberScrollbarState(scrollState)

    // Header clicks run the suspend transactionListAction, so they need a coroutine scope tied to
    // this composition.
    val scope = rememberCoroutineScope()
    // Resolved during composition because the launched coroutine cannot call stringResource.
    val noFoundText = stringResource(Res.string.no_data_found_main)
    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom content padding of 85dp leaves empty space after the last row. The testTag
        // gives UI tests a handle on this list.
        LazyColumn(
            modifier = Modifier.fillMaxSize().semantics { testTag = "TransactionList" },
            state = scrollState,
            contentPadding = PaddingValues(top = 8.dp, bottom = 85.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header keys are partyID values and row keys are tId values. All of them share one
            // key space in the LazyColumn, so a repeated partyID, a repeated tId, or a tId equal
            // to a partyID breaks the list, because lazy lists reject duplicate keys.
            list.forEach { item ->
                item(
                    key = item.partyID,
                    contentType = "TransactionHeader_${item.partyID}"
                ) {
                    // animateItem animates the header when its position changes, for example when
                    // a search removes groups above it. Every click launches its own coroutine.
                    TransactionHeader(
                        partyName = item.partyName,
                        partyID = item.partyID,
                        onClick = {
                            scope.launch { transactionListAction(item, snackbarHostState, noFoundText) }
                        },
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                        modifier = Modifier.animateItem()
                    )
                }

                // Captured per group, so the key and contentType lambdas below index into this
                // group's transactions only.
                val arrTransaction = item.arrTransactionShow

                // The contentType strings include the id, so every row has its own content type.
                // Rows can therefore only reuse composition from a row with the same tId.
                items(
                    count = arrTransaction.size,
                    key = { arrTransaction[it].tId },
                    contentType = { "TransactionListItem_${arrTransaction[it].tId}" }) { index ->
                    TransactionListItem(
                        index = index,
                        items = arrTransaction,
                        navKey = navKey ?: HomeTransactionScreen,
                        state = state,
                        onItemClick = onItemClick,
                        onBazaarAction = onBazaarAction,
                        resultWithBazaarInfo = info,
                        transactionListShow = item,
                        isCompact = false,
                    )
                }
            }
        }
        // Drawn after the LazyColumn inside the Box, so it sits on top of the list at the top-end
        // edge, 8dp wide.
        UnstyledVerticalScrollbar(
            scrollbarState,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(8.dp)
        ) {
            // The thumb is a gray box filling the space the scrollbar gives it.
            Box(modifier = Modifier.fillMaxSize().background(Color.Gray))
        }
    }
}

/**
 * One party's header row, with the name filling the remaining width and a trailing icon button
 * that fires onClick.
 */
@Composable
private fun TransactionHeader(
    partyName: String,
    partyID: String,
    onClick: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainer).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Party name with shared element
        if (sharedTransitionScope != null && animatedVisibilityScope != null) {
            // The shared element is used only when both scopes are non-null. Its key is
            // "party_name_" plus partyID, so it pairs with an element using the same key.
            // skipToLookaheadSize lays the text out at its target size while the transition runs.
            with(sharedTransitionScope) {
                CustomBodyText(
                    text = partyName,
                    modifier = Modifier
                        .sharedElement(
                            rememberSharedContentState(key = "party_name_$partyID"),
                            animatedVisibilityScope
                        )
                        .skipToLookaheadSize()
                        .weight(1f)
                        .padding(start = 12.dp)
                )
            }
        } else {
            // Without transition scopes, the same text and layout are used with no shared-element
            // animation.
            CustomBodyText(
                text = partyName,
                modifier = Modifier.weight(1f).padding(start = 12.dp)
            )
        }
        Spacer(modifier = Modifier.width(6.dp))

        // navigationBarPadding is applied to the button itself, inside its end padding.
        customIconButton(
            onClick = onClick,
            modifier = Modifier.padding(end = 4.dp).navigationBarPadding()
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_bookmark),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.width(6.dp))
    }
}

/**
 * The add button. Its visibility is driven by the caller, and a shared-bounds transition is added
 * when both scopes exist.
 */
@Composable
private fun TransactionFab(
    visible: Boolean,
    partyID: String,
    onClick: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Changes to visible animate the button in or out rather than removing it instantly.
    AnimatedVisibility(visible = visible) {
        // Applied before any shared-bounds modifier, so the inset padding stays in place during
        // the transition.
        val baseModifier = Modifier.navigationBarPadding()

        // Apply shared element for FAB transition only if scopes are provided
        val modifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
            with(sharedTransitionScope) {
                // The key is "addCard_" plus the result's ID. RemeasureToBounds remeasures the
                // button at the animated bounds on each frame instead of scaling it.
                Modifier.sharedBounds(
                    sharedContentState = rememberSharedContentState(key = "addCard_$partyID"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    resizeMode = SharedTransitionScope.ResizeMode.RemeasureToBounds
                )
            }
        } else {
            // A plain Modifier, so then() below adds nothing when the scopes are missing.
            Modifier
        }

        // onClick forwards the whole result info through onResultClick in TransactionListContent.
        FloatingActionButton(
            onClick = onClick,
            modifier = baseModifier.then(modifier),
            content = {
                Icon(
                    painter = painterResource(Res.drawable.add),
                    contentDescription = null
                )
            }
        )
    }
}
