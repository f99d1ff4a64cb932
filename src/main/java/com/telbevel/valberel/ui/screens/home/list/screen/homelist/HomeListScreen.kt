/*
 * Renders the home list screen: a period and search toolbar, an area that shows loading, the
 * result rows or an error, a floating add button and a date-range picker. HomeList turns the
 * bottom-sheet controller into add and edit callbacks and hands everything to HomeListContent.
 * HomeListContent owns two pieces of UI state: whether the picker is visible and whether the
 * period menu is expanded. HomeListBody picks what to draw from the request state. Every user
 * choice leaves the screen as a HomeListIntent through onIntent. Choosing the custom period sends
 * an intent and opens the picker, and confirming or dismissing the picker sends a further intent.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.CustomDropDownWithSearchHost as ResultToolBar
import com.telbevel.valberel.ui.components.customDataLoading
import com.telbevel.valberel.ui.components.WheelDateRangePicker
import com.telbevel.valberel.ui.screens.home.HomeBottomSheetController
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListIntent
import com.telbevel.valberel.util.extensions.fabModifier
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.no_data_found_main
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlin.time.Clock

/**
 * Public entry point. It binds the controller to two plain callbacks: add opens the add sheet, and
 * edit opens the edit sheet for the given result. The inner composables therefore never hold the
 * controller. Every other argument passes through unchanged. The list parameter supplies the rows
 * that are drawn, while state only decides between loading, rows and error.
 */
@Composable
fun HomeList(
    state: RequestState<List<ResultWithBazaarInfo>>,
    deviceNames: ImmutableMap<String, String>,
    onIntent: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    controller: HomeBottomSheetController,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    onShareClick: (ResultWithBazaarInfo) -> Unit = {},
    list: ImmutableList<ResultWithBazaarInfo> = persistentListOf(),
    period: TimePeriod = TimePeriod.THIS_MONTH,
    query: String = "",
    startDate: LocalDate? = null,
    endDate: LocalDate? = null,
) {
    HomeListContent(
        state = state,
        list = list,
        deviceNames = deviceNames,
        key = key,
        onIntent = onIntent,
        onResultClick = onResultClick,
        onAddClick = { controller.openAddSheet() },
        onEditClick = { info -> controller.openEditSheet(info) },
        modifier = modifier,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onShareClick = onShareClick,
        period = period,
        query = query,
        startDate = startDate,
        endDate = endDate,
    )
}

/**
 * Holds the screen-local UI state and the outer layout. The picker is composed ahead of the
 * Scaffold, but it only draws while showDatePicker is true.
 */
