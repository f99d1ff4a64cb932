/*
 * Shows a per-party profit/loss report, or a commission report when the mode flag is false, and
 * drives it through a view model. The entry composable collects the view model's state, owns the
 * date-picker flag and turns every user action into a contract intent. The content composable is
 * stateless toward the view model: it renders the header's period selector and search field, then
 * a spinner, the filtered party list or an error message. Leaving composition sends Reset, and
 * each change of the mode flag sends UpdateMode.
 */
package com.telbevel.valberel.ui.screens.report.screens.profitlossreport

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.usecase.ProfitLossPartyReport
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.WheelDateRangePicker
import com.telbevel.valberel.ui.components.amountCell
import com.telbevel.valberel.ui.components.CustomDropDownWithSearchHost
import com.telbevel.valberel.ui.components.AppText as styledText
import com.telbevel.valberel.ui.components.topBarMain
import com.telbevel.valberel.ui.screens.report.screens.profitlossreport.viewmodel.ProfitLossContract
import com.telbevel.valberel.ui.screens.report.screens.profitlossreport.viewmodel.ProfitLossViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlin.time.Clock
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.commission_report
import valberel.composeapp.generated.resources.profitLossReport

/**
 * Entry point that wires the view model to the stateless content. The view model defaults to the
 * one injected by Koin.
 */
@Composable
fun ProfitLossReport(isProfitLoss: Boolean, onBack: () -> Unit, modifier: Modifier = Modifier, viewModel: ProfitLossViewModel = koinViewModel(), sharedTransitionScope: SharedTransitionScope? = null, animatedVisibilityScope: AnimatedVisibilityScope? = null) {
    // Collection is tied to the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Held with plain remember rather than rememberSaveable, so the picker closes if the
    // composition is recreated.
    var showDatePicker by remember { mutableStateOf(false) }

    // Handle predictive back
    NavigationBackHandler(state = rememberNavigationEventState(NavigationEventInfo.None), isBackEnabled = true, onBackCompleted = onBack)

    // Cleanup
    DisposableEffect(Unit) { onDispose { viewModel.onIntent(ProfitLossContract.Intent.Reset) } }

    // Set mode
    LaunchedEffect(isProfitLoss) { viewModel.onIntent(ProfitLossContract.Intent.UpdateMode(isProfitLoss)) }

    // Date picker
    if (showDatePicker) {
        // Computed in the system time zone and used only as the initial wheel position when a
        // custom bound is still null.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // Picking CUSTOM in the header sends UpdateTimePeriod(CUSTOM) before opening this picker.
        // If the picker is dismissed while either custom date is still null, the period is
        // switched to THIS_MONTH. Once both dates exist, a dismissal keeps the earlier range.
        // Confirming sends the new range and then closes the picker.
        WheelDateRangePicker(show = showDatePicker, startDate = uiState.customStartDate ?: today, endDate = uiState.customEndDate ?: today, onDismiss = {
            showDatePicker = false
            if (uiState.customEndDate == null || uiState.customStartDate == null) viewModel.onIntent(ProfitLossContract.Intent.UpdateTimePeriod(TimePeriod.THIS_MONTH))
        }, modifier = Modifier.padding(vertical = 16.dp).padding(top = 4.dp), onConfirm = { startDate, endDate -> viewModel.onIntent(ProfitLossContract.Intent.UpdateCustomDateRange(startDate, endDate)); showDatePicker = false })
    }

    // Intents pass straight through to the view model. The picker flag is raised from inside the
    // content through onShowDatePicker, because the flag lives here.
    ProfitLossReportContent(isProfitLoss = isProfitLoss, uiState = uiState, onBack = onBack, onIntent = { viewModel.onIntent(it) }, onShowDatePicker = { showDatePicker = it }, modifier = modifier, sharedTransitionScope = sharedTransitionScope, animatedVisibilityScope = animatedVisibilityScope)
}

/**
 * Takes the whole state plus callbacks, so it can be previewed or tested without a view model.
 */
@Composable
private fun ProfitLossReportContent(isProfitLoss: Boolean, uiState: ProfitLossContract.State, onBack: () -> Unit, onIntent: (ProfitLossContract.Intent) -> Unit, onShowDatePicker: (Boolean) -> Unit, modifier: Modifier = Modifier, sharedTransitionScope: SharedTransitionScope? = null, animatedVisibilityScope: AnimatedVisibilityScope? = null) {
    // Unlike the picker flag, this is saveable, so whether the search field is open survives
    // recreation.
    var isSearchActive by rememberSaveable { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // The same requester is attached to the Scaffold's modifier below, which is the node that
    // receives the focus request.
    RequestFocusOnDesktop(focusRequester)

    // Shared-bounds animation is applied only when both scopes are supplied. If either is null,
    // the plain modifier is used.
    val baseModifier =
        if (sharedTransitionScope != null && animatedVisibilityScope != null) with(sharedTransitionScope) {
            // The shared-content key depends on the mode, so each report mode is matched with a
            // different shared element.
            modifier.sharedBounds(sharedContentState = rememberSharedContentState(if (isProfitLoss) "profit_loss_report" else "commission_report"), animatedVisibilityScope = animatedVisibilityScope)
        } else modifier

    Scaffold(modifier = baseModifier.focusRequester(focusRequester), topBar = {
        topBarMain(if (isProfitLoss) stringResource(Res.string.profitLossReport) else stringResource(Res.string.commission_report), onBack, true)
    }) { paddingValues ->
        Column(modifier = Modifier.padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding()).animateContentSize()) {
            // The header sends search and period intents directly, and opens the picker through
            // onShowDatePicker.
            ProfitLossHeader(uiState = uiState, isSearchActive = isSearchActive, onSearchActiveChange = { isSearchActive = it }, onIntent = onIntent, onShowDatePicker = onShowDatePicker)

            Spacer(modifier = Modifier.height(12.dp))

            // DisplayResult receives three slots here: a spinner, the list and an error text. The
            // list slot ignores the data it is given and renders uiState.filteredList, so the rows
            // always reflect the current search.
            uiState.reportDataModel.DisplayResult(
                { CircularProgressIndicator() },
                { _ -> ProfitLossScrollArea(uiState.filteredList) },
                { message -> Text(text = message) },
            )
        }
    }
}

