/*
 * Shows deleted game results in two pager tabs, each backed by its own view model, where the user
 * can filter by time period or search text and recall an item after confirming. DeletedGame
 * forwards to DeletedGameContent, which sets up the scaffold, optional shared transitions, the tab
 * row and the pager. Page 0 renders DeletedMainListSection and page 1 renders
 * DeletedHistoryListSection. Each section collects its view model's state and one-shot effects,
 * turns effects into messages on one shared snackbar host, and hands state plus onIntent to
 * DeletedListContent. User actions go back only as DeletedGameContract.Intent values, and the UI
 * itself holds only menu, picker and dialog visibility.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.composeunstyled.Thumb
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.ui.components.ConfirmationDialogRecompose
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.CustomDropDownWithSearchHost
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.CustomTabRow
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.components.WheelDateRangePicker
import com.telbevel.valberel.ui.components.AppIconButton as customIconButton
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedGameContract
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedHistoryGameViewModel
import com.telbevel.valberel.ui.screens.setting.detail.deletedgame.viewmodel.DeletedMainGameViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.date.toDateStringOrEmpty
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import com.telbevel.valberel.util.extensions.navigationBarPadding
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlin.time.Clock
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.checkCircle
import valberel.composeapp.generated.resources.data_recall_fail_please_try_again
import valberel.composeapp.generated.resources.deleted_game
import valberel.composeapp.generated.resources.homeFilled
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.playlistAddCheckCircle
import valberel.composeapp.generated.resources.recallDataSuccessfully
import valberel.composeapp.generated.resources.unchecked

/**
 * Public entry point that passes every argument unchanged to the private content composable.
 */
@Composable
fun DeletedGame(
    showBack: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    requestFocus: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    DeletedGameContent(showBack, onBack, modifier, requestFocus, sharedTransitionScope, animatedVisibilityScope)
}

@Composable
private fun DeletedGameContent(
    showBack: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    requestFocus: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // Tab clicks are plain callbacks, not suspend contexts, so this scope is what launches the
    // pager's scroll animation.
    val scope = rememberCoroutineScope()
    // The page count comes from the tab icon list, which has two entries, so tabs and pages stay
    // in step. The pager below only handles pages 0 and 1, so a third icon would give an empty
    // page.
    val pageCount = drawableResources.size
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // Attached to the tab row so that, when requestFocus is true, RequestFocusOnDesktop gives the
    // tab row focus.
    val firstTabFocusRequester = remember { FocusRequester() }
    RequestFocusOnDesktop(
        requester = firstTabFocusRequester,
        enabled = requestFocus
    )
    val title = stringResource(Res.string.deleted_game)
    val snackbarHostState = remember { SnackbarHostState() }

    // Shared transitions are applied only when both scopes are provided
    val sharedModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        with(sharedTransitionScope) {
            Modifier.sharedBounds(
                rememberSharedContentState("setting_card_$title"),
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    } else {
        Modifier
    }

    Scaffold(
        modifier = modifier.then(sharedModifier),
        topBar = {
            val topBarModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                with(sharedTransitionScope) {
                    Modifier
                        .sharedElement(
                            rememberSharedContentState("setting_$title"),
                            animatedVisibilityScope = animatedVisibilityScope
                        )
                        .skipToLookaheadSize()
                }
            } else {
                Modifier
            }
            TopBarNav(
                title = title,
                onBackClick = onBack,
                showBack = showBack,
                modifier = topBarModifier
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.navigationBarPadding()
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
                .padding(bottom = paddingSmall)
        ) {
            CustomTabRow(
                modifier = Modifier
                    .padding(horizontal = paddingLarge)
                    .fillMaxWidth()
                    .focusRequester(firstTabFocusRequester),
                onTabSelected = { scrollToPage(scope, pagerState, it) },
                tabIcons = drawableResources,
                pagerState = pagerState
            )

            Spacer(modifier = Modifier.height(10.dp))
            // weight(1f) gives the pager all the height left after the tab row and the 10dp
            // spacer.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) { page ->
                when (page) {
                    // Each page obtains its own view model through the koinViewModel default,
                    // while both pages post to the same snackbar host.
                    0 -> DeletedMainListSection(snackbarHostState)
                    1 -> DeletedHistoryListSection(snackbarHostState)
                }
            }
        }
    }
}

