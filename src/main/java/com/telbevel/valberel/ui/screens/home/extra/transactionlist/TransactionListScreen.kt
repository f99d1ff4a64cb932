/*
 * Shows the transaction rows loaded for one TransactionShow, under a top bar whose action button
 * works with the same rows. TransactionListScreen connects the view model to the UI. It requests
 * the list by tId, turns delete-result and plan-expired effects into snackbars, and passes the
 * collected UI state down to TransactionListContent. The content chooses loading, list or error
 * output from state.transactionList, and delete taps travel back up as DeleteTransaction intents.
 * When the action button is tapped, the current state is read, the loaded rows are mapped to
 * TransactionShow values and they are handed to a launched feedback call, together with the title
 * and game type.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.composeunstyled.Thumb
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import org.koin.compose.viewmodel.koinViewModel
import org.jetbrains.compose.resources.stringResource
import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.CustomDataLoading
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsEffect
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsIntent
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsUiState
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import com.telbevel.valberel.util.extensions.snackbarPadding
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.deleted_fail
import valberel.composeapp.generated.resources.deleted_successfully
import valberel.composeapp.generated.resources.no_data_found_main
import valberel.composeapp.generated.resources.planExpiredMessage

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TransactionListScreen(
    showNavIcon: Boolean,
    onBackClick: () -> Unit,
    show: TransactionShow,
    title: String,
    gameType: String,
    showAddButton: Boolean,
    modifier: Modifier = Modifier,
    requestFocus: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    model: TransactionsViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause in the background; because state is a delegate, the click lambda below reads
    // the value current at tap time, not the one from composition.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Remembered so one host survives recompositions; the effect handler writes to it and the
    // Scaffold's SnackbarHost renders from it, so both must see the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition, so work launched from the action click is cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Strings are resolved here during composition because the effect handler and the click lambda
    // run outside a composable context, where stringResource cannot be called.
    val deletedSuccessfully = stringResource(Res.string.deleted_successfully)
    val deletedFail = stringResource(Res.string.deleted_fail)
    val planExpiredMessage = stringResource(Res.string.planExpiredMessage)
    val noDataFound = stringResource(Res.string.no_data_found_main)

    // Keyed on show, so the load runs on first composition and again only when a non-equal show
    // arrives; recompositions with the same show do not fetch again.
    LaunchedEffect(show) { model.onIntent(TransactionsIntent.GetList(show.tId)) }

    // Observe one-shot effects
    com.telbevel.valberel.util.compose.CollectEffect(model.effect, { effect ->
        when (effect) {
            is TransactionsEffect.ShowDeleteResult -> {
                // Any delete result ends in a snackbar: success true picks the success text, and
                // false picks the failure text.
                val msg = if (effect.success) deletedSuccessfully else deletedFail
                snackbarHostState.showCustomSnackbar(msg)
            }
            is TransactionsEffect.PlanExpired -> {
                snackbarHostState.showCustomSnackbar(planExpiredMessage)
            }
        }
    })

    // isEdit is true only when show.isEdit equals 1, and any other value gives false; a null
    // originalNumber becomes an empty string, so the subtitle would read as the game type followed
    // by a colon and nothing else.
    TransactionListContent(
        state = state,
        onIntent = model::onIntent,
        title = title,
        showNavIcon = showNavIcon,
        onBackClick = onBackClick,
        showAddButton = showAddButton,
        isEdit = show.isEdit == 1,
        requestFocus = requestFocus,
        snackbarHostState = snackbarHostState,
        sharedKey = show.tId,
        modifier = modifier,
        gameType = gameType,
        number = show.originalNumber.orEmpty(),
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onActionClick = {
            coroutineScope.collectTransactionShows(state, snackbarHostState, noDataFound, title, gameType)
        },
    )
}

/**
 * Draws entirely from the given state and reports actions only through onIntent and the callbacks,
 * so it holds no view model reference of its own.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TransactionListContent(
    state: TransactionsUiState,
    onIntent: (TransactionsIntent) -> Unit,
    title: String,
    showNavIcon: Boolean,
    onBackClick: () -> Unit,
    showAddButton: Boolean,
    isEdit: Boolean,
    requestFocus: Boolean,
    snackbarHostState: SnackbarHostState,
    sharedKey: String,
    modifier: Modifier = Modifier,
    gameType: String = "",
    number: String = "",
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    onActionClick: () -> Unit = {},
) {
    // Remembered so the same requester stays attached to the root modifier across recompositions;
    // RequestFocusOnDesktop uses it only when requestFocus is true.
    val focusRequester = remember { FocusRequester() }
    RequestFocusOnDesktop(focusRequester, enabled = requestFocus)

    // The shared-bounds modifier is added only when both scopes are non-null; if either is null,
    // the chain ends in a plain Modifier and the screen appears without a shared transition.
    val rootModifier = modifier
        .fillMaxSize()
        .focusRequester(focusRequester)
        .then(
            if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                with(sharedTransitionScope) {
                    // The key is "cardP_" plus the transaction id, and it must equal the key
                    // registered by the composable on the other side of the transition; without a
                    // match, no shared bounds animation runs.
                    Modifier.sharedBounds(
                        sharedContentState = rememberSharedContentState(key = "cardP_$sharedKey"),
                        animatedVisibilityScope = animatedVisibilityScope
                    )
                }
            } else Modifier
        )

    Scaffold(
        modifier = rootModifier,
        topBar = { TransactionListTopBar(title, gameType, number, showNavIcon, onBackClick, onActionClick) },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState, modifier = Modifier.snackbarPadding()) },
    ) { values ->
        state.transactionList.DisplayResult(
            {
                // Each branch receives the Scaffold inner padding, so its content is laid out
                // below the top bar; the error branch ignores its String and always shows the
                // no-data card.
                CustomDataLoading(values = values)
            },
            { list: List<TransactionSlave> ->
                TransactionSlaveList(
                    list = list.toPersistentList(),
                    showAddButton = showAddButton,
                    isEdit = isEdit,
                    values = values,
                    state = state,
                    onDelete = { onIntent(TransactionsIntent.DeleteTransaction(it)) },
                )
            },
            { _: String ->
                CustomErrorCard(Res.string.no_data_found_main, values = values)
            },
        )
    }
}


// ─── TransactionListTopBar ───────────────────────────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TransactionListTopBar(
    title: String,
    gameType: String,
    number: String,
    showNavIcon: Boolean,
    onNavClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Only the container color is overridden, to the theme surface, and the other top bar colors
    // stay at their defaults.
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface)
    TopAppBar(
        title = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = title,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Show the game type subtitle only for game types other than the general pana ones
                if (gameType.isNotBlank()
                    && gameType != GameType.GENERAL_PANA_MIX_AMOUNT.type
                    && gameType != GameType.GENERAL_PANA.type
                ) {
                    // The 2dp gap separates the bold title from the subtitle line.
                    Spacer(modifier = Modifier.height(2.dp))
                    // basicMarquee scrolls only when the text is wider than its space;
                    // Int.MAX_VALUE iterations keep it looping, starting after 1000 ms at 10dp per
                    // second, so a long number stays readable.
                    Text(
                        "$gameType: $number",
                        modifier = Modifier.basicMarquee(
                            iterations = Int.MAX_VALUE,
                            initialDelayMillis = 1000,
                            velocity = 10.dp,
                        ),
                        color = MaterialTheme.colorScheme.outline,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        },
        navigationIcon = {
            if (showNavIcon) {
                // The back button is fixed at 42dp and is composed only when showNavIcon is true,
                // so the bar otherwise has no navigation slot content.
                IconButton(
                    onClick = onNavClick,
                    modifier = Modifier.size(42.dp),
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            }
        },
        actions = {
            IconButton(onClick = onActionClick, content = ComposableSingletonsTransactionListScreen.pdfIcon)
        },
        colors = colors,
    )
}

/**
 * Renders the loaded rows as a lazy list with an overlaid scrollbar; each row gets the whole list
 * plus its index, and delete taps go out through onDelete.
 */
