/*
 * Renders the Home tab's history page from state the caller owns: HomeListHistoryScreen draws a
 * toolbar with a period menu and a search field above the loaded games, and HistoryList draws one
 * card per game. The screen itself keeps only UI flags: whether the date picker is open and
 * whether the menu is expanded. Every period, date-range, search, recall and delete change goes up
 * through onUpdateClick as a HomeListIntent, and the caller passes the new timePeriod,
 * selectedSearch, custom dates and list back in. Picking CUSTOM opens a date-range picker, and
 * both its confirm and its dismiss report through that same intent path.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelisthistory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.CustomDropDownWithSearchHost as ResultToolBar
import com.telbevel.valberel.ui.components.WheelDateRangePicker
import com.telbevel.valberel.ui.screens.home.AddTransactionScreen
import com.telbevel.valberel.ui.screens.home.JodiTransactionScreen
import com.telbevel.valberel.ui.screens.home.TransactionListScreen
import com.telbevel.valberel.ui.screens.home.TransactionScreen
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListIntent
import com.telbevel.valberel.ui.screens.home.list.screen.homelisthistory.components.ResultHistoryItemSection
import kotlin.time.Clock
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.no_data_found_main

/**
 * The history page of the Home tab: declared games of the chosen period (or custom date range),
 * filtered by bazaar name. A game can be opened, recalled to the main list or deleted; every
 * change goes out as a [HomeListIntent]. An empty period shows the "no data" card.
 */
@Composable
fun HomeListHistoryScreen(
    resultData: RequestState<List<ResultWithBazaarInfo>>,
    list: ImmutableList<ResultWithBazaarInfo>,
    deviceNamesMap: ImmutableMap<String, String>,
    onUpdateClick: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    navKey: NavKey?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onSyncClick: (ResultWithBazaarInfo) -> Unit,
    modifier: Modifier = Modifier,
    timePeriod: TimePeriod = TimePeriod.THIS_MONTH,
    selectedSearch: String = "",
    customStartDate: LocalDate? = null,
    customEndDate: LocalDate? = null,
) {
    // Held with plain remember, so an open picker closes when the screen is recreated; the menu
    // flag below uses rememberSaveable and survives.
    val showDatePicker = remember { mutableStateOf(false) }
    val periodMenuExpanded = rememberSaveable { mutableStateOf(false) }
    // The game on top of the Home stack is highlighted in the list.
    val selectedResultId = when (navKey) {
        is TransactionScreen -> navKey.resultWithBazaar.resultID
        is AddTransactionScreen -> navKey.resultWithBazaar.resultID
        is JodiTransactionScreen -> navKey.resultWithBazaar.resultID
        is TransactionListScreen -> navKey.resultWithBazaar.resultID
        else -> null
    }

    if (showDatePicker.value) {
        // Read in the device's default time zone, and only while the picker is shown. Either
        // custom bound that is still null starts the wheels at this day.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // Appears once the user picks CUSTOM from the menu, and stays until it is confirmed or
        // dismissed.
        WheelDateRangePicker(
            showDatePicker.value,
            customEndDate ?: today,
            customStartDate ?: today,
            {
                // The picker is closed before any intent is sent. With both custom bounds already
                // set, dismissing keeps the earlier range and the CUSTOM period.
                showDatePicker.value = false
                // Closing without a range leaves no custom bounds, so the period goes back to
                // this month, as on the main page.
                if (customStartDate == null || customEndDate == null) {
                    // For example, the user picks CUSTOM, which sends UpdateTimePeriod(CUSTOM)
                    // with no dates yet, and then dismisses the picker; this sends THIS_MONTH, so
                    // the period does not stay CUSTOM without bounds.
                    onUpdateClick(HomeListIntent.UpdateTimePeriod(TimePeriod.THIS_MONTH))
                }
            },
            Modifier.padding(vertical = 16.dp),
            onConfirm = { from, to ->
                onUpdateClick(HomeListIntent.UpdateCustomDateRange(from, to))
                showDatePicker.value = false
            },
        )
    }

    // Top to bottom: the toolbar, a 6 dp gap, then loading, error, no-data or the list, which
    // takes the rest of the height.
    Column(modifier = modifier.fillMaxSize()) {
        // The menu options are the labels of every TimePeriod entry, and the shown label is
        // timePeriod's. Typing sends Search with the text, and clearing sends Search with an empty
        // string.
        ResultToolBar(
            periodMenuExpanded.value,
            { expanded -> periodMenuExpanded.value = expanded },
            TimePeriod.entries.map { it.label }.toPersistentList(),
            timePeriod.label,
            { label ->
                val period = TimePeriod.entries.firstOrNull { it.label == label } ?: TimePeriod.ALL
                // A label that matches no entry falls back to ALL. If two entries shared a label,
                // firstOrNull would pick the first one.
                onUpdateClick(HomeListIntent.UpdateTimePeriod(period))
                // The period intent is sent first, so the state is already CUSTOM while the picker
                // is open. Closing the picker without dates then resets it, as handled above.
                if (period == TimePeriod.CUSTOM) showDatePicker.value = true
            },
            selectedSearch,
            { value -> onUpdateClick(HomeListIntent.Search(value)) },
            { onUpdateClick(HomeListIntent.Search("")) },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .semantics { testTag = "HistorySearchBar" },
        )
        Spacer(Modifier.height(6.dp))
        // On success the loaded payload is ignored and the rows come from list. A successful load
        // whose list is empty, for example after a search matches nothing, shows the no-data card.
        resultData.DisplayResult(
            onLoading = { LoadingPlaceholder() },
            onSuccess = { _ ->
                if (list.isEmpty()) {
                    CustomErrorCard(Res.string.no_data_found_main)
                } else {
                    HistoryList(
                        list = list,
                        deviceNamesMap = deviceNamesMap,
                        selectedResultId = selectedResultId,
                        onUpdateClick = onUpdateClick,
                        onResultClick = onResultClick,
                        onSyncClick = onSyncClick,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                    )
                }
            },
            onError = { ExpiryDateErrorCard(it) },
        )
    }
}