@Composable
private fun DeletedMainListSection(
    snackbarHostState: SnackbarHostState,
    model: DeletedMainGameViewModel = koinViewModel()
) {
    val state by model.state.collectAsStateWithLifecycle()
    // The strings are resolved here, during composition, because the effect handler runs as a
    // coroutine where the composable stringResource cannot be called.
    val recalled = stringResource(Res.string.recallDataSuccessfully)
    val recalledError = stringResource(Res.string.data_recall_fail_please_try_again)
    val planExpired = stringResource(Res.string.planExpiredMessage)
    // The success flag of a recall effect chooses between the success message and the retry
    // message.
    CollectEffect(model.effect, { effect ->
        when (effect) {
            is DeletedGameContract.Effect.ShowRecallMessage -> snackbarHostState.showCustomSnackbar(
                if (effect.success) recalled else recalledError
            )

            is DeletedGameContract.Effect.PlanExpired -> snackbarHostState.showCustomSnackbar(planExpired)
        }
    }, true)

    DeletedListContent(state, model::onIntent)
}

@Composable
private fun DeletedHistoryListSection(
    snackbarHostState: SnackbarHostState,
    model: DeletedHistoryGameViewModel = koinViewModel()
) {
    // Mirrors the main section line for line and differs only in the view model type it uses.
    val state by model.state.collectAsStateWithLifecycle()
    val recalled = stringResource(Res.string.recallDataSuccessfully)
    val recalledError = stringResource(Res.string.data_recall_fail_please_try_again)
    val planExpired = stringResource(Res.string.planExpiredMessage)
    CollectEffect(model.effect, { effect ->
        when (effect) {
            is DeletedGameContract.Effect.ShowRecallMessage -> snackbarHostState.showCustomSnackbar(
                if (effect.success) recalled else recalledError
            )

            is DeletedGameContract.Effect.PlanExpired -> snackbarHostState.showCustomSnackbar(planExpired)
        }
    }, true)

    DeletedListContent(state, model::onIntent)
}

@Composable
private fun DeletedListContent(
    state: DeletedGameContract.State,
    onIntent: (DeletedGameContract.Intent) -> Unit
) {
    // Menu expansion is saveable and survives recreation, while the picker flag uses plain
    // remember and resets to hidden.
    var isTimePeriodMenuExpanded by rememberSaveable { mutableStateOf(false) }
    var isDatePickerVisible by remember { mutableStateOf(false) }

    if (isDatePickerVisible) {
        // Today in the system time zone is the default for whichever custom bound is still null,
        // so the picker always opens on a valid range.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        WheelDateRangePicker(
            show = isDatePickerVisible,
            endDate = state.customEndDate ?: today,
            startDate = state.customStartDate ?: today,
            onDismiss = {
                isDatePickerVisible = false
                if (state.customStartDate == null || state.customEndDate == null) {
                    onIntent(DeletedGameContract.Intent.UpdateTimePeriod(TimePeriod.THIS_MONTH))
                }
            },
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(top = 4.dp),
            onConfirm = { s, e ->
                onIntent(DeletedGameContract.Intent.UpdateCustomDateRange(s, e))
                isDatePickerVisible = false
            }
        )
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The options are the labels of every TimePeriod entry, in declaration order.
        val timePeriodOptions = TimePeriod.entries.map { it.label }.toImmutableList()
        CustomDropDownWithSearchHost(
            expanded = isTimePeriodMenuExpanded,
            onExpandedChange = { isTimePeriodMenuExpanded = it },
            options = timePeriodOptions,
            label = state.selectedTimePeriod.label,
            onOptionSelected = { label ->
                val selected = TimePeriod.entries.firstOrNull { it.label == label } ?: TimePeriod.ALL
                onIntent(DeletedGameContract.Intent.UpdateTimePeriod(selected))
                if (selected == TimePeriod.CUSTOM) isDatePickerVisible = true
            },
            query = state.searchQuery,
            onQueryChanged = { query -> onIntent(DeletedGameContract.Intent.Search(query)) },
            onQueryCleared = { onIntent(DeletedGameContract.Intent.Search("")) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )

        // The three lambdas handle the loading, success and error cases. The success value is
        // ignored, and the list shows state.filteredResults, so what appears depends on the view
        // model's filtering rather than on the raw result.
        state.deletedResults.DisplayResult(
            { CircularProgressIndicator() },
            { _ ->
                if (state.filteredResults.isEmpty()) {
                    // The empty-list message is a fixed English string, not a string resource.
                    CustomErrorCard("No deleted items found")
                } else {
                    DeletedItemsList(state.filteredResults) { info ->
                        onIntent(DeletedGameContract.Intent.RecallResult(info))
                    }
                }
            },
            { message -> CustomErrorCard(message) }
        )
    }
}