/**
 * Period dropdown with an embedded search field, plus a message shown when the search matches
 * nothing.
 */
@Composable
private fun ProfitLossHeader(uiState: ProfitLossContract.State, isSearchActive: Boolean, onSearchActiveChange: (Boolean) -> Unit, onIntent: (ProfitLossContract.Intent) -> Unit, onShowDatePicker: (Boolean) -> Unit) {
    Column {
        // Period selector with search
        CustomDropDownWithSearchHost(
            isSearchActive,
            onSearchActiveChange,
            TimePeriod.entries.map { it.label }.toImmutableList(),
            uiState.selectedTimePeriod.label,
            { label ->
                val period = TimePeriod.entries.find { it.label == label } ?: TimePeriod.ALL
                // A label that matches no TimePeriod entry falls back to ALL. If two entries
                // shared a label, find would return the first of them.
                onIntent(ProfitLossContract.Intent.UpdateTimePeriod(period))
                // The period intent is sent before the picker opens, which is why dismissing the
                // picker checks for missing dates and reverts the period.
                if (period == TimePeriod.CUSTOM) onShowDatePicker(true)
            },
            uiState.searchQuery,
            { query -> onIntent(ProfitLossContract.Intent.Search(query)) },
            { onIntent(ProfitLossContract.Intent.Search("")) },
            Modifier.fillMaxWidth().padding(horizontal = 10.dp).animateContentSize(),
        )

        // Shown when a search query filters out every party
        val noResults by remember(uiState.filteredList, uiState.searchQuery) {
            // derivedStateOf is rebuilt only when filteredList or searchQuery change. The message
            // needs a non-empty query, so an empty report with no search shows nothing here.
            derivedStateOf { uiState.filteredList.isEmpty() && uiState.searchQuery.isNotEmpty() }
        }

        if (noResults) {
            // The current query is embedded in the text. Ellipsis with three lines keeps a long
            // query from growing the header.
            styledText(
                text = "There is no item found that start with \"${uiState.searchQuery}\"",
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error, fontSize = 13.sp, textAlign = TextAlign.Center),
            )
        }
    }
}

/**
 * A lazy list of party rows with an overlaid scrollbar. Both are driven by one list state, so the
 * thumb follows the list's scroll.
 */
@Composable
private fun ProfitLossScrollArea(list: ImmutableList<ProfitLossPartyReport>) {
    val listState = rememberLazyListState()
    val scrollbarState = rememberScrollbarState(listState)

    // The 5dp end padding leaves room at the right edge where the scrollbar is drawn over the
    // list.
    Box(modifier = Modifier.fillMaxSize().padding(end = 5.dp)) {
        // Rows are keyed by partyID, or by the report's hashCode when the party is missing.
        // Lazy-list keys must be unique, so each partyID is expected to appear only once. Stable
        // keys also let animateItem move rows rather than redraw them when the filter changes.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp), state = listState, contentPadding = PaddingValues(bottom = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) { items(items = list, key = { it.partyWithGame?.party?.partyID ?: it.hashCode() }) { report -> ProfitLossItem(report = report, modifier = Modifier.fillMaxWidth().animateItem()) } }

        // The scrollbar is aligned to the top end of the Box and is 8dp wide. Its thumb is the
        // rounded primary-colored box.
        UnstyledVerticalScrollbar(scrollbarState, Modifier.align(Alignment.TopEnd).width(8.dp)) {
            Box(modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.primary, shape = RoundedCornerShape(15.dp)))
        }
    }
}

/**
 * One card per party. A missing party or party name shows as an empty title instead of failing.
 */
@Composable
fun ProfitLossItem(report: ProfitLossPartyReport, modifier: Modifier = Modifier) {
    val party = report.partyWithGame?.party
    val name = party?.partyName ?: ""

    CustomCard(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 4.dp),
        titleContent = {
            styledText(text = name, color = Color.Unspecified, overflow = TextOverflow.Ellipsis, maxLines = 2)
        },
        leadingContent = {},
    ) {
        // The amount is right-aligned and bold in the card body. The leading slot is left empty.
        amountCell(amount = report.amount, horizontalArrangement = Arrangement.End, isBold = true, textAlign = TextAlign.End)
    }
}
