/*
 * Renders the game report list screen and wires it to a GameViewModel. GameList collects the view
 * model's state and one-off effects, sends FetchGameList once on entry, shows ShowError effects as
 * snackbars and owns whether the date-range picker is open. GameListContent and its helpers have
 * no view-model access: every user action becomes a GameContract.Intent passed to onIntent, so
 * rows, checkboxes and filters change only when the view model emits a new state. The period
 * drop-down opens the picker when CUSTOM is chosen, and the picker answers with either
 * UpdateCustomDateRange or a THIS_MONTH fallback.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.ReportDataModel
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.ui.components.CustomDropDownWithSearchHost
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import androidx.compose.material3.Text
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.components.WheelDateRangePicker
import com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel.GameContract
import com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel.GameViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.extensions.platformModifier
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.deselect_all
import valberel.composeapp.generated.resources.game_report
import valberel.composeapp.generated.resources.selectAll

/**
 * Stateful entry point that connects the view model to GameListContent. isLoading is not read
 * here; it is only passed down, where it gates the desktop focus request.
 */
@OptIn(ExperimentalTime::class)
@Composable
fun GameList(
    isLoading: Boolean,
    onBack: () -> Unit,
    model: GameViewModel,
    onNavigateToDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new State recomposes whatever reads it.
    val state by model.state.collectAsStateWithLifecycle()
    // Held with remember, not rememberSaveable, so unlike isFilterVisible an open picker is not
    // restored after the screen is recreated.
    val showDatePicker = remember {
        mutableStateOf(false)
    }
    // One host is shared by the effect collector below and the Scaffold's SnackbarHost, so error
    // messages appear inside this screen's scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the fetch runs once each time GameList enters composition; leaving the
    // screen and coming back fetches again.
    LaunchedEffect(Unit) {
        model.onIntent(GameContract.Intent.FetchGameList)
    }

    // Effects are one-off events rather than State, so an error is shown once per emission and is
    // not shown again on recomposition.
    com.telbevel.valberel.util.compose.CollectEffect(model.effect, { effect ->
        when (effect) {
            is GameContract.Effect.ShowError -> {
                snackbarHostState.showCustomSnackbar(effect.message)
            }
        }
    })



    // The picker is composed only while the flag is true, so the visible argument below is always
    // true when it is read.
    if (showDatePicker.value) {
        // Today is taken in the system default time zone and is used only to fill a missing bound,
        // e.g. with a start date set and no end date the picker opens at that start date and
        // today.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val startDate = state.startDate ?: today
        val endDate = state.endDate ?: today

        // Both callbacks close the picker. Because state is a delegated property, the lambdas read
        // the latest emitted state when they run, not the state from when the picker opened.
        WheelDateRangePicker(
            visible = showDatePicker.value,
            initialStartDate = startDate,
            initialEndDate = endDate,
            onDismiss = {
                showDatePicker.value = false
                // Without a complete custom range, fall back to the current month
                if (state.endDate == null || state.startDate == null) {
                    model.onIntent(GameContract.Intent.UpdateTimePeriod(TimePeriod.THIS_MONTH))
                }
            },
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(top = 4.dp),
            onDatesSelected = { start, end ->
                model.onIntent(GameContract.Intent.UpdateCustomDateRange(start, end))
                showDatePicker.value = false
            }
        )
    }


    // Passing model::onIntent keeps the content tree unaware of the view model, and the picker
    // flag is changed only through onToggleDatePicker.
    GameListContent(
        isLoading = isLoading,
        state = state,
        snackbarHostState = snackbarHostState,
        onBack = onBack,
        onIntent = model::onIntent,
        onToggleDatePicker = { showDatePicker.value = it },
        onNavigateToDetail = onNavigateToDetail,
        modifier = modifier,
        key = key,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope
    )
}

/**
 * Stateless screen body. Its only local UI state is filter visibility, the derived select-all flag
 * and the focus requester.
 */