@Composable
private fun HomeListContent(
    state: RequestState<List<ResultWithBazaarInfo>>,
    list: ImmutableList<ResultWithBazaarInfo>,
    deviceNames: ImmutableMap<String, String>,
    key: NavKey?,
    onIntent: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onAddClick: () -> Unit,
    onEditClick: (ResultWithBazaarInfo) -> Unit,
    modifier: Modifier,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onShareClick: (ResultWithBazaarInfo) -> Unit,
    period: TimePeriod,
    query: String,
    startDate: LocalDate?,
    endDate: LocalDate?,
) {
    // Picker visibility uses plain remember, so it resets to hidden when the activity is
    // recreated. The period menu flag below uses rememberSaveable and is restored instead.
    val showDatePicker = remember { mutableStateOf(false) }
    val periodMenuExpanded = rememberSaveable { mutableStateOf(false) }

    DatePicker(
        showDatePicker = showDatePicker,
        startDate = startDate,
        endDate = endDate,
        onIntent = onIntent
    )

    // The key handler is remembered against onAddClick, so a new one is built only when that
    // callback changes. Shift+R is consumed, and every other event propagates. Zero content insets
    // plus the ignored inner padding mean the body fills the scaffold area, with no space reserved
    // around the floating button.
    Scaffold(
        modifier = modifier.onKeyEvent(remember(onAddClick) { addKeyHandler(onAddClick) }),
        floatingActionButton = {
            AddFab(
                onAddClick = onAddClick
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { _ ->
        HomeListBody(
            period = period,
            periodMenuExpanded = periodMenuExpanded,
            onIntent = onIntent,
            query = query,
            state = state,
            showDatePicker = showDatePicker,
            list = list,
            deviceNames = deviceNames,
            key = key,
            onResultClick = onResultClick,
            onEditClick = onEditClick,
            onShareClick = onShareClick,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}

/**
 * Draws the rows in a LazyColumn, with a scrollbar built from the same LazyListState so the two
 * move together. The caller supplies the LazyListState, so scroll position lives wherever that
 * state is remembered.
 */
@Composable
private fun ResultList(
    list: ImmutableList<ResultWithBazaarInfo>,
    state: LazyListState,
    deviceNames: ImmutableMap<String, String>,
    key: NavKey?,
    onIntent: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onEditClick: (ResultWithBazaarInfo) -> Unit,
    onShareClick: (ResultWithBazaarInfo) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    val scrollbarState = rememberScrollbarState(state)
    Box(modifier = Modifier.fillMaxSize()) {
        // The 8dp top padding and 8dp spacing separate the rows. The 85dp bottom padding leaves
        // empty space after the last row.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .semantics { testTag = "HomeList" },
            state = state,
            contentPadding = PaddingValues(bottom = 85.dp, top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each row is keyed by its resultID. LazyColumn requires keys to be unique, so two
            // results with the same id fail at layout, while stable ids let a row keep its state
            // when the list reorders. For each row, ResultItemContent receives the whole list, and
            // the value it returns is invoked with this item scope and the row index.
            items(
                count = list.size,
                key = { list[it].resultID },
            ) { index ->
                ResultItemContent(
                    items = list,
                    backStackKey = key,
                    titles = deviceNames,
                    onResultClick = onResultClick,
                    onEditClick = onEditClick,
                    onShareClick = onShareClick,
                    onIntent = onIntent,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                ).invoke(this, index)
            }
        }

        // Scrollbar positioned at the top end of the list
        UnstyledVerticalScrollbar(
            scrollbarState,
            Modifier
                .align(Alignment.TopEnd)
                .width(8.dp),
        ) {
        }
    }
}

/**
 * Shows the wheel range picker only while showDatePicker is true. A missing bound falls back to
 * today's date in the device time zone, which is recomputed on each recomposition while the picker
 * is open. Confirming sends the chosen from/to pair as a custom range and then hides the picker.
 */
@Composable
private fun DatePicker(
    showDatePicker: MutableState<Boolean>,
    startDate: LocalDate?,
    endDate: LocalDate?,
    onIntent: (HomeListIntent) -> Unit
) {
    if (showDatePicker.value) {
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        WheelDateRangePicker(
            showDatePicker.value,
            endDate ?: today,
            startDate ?: today,
            {
                // On dismiss, the picker is hidden. If either date is null, no custom range exists
                // yet, but onSelectPeriod has already sent CUSTOM, so the period is reset to
                // THIS_MONTH. Example: choose Custom with no earlier range, then dismiss; the
                // intents sent are CUSTOM and then THIS_MONTH.
                showDatePicker.value = false
                if (startDate == null || endDate == null) {
                    onIntent(HomeListIntent.MainUpdateTimePeriod(TimePeriod.THIS_MONTH))
                }
            },
            Modifier
                .padding(vertical = 16.dp)
                .padding(top = 4.dp),
            onConfirm = { from, to ->
                onIntent(
                    HomeListIntent.MainUpdateCustomDateRange(
                        from, to
                    )
                )
                showDatePicker.value = false
            }
        )
    }
}

/**
 * Calls the same onAddClick as the Shift+R shortcut. The contentDescription is the text that
 * accessibility services announce for the button.
 */
@Composable
private fun AddFab(
    onAddClick: () -> Unit
) {
    FloatingActionButton(
        onClick = { onAddClick() },
        modifier = Modifier.fabModifier()
    ) {
        Icon(Icons.Default.Add, contentDescription = "Add")
    }
}

@Composable
private fun HomeListBody(
    period: TimePeriod,
    periodMenuExpanded: MutableState<Boolean>,
    onIntent: (HomeListIntent) -> Unit,
    query: String,
    state: RequestState<List<ResultWithBazaarInfo>>,
    showDatePicker: MutableState<Boolean>,
    list: ImmutableList<ResultWithBazaarInfo>,
    deviceNames: ImmutableMap<String, String>,
    key: NavKey?,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onEditClick: (ResultWithBazaarInfo) -> Unit,
    onShareClick: (ResultWithBazaarInfo) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The arguments are positional. In order: the menu expanded flag and its setter, the
        // labels of every TimePeriod entry in declaration order, the current period's label, the
        // selection handler, the query, and the search and clear handlers. Labels are the only
        // link back to the enum, so a selection is matched by its text.
        ResultToolBar(
            periodMenuExpanded.value,
            { expanded -> periodMenuExpanded.value = expanded },
            TimePeriod.entries.map { it.label }.toPersistentList(),
            period.label,
            { label -> onSelectPeriod(onIntent, showDatePicker, label) },
            query,
            { value -> onSearch(onIntent, value) },
            { onClearSearch(onIntent) },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .semantics { testTag = "CustomSearchBar" },
        )
        // A fixed 6dp gap separates the toolbar from the content below it.
        Spacer(Modifier.height(6.dp))
        // DisplayResult chooses one branch from the request state. On success the rows come from
        // the list parameter. On error the message is passed to ResultListErrorView.
        state.DisplayResult(
            onLoading = { ResultListLoading() },
            onSuccess = { innerList ->
                ResultList(
                    list = list,
                    state = rememberLazyListState(),
                    deviceNames = deviceNames,
                    key = key,
                    onIntent = onIntent,
                    onResultClick = onResultClick,
                    onEditClick = onEditClick,
                    onShareClick = onShareClick,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope
                )
            },
            onError = { ResultListErrorView(it) })
    }
}

/**
 * Maps a toolbar label back to its TimePeriod by exact text match. The first entry with that label
 * wins, and an unknown label falls back to ALL. The period intent is sent before the picker opens,
 * so choosing Custom switches the period even if no range is confirmed later; DatePicker's dismiss
 * handles that case.
 */
private fun onSelectPeriod(
    onIntent: (HomeListIntent) -> Unit,
    showDatePicker: MutableState<Boolean>,
    label: String
) {
    val period = TimePeriod.entries.firstOrNull { it.label == label } ?: TimePeriod.ALL
    onIntent(HomeListIntent.MainUpdateTimePeriod(period))
    if (period == TimePeriod.CUSTOM) showDatePicker.value = true
}

/**
 * Sends the text unchanged as a search intent on every call.
 */
private fun onSearch(
    onIntent: (HomeListIntent) -> Unit,
    query: String
) {
    onIntent(HomeListIntent.MainSearch(query))
}

private fun onClearSearch(
    onIntent: (HomeListIntent) -> Unit
) {
    // Clearing is expressed as a search for the empty string rather than as a separate intent.
    onIntent(HomeListIntent.MainSearch(""))
}

@Composable
private fun resultListItem(
    info: ResultWithBazaarInfo,
    key: NavKey?,
    deviceNames: ImmutableMap<String, String>,
    onIntent: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onEditClick: (ResultWithBazaarInfo) -> Unit,
    onShareClick: (ResultWithBazaarInfo) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    clickResultItem(
        info = info,
        key = key,
        deviceNames = deviceNames,
        onIntent = onIntent,
        onResultClick = onResultClick,
        onEditClick = onEditClick,
        onShareClick = onShareClick,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope
    )
}

/**
 * The character of a Shift (without Ctrl or Alt) shortcut, or null. It is read from the typed
 * character event (type Unknown), not from key down: a focused text field such as a search
 * consumes that event itself, so a capital letter typed there never counts as a shortcut.
 */
internal fun KeyEvent.shiftTypedCode(): Int? =
    if (type == KeyEventType.Unknown && isShiftPressed && !isCtrlPressed && !isAltPressed) utf16CodePoint else null

/**
 * Shift + R calls onAddClick, as the shortcuts screen lists it. Every other event returns false
 * and keeps propagating.
 */
private fun addKeyHandler(onAddClick: () -> Unit): (KeyEvent) -> Boolean =
    { keyEvent ->
        val isAddShortcut = keyEvent.shiftTypedCode() == 'R'.code
        if (isAddShortcut) onAddClick()
        isAddShortcut
    }

/**
 * Expression body: the whole effect is onResultClick(info), and that call's return value is the
 * result.
 */
@Composable
private fun clickResultItem(
    info: ResultWithBazaarInfo,
    key: NavKey?,
    deviceNames: ImmutableMap<String, String>,
    onIntent: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onEditClick: (ResultWithBazaarInfo) -> Unit,
    onShareClick: (ResultWithBazaarInfo) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) = onResultClick(info)

@Composable
private fun ResultListLoading() {
    // The loading state is drawn entirely by the shared customDataLoading indicator.
    customDataLoading()
}

/** The message is not shown; an empty or failed list shows the fixed "no data" card. */
@Composable
private fun ResultListErrorView(message: String) {
    CustomErrorCard(Res.string.no_data_found_main)
}