/**
 * Draws the cards in list order, each keyed by its resultID. Lazy lists require unique keys, so
 * two games with the same resultID would fail at runtime. Because of the keys, animateItem can
 * animate moved, added or removed rows.
 */
@Composable
private fun HistoryList(
    list: ImmutableList<ResultWithBazaarInfo>,
    deviceNamesMap: ImmutableMap<String, String>,
    selectedResultId: String?,
    onUpdateClick: (HomeListIntent) -> Unit,
    onResultClick: (ResultWithBazaarInfo) -> Unit,
    onSyncClick: (ResultWithBazaarInfo) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The 85 dp bottom padding lets the last card scroll clear of the bottom edge. Cards are
        // spaced 8 dp apart and centred horizontally.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .semantics { testTag = "HomeListHistory" },
            state = rememberLazyListState(),
            contentPadding = PaddingValues(bottom = 85.dp, top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A card is highlighted only when its resultID equals the id of the game on top of the
            // Home stack. Its resultType is looked up in deviceNamesMap by that same resultID and
            // is an empty string when the map has no entry. Sync, open, recall and delete each
            // pass this card's info on.
            items(list, key = { it.resultID }) { info ->
                ResultHistoryItemSection(
                    info = info,
                    highlighted = info.resultID == selectedResultId,
                    shape = MaterialTheme.shapes.medium,
                    backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                    onAction = { onSyncClick(info) },
                    onCardClick = { onResultClick(info) },
                    onRecall = { onUpdateClick(HomeListIntent.RecallResult(info)) },
                    onDelete = { onUpdateClick(HomeListIntent.DeleteResult(info)) },
                    resultType = deviceNamesMap[info.resultID] ?: "",
                    modifier = Modifier.fillMaxWidth().animateItem(),
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                )
            }
        }
    }
}