@Composable
private fun GameListContent(
    isLoading: Boolean,
    state: GameContract.State,
    snackbarHostState: SnackbarHostState,
    onBack: () -> Unit,
    onIntent: (GameContract.Intent) -> Unit,
    onToggleDatePicker: (Boolean) -> Unit,
    onNavigateToDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // rememberSaveable keeps the drop-down's open state across recreation, unlike the picker flag
    // in GameList.
    val isFilterVisible = rememberSaveable { mutableStateOf(false) }
    // Keyed on state.resultList, so a new list instance rebuilds the derived state. An empty list never
    // counts as all selected, so Ctrl+A and the top-bar button then send SelectAll.
    val isAllSelected by remember(state.resultList) {
        derivedStateOf { state.resultList.isNotEmpty() && state.resultList.all { it.isCheck } }
    }
    // The same requester is given to RequestFocusOnDesktop and attached to the LazyColumn, so
    // focus lands on the list.
    val focusRequester = remember { FocusRequester() }

    // Focus goes to the list so key events reach the Scaffold's onKeyEvent. The request is
    // tied to isLoading.
    RequestFocusOnDesktop(focusRequester, enabled = isLoading)

    Scaffold(
        // Keyboard shortcuts: Ctrl+A toggles the selection, Enter opens the detail
        modifier = modifier.onKeyEvent { keyEvent ->
            if (keyEvent.type != KeyEventType.KeyDown) {
                // Only KeyDown is handled. KeyUp and other events return false so they keep
                // propagating, and each press acts once.
                false
            } else if (keyEvent.isCtrlPressed && keyEvent.key == Key.A) {
                // Same toggle as the top-bar button. It reads resultList through isAllSelected, so
                // it selects or clears the whole list even while a search narrows what is shown.
                if (isAllSelected) {
                    onIntent(GameContract.Intent.UnselectAll)
                } else {
                    onIntent(GameContract.Intent.SelectAll)
                }
                true
            } else if (keyEvent.key == Key.Enter) {
                // Enter sends GoToDetail even when the list is empty and the top-bar buttons are
                // hidden; the view model decides whether onNavigateToDetail is called.
                onIntent(GameContract.Intent.GoToDetail(onNavigateToDetail))
                true
            } else {
                false
            }
        },
        topBar = {
            TopBarNav(
                title = stringResource(Res.string.game_report),
                backClick = onBack,
                isAlwaysShown = true,
                actions = {
                    GameListTopBarActions(
                        isVisible = state.resultList.isNotEmpty(),
                        isAllSelected = isAllSelected,
                        onSelectAllClick = {
                            if (isAllSelected) {
                                // Both toggle paths choose between the same two intents; the view
                                // model updates isCheck, and isAllSelected follows from the new
                                // list.
                                onIntent(GameContract.Intent.UnselectAll)
                            } else {
                                onIntent(GameContract.Intent.SelectAll)
                            }
                        },
                        onDetailClick = {
                            onIntent(GameContract.Intent.GoToDetail(onNavigateToDetail))
                        }
                    )
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState, Modifier.platformModifier()) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
                .animateContentSize()
        ) {
            // The header sits above the result area and drives the period filter, the search text
            // and the picker.
            GameListHeader(
                state = state,
                isFilterVisible = isFilterVisible.value,
                onFilterVisibleChange = { isFilterVisible.value = it },
                onIntent = onIntent,
                onToggleDatePicker = onToggleDatePicker
            )
            Spacer(modifier = Modifier.height(4.dp))
            // requestState picks which of the three lambdas runs: a centred spinner, the list, or
            // nothing. The list shows filteredList, while select-all state is derived from
            // resultList.
            state.requestState.DisplayResult(
                {
                    // fillMaxSize makes the spinner sit in the middle of the space left below the
                    // header.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                },
                { _ ->
                    GameListScrollableContent(
                        list = state.filteredList,
                        key = key,
                        focusRequester = focusRequester,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                        onCheckedChange = { item, checked ->
                            onIntent(GameContract.Intent.UpdateGameList(item.resultTblModel, checked))
                        },
                        onExpandedChange = { item, expanded ->
                            onIntent(GameContract.Intent.UpdateGameListExpanded(item.resultTblModel, expanded))
                        }
                    )
                },
                {}
            )
        }
    }
}

/**
 * Select-all toggle and detail button for the top bar, hidden unless the result list has items.
 */
@Composable
private fun GameListTopBarActions(
    isVisible: Boolean,
    isAllSelected: Boolean,
    onSelectAllClick: () -> Unit,
    onDetailClick: () -> Unit
) {
    // AnimatedVisibility animates the buttons in and out as the list becomes empty or non-empty,
    // instead of swapping them abruptly.
    AnimatedVisibility(visible = isVisible) {
        Row(
            modifier = Modifier.animateContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(
                onClick = onSelectAllClick,
                modifier = Modifier.platformModifier(),
                shape = RoundedCornerShape(8.dp)
            ) {
                // A fixed 42.dp width with up to three lines lets the longer label wrap, so the
                // button width does not change when the label toggles.
                Text(
                    text = if (isAllSelected) stringResource(Res.string.deselect_all)
                    else stringResource(Res.string.selectAll),
                    modifier = Modifier
                        .width(42.dp)
                        .animateContentSize(),
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Sends the same GoToDetail intent as the Enter shortcut.
            Button(
                onClick = onDetailClick,
                modifier = Modifier.platformModifier(),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(stringResource(Res.string.add))
            }
        }
    }
}

/**
 * Period drop-down with search, plus an error line when a search matches nothing.
 */
@Composable
private fun GameListHeader(
    state: GameContract.State,
    isFilterVisible: Boolean,
    onFilterVisibleChange: (Boolean) -> Unit,
    onIntent: (GameContract.Intent) -> Unit,
    onToggleDatePicker: (Boolean) -> Unit
) {
    Column {
        // The options are every TimePeriod label in enum order, and the selected value is the
        // current period's label. Typing sends Search with the text, and clearing sends Search
        // with an empty string.
        CustomDropDownWithSearchHost(
            isFilterVisible,
            onFilterVisibleChange,
            TimePeriod.entries.map { it.label }.toImmutableList(),
            state.timePeriod.label,
            { label ->
                val period = TimePeriod.entries.firstOrNull { it.label == label } ?: TimePeriod.ALL
                // A label that matches no entry falls back to ALL; if two entries share a label,
                // firstOrNull picks the first.
                onIntent(GameContract.Intent.UpdateTimePeriod(period))
                // UpdateTimePeriod(CUSTOM) is sent before the picker opens. If the picker is then
                // dismissed without a complete range, GameList switches to THIS_MONTH.
                if (period == TimePeriod.CUSTOM) {
                    onToggleDatePicker(true)
                }
            },
            state.searchText,
            { onIntent(GameContract.Intent.Search(it)) },
            { onIntent(GameContract.Intent.Search("")) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .animateContentSize(),
        )

        // Remembered per filteredList and searchText. The message appears only for a non-empty
        // search with no matches, e.g. "xyz" with zero results; an empty search over an empty list
        // shows nothing.
        val isNoItemFound = remember(state.filteredList, state.searchText) {
            derivedStateOf { state.filteredList.isEmpty() && state.searchText.isNotEmpty() }
        }
        if (isNoItemFound.value) {
            Text(
                text = "There is no item found that start with \"${state.searchText}\"",
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Scrollable list of report rows with an overlaid scrollbar. Checkbox and expand changes are sent
 * back as intents carrying the row's resultTblModel.
 */
@Composable
private fun GameListScrollableContent(
    list: ImmutableList<ReportDataModel>,
    key: NavKey?,
    focusRequester: FocusRequester,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onCheckedChange: (ReportDataModel, Boolean) -> Unit,
    onExpandedChange: (ReportDataModel, Boolean) -> Unit
) {
    // The list state keeps the scroll position across recompositions, and the scrollbar below
    // reads it.
    val listState: LazyListState = rememberLazyListState()
    // Built from the same LazyListState, so the thumb follows the list's scroll position.
    val scrollbarState = rememberScrollbarState(listState)
    // The Box stacks the scrollbar on top of the list instead of placing them side by side.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .focusRequester(focusRequester),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items are keyed by resultID, so two entries with the same resultID in the list
            // would give a duplicate key, which LazyColumn rejects at runtime. Keys also keep each
            // checkbox bound to its row when the list is filtered or reordered.
            items(list.size, key = { list[it].resultTblModel.resultID }) { index ->
                GameListScrollableItem(list, key, onCheckedChange, onExpandedChange, sharedTransitionScope, animatedVisibilityScope)(this, index)
            }
        }
        // Aligned to the top-right edge and 8.dp wide, so it overlaps the list's 12.dp horizontal
        // padding rather than the rows.
        UnstyledVerticalScrollbar(
            state = scrollbarState,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(8.dp)
        ) {
            // The thumb is drawn as a box filled with the theme's outline colour with 4.dp rounded
            // corners.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
            )
        }
    }
}