@Composable
private fun DeletedItemsList(
    list: ImmutableList<ResultWithBazaarInfo>,
    onRecall: (ResultWithBazaarInfo) -> Unit
) {
    // One list state drives both the LazyColumn and the scrollbar, so the thumb follows the list's
    // scroll position.
    val state = rememberLazyListState()
    val scrollbarState = rememberScrollbarState(state)
    Box(modifier = Modifier.fillMaxSize().padding(end = 6.dp)) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = paddingSmall)
                .padding(start = 6.dp),
            state = state,
            contentPadding = PaddingValues(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items are keyed by resultID, and Lazy list keys must be unique, so a duplicate
            // resultID in the filtered list would fail at runtime.
            items(
                count = list.size,
                key = { index -> list[index].resultID },
            ) { index ->
                val item = list[index]
                DeletedGameItem(item, { onRecall(item) })
            }
        }
        // The scrollbar is aligned to the top end of the Box and is drawn over the list's right
        // edge, with the 6dp start padding on the list balancing it.
        UnstyledVerticalScrollbar(
            scrollbarState,
            Modifier
                .align(Alignment.TopEnd)
                .width(8.dp)
        ) {
            Thumb(Modifier.background(Color.Gray, RoundedCornerShape(4.dp)))
        }
    }
}

@Composable
internal fun DeletedGameItem(
    info: ResultWithBazaarInfo,
    onRecall: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialog flag is per item, and because items are keyed by resultID, it stays with the same
    // result when the list reorders.
    var showConfirmDialog by remember { mutableStateOf(false) }

    if (showConfirmDialog) {
        ConfirmationDialogRecompose(
            title = "Recall Result",
            message = "Are you sure you want to recall this result?",
            onConfirm = {
                onRecall()
                showConfirmDialog = false
            },
            onDismiss = { showConfirmDialog = false }
        )
    }

    CustomCard(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = Color.Gray,
        border = BorderStroke(0.8.dp, Color.Gray),
        content = {
            Column {
                CustomBodyText(info.bazaarName)
                // The date line is shown only when toDateStringOrEmpty returns text, so an item
                // without a formattable date shows just the name.
                val dateText = info.gameDate.toDateStringOrEmpty()
                if (dateText.isNotEmpty())
                    CustomBodyText(
                        dateText,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodySmall.copy(color = Color.DarkGray, fontSize = 12.sp)
                    )
            }
        }
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only isGameCommission equal to exactly 1 shows the check icon; 0 or any other value
            // shows the unchecked icon.
            val icon = if (info.isGameCommission == 1) painterResource(Res.drawable.checkCircle)
            else painterResource(Res.drawable.unchecked)

            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(15.dp))

            Spacer(Modifier.width(4.dp))

            // The button only opens the confirmation dialog, and the recall intent is sent only
            // from the dialog's confirm action.
            customIconButton(onClick = { showConfirmDialog = true }) { ComposableSingletonsDeletedGameKt.recallButtonIcon() }
        }
    }
}

/**
 * The order here sets both the tab order and the page indices, so index 0 is the main list and
 * index 1 is the history list.
 */
private val drawableResources = persistentListOf(
    Res.drawable.homeFilled,
    Res.drawable.playlistAddCheckCircle
)

/**
 * The larger padding is used for the tab row's sides, and the smaller one for the list's sides and
 * the column's bottom.
 */
private val paddingLarge = 16.dp
private val paddingSmall = 10.dp

// Function to scroll to a specific page
private fun scrollToPage(
    scope: CoroutineScope,
    pagerState: PagerState,
    pageIndex: Int
) {
    // Each tab click starts a new animation in the screen's coroutine scope, which is cancelled
    // when the screen leaves composition.
    scope.launch {
        pagerState.animateScrollToPage(pageIndex)
    }
}