@Composable
private fun TransactionSlaveList(
    list: ImmutableList<TransactionSlave>,
    showAddButton: Boolean,
    isEdit: Boolean,
    values: PaddingValues,
    state: TransactionsUiState,
    onDelete: (TransactionSlave) -> Unit,
) {
    // One LazyListState drives both the list and the scrollbar, which keeps the thumb position in
    // step with the scroll.
    val listState = rememberLazyListState()
    val scrollbarState = rememberScrollbarState(listState)

    // Only the top, end and bottom Scaffold insets are applied, so the start inset is not added
    // here.
    Box(
        modifier = Modifier
            .animateContentSize()
            .fillMaxSize()
            .padding(
                top = values.calculateTopPadding(),
                end = values.calculateEndPadding(LocalLayoutDirection.current),
                bottom = values.calculateBottomPadding(),
            ),
    ) {
        // The semantics description "PartyTransactionList" gives the list a label that tests and
        // accessibility services can find; the 85dp bottom content padding lets the last row
        // scroll clear of the bottom edge.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize()
                .semantics { contentDescription = "PartyTransactionList" }
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = PaddingValues(bottom = 85.dp)
        ) {
            // tSlaveId is the item key, so rows keep their state when the list changes; LazyColumn
            // rejects duplicate keys, so ids must be unique within the list. isSelected receives
            // showAddButton and onItemClick receives the delete callback, as passed.
            itemsIndexed(list, key = { _, slave -> slave.tSlaveId }) { index, slave ->
                TransactionSlaveItemAdapter(
                    items = list,
                    uiState = state,
                    isSelected = showAddButton,
                    onItemClick = onDelete,
                    showDetails = isEdit
                ).invoke(this, index)
            }
        }

        // The scrollbar sits in the same Box as the list, aligned to the top end and 8dp wide, so
        // it overlays the list's right edge rather than taking layout space.
        UnstyledVerticalScrollbar(
            scrollbarState,
            Modifier
                .align(Alignment.TopEnd)
                .width(8.dp),
        ) {
            // A 4dp corner radius on an 8dp-wide thumb gives fully rounded ends.
            Thumb(Modifier.background(MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp)))
        }
    }
}

// Maps the loaded transaction slaves to shows and reports an empty result
private fun CoroutineScope.collectTransactionShows(
    state: TransactionsUiState,
    snackbarHostState: SnackbarHostState,
    noDataFound: String,
    pdfTitle: String,
    pdfFooter: String,
) {
    // Any state other than Success, such as loading or failure, yields an empty list, so tapping
    // the action before data arrives follows the empty-result path.
    val slaves = (state.transactionList as? RequestState.Success)?.data ?: emptyList()
    // Null betting place, amount and rate fall back to 0 and 0.0 so every TransactionShow gets
    // non-null values; the mapped shows are the rows of the PDF.
    val shows = slaves.map { slave ->
        TransactionShow(
            tId = slave.tSlaveId,
            partyID = slave.partyId,
            numbers = slave.number,
            lagai = slave.isLagai ?: 0,
            amount = slave.bettingAmount ?: 0.0,
            rate = slave.bettingRate ?: 0.0,
            tDate = slave.tSlaveDate,
            isDelete = slave.isDelete,
            deletedTime = slave.deleteTime,
        )
    }
    // launch hands the suspending feedback call to the remembered scope, so the click returns at
    // once and a pending snackbar is cancelled with the screen; the game type is passed as the
    // footer.
    launch {
        showTransactionListFeedback(shows, snackbarHostState, noDataFound, pdfTitle, pdfFooter)
    }
}
