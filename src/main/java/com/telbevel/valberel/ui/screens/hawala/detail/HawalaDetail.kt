/*
 * Shows one party's hawala transactions with search, time period and date range filters, a share
 * action and a sheet for adding entries. Every user action becomes a HawalaDetailUiIntent sent to
 * the detail view model, and the screen draws only from that model's uiState and its one-off
 * events. The list draws filteredHawalaList once hawalaListState is loaded. Choosing the custom
 * period opens a wheel date range picker. The add sheet takes its party lists from a separate list
 * view model and hands the new entry back as an AddHawala intent. Each row uses one of two card
 * layouts, and any delete must first pass a confirmation dialog.
 */
@file:OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalMaterial3ExpressiveApi::class,
    ExperimentalSharedTransitionApi::class,
)

package com.telbevel.valberel.ui.screens.hawala.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.ui.components.AmountText
import com.telbevel.valberel.ui.components.CustomBottomSheet as AppBottomSheet
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.CustomCard as ListItemCard
import com.telbevel.valberel.ui.components.CustomDropDownWithSearchHost as SearchFilterBar
import com.telbevel.valberel.ui.components.AppIconButton as SmallIconButton
import com.telbevel.valberel.ui.components.WheelDateRangePicker
import com.telbevel.valberel.ui.components.AppText as WrappedText
import com.telbevel.valberel.ui.components.ConfirmationDialog
import com.telbevel.valberel.ui.screens.hawala.bottomsheet.HawalaBottomSheetContent
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaDetailScreenEvent
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaDetailUiIntent
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaDetailViewModel
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListViewModel
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaModelToDisplay
import com.telbevel.valberel.ui.screens.hawala.viewmodel.toHawala
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.date.DateConverters
import com.telbevel.valberel.util.date.formatToDisplayDate
import com.telbevel.valberel.util.extensions.applyUiDefaults
import com.telbevel.valberel.util.extensions.formatNumber
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.hawala
import valberel.composeapp.generated.resources.manual_entry
import valberel.composeapp.generated.resources.no_data_found
import kotlin.math.abs

/**
 * Hawala detail screen for a party.
 *
 * Lists the party's hawala transactions with search, time period and custom
 * date range filters, and lets the user add or delete transactions.
 */
@Composable
fun HawalaDetail(
    model: PartyReportModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    showFilters: Boolean = false,
    scope: SharedTransitionScope? = null,
    animatedScope: AnimatedVisibilityScope? = null,
    viewModel: HawalaDetailViewModel = koinViewModel(
        key = "hawala_detail_" + (model.partyWithGame?.party?.partyID ?: ""),
    ) {
        // The key and the parameter come from the same party ID, so different parties get separate
        // view model instances within the same owner.
        parametersOf(model.partyWithGame?.party?.partyID ?: "")
    },
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The lambda parameter shadows the screen's showFilters flag. At launch the screen's value is
    // passed through as the isManualEntry flag of the fetch intent.
    val onFetchHawala: (Boolean) -> Unit = { showFilters ->
        viewModel.onIntent(HawalaDetailUiIntent.FetchHawalas(isManualEntry = showFilters))
    }
    val onUpdateManualEntry: (Boolean) -> Unit = {
        viewModel.onIntent(HawalaDetailUiIntent.UpdateManualEntry(it))
    }
    val onUpdateTimePeriod: (TimePeriod) -> Unit = {
        viewModel.onIntent(HawalaDetailUiIntent.UpdateTimePeriod(it))
    }
    val onSearch: (String) -> Unit = {
        viewModel.onIntent(HawalaDetailUiIntent.Search(it))
    }
    val onDeleteHawala: (Hawala) -> Unit = {
        viewModel.onIntent(HawalaDetailUiIntent.DeleteHawala(hawala = it))
    }
    val onAddHawala: (Hawala) -> Unit = {
        viewModel.onIntent(HawalaDetailUiIntent.AddHawala(hawala = it))
    }
    // Sends a confirmed custom range. Choosing the CUSTOM period alone sends no dates.
    val onUpdateCustomDateRange: (LocalDate, LocalDate) -> Unit = { start, end ->
        viewModel.onIntent(HawalaDetailUiIntent.UpdateCustomDateRange(start, end))
    }
    // Used when the picker is dismissed without a complete custom range, so the filter does not
    // stay on CUSTOM with no dates.
    val onAllTimeClick: () -> Unit = {
        viewModel.onIntent(HawalaDetailUiIntent.UpdateTimePeriod(TimePeriod.ALL))
    }
    // Allowing only the Hidden and Expanded anchors leaves the sheet no half-open stop. It starts
    // hidden and the bottom sheet composable animates it open.
    val sheetState = rememberBottomSheetState(
        SheetValue.Hidden,
        setOf(SheetValue.Hidden, SheetValue.Expanded),
    )
    // Plain remember resets the sheet and picker flags after a configuration change, while the
    // filter bar's visibility uses rememberSaveable and is restored.
    var showBottomSheet by remember { mutableStateOf(false) }
    var isFilterVisible by rememberSaveable { mutableStateOf(false) }
    var showDatePicker by remember { mutableStateOf(value = false) }
    // The effect below restarts only when partyId changes, so it reads the latest lambda through
    // this holder instead of keeping the one from its first composition.
    val currentOnFetchHawala by rememberUpdatedState(onFetchHawala)

    val partyId = model.partyWithGame?.party?.partyID

    // Fetches once on first composition and again whenever the party ID changes, including a
    // change to or from null.
    LaunchedEffect(partyId) {
        currentOnFetchHawala(showFilters)
    }

    // The snackbar host state and the coroutine scope are both remembered. Jobs launched on the
    // scope are cancelled when this screen leaves composition.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the share click's coroutine.
    val noDataMessage = stringResource(Res.string.no_data_found)

    // Routes one-off view model events to the snackbar, so an alert is shown once instead of being
    // replayed from state on recomposition.
    CollectEffect(
        viewModel.resultEvent,
        { event ->
            when (event) {
                is HawalaDetailScreenEvent.ShowAlert -> snackbarHostState.showCustomSnackbar(event.message)
            }
        },
        true,
    )

    // Scaffold Implementation
    Scaffold(
        modifier = modifier,
        topBar = {
            HawalaTopBar(
                title = model.partyWithGame?.party?.partyName ?: "",
                partyId = model.partyWithGame?.party?.partyID ?: "",
                amount = uiState.partyAmount,
                isManualEntry = uiState.isManualEntry,
                onBack = onBack,
                onManualEntryChange = onUpdateManualEntry,
                onShareClick = {
                    // Falls back to the unfiltered result when the filtered list is empty
                    val hawalas = uiState.filteredHawalaList.ifEmpty {
                        (uiState.hawalaListState as? RequestState.Success)?.data ?: persistentListOf()
                    }
                    coroutineScope.launch {
                        // Checks the list resolved above, so the snackbar shows only when both the
                        // filtered list and the loaded data are empty; otherwise the PDF is built.
                        showHawalaMessageOrPdf(hawalas, snackbarHostState, noDataMessage, model)
                    }
                },
                showBack = model.partyWithGame != null || !showFilters,
                sharedTransitionScope = scope,
                animatedVisibilityScope = animatedScope,
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        floatingActionButton = {
            if (model.partyWithGame != null) {
                // The add button appears only when the model carries a party. Tapping it just sets
                // the flag that composes the bottom sheet.
                FloatingActionButton(
                    onClick = { showBottomSheet = true },
                    modifier = Modifier.applyUiDefaults(),
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
    ) { padding ->
        val contentModifier = if (scope != null && animatedScope != null) {
            // With both transition scopes present, the content joins a shared bounds transition
            // keyed by the party ID. Top, end and bottom padding are applied but start padding is
            // not. skipToLookaheadSize makes the content use its target size during the
            // transition.
            with(scope) {
                Modifier
                    .padding(
                        top = padding.calculateTopPadding(),
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = padding.calculateBottomPadding(),
                    )
                    .fillMaxSize()
                    .sharedBounds(
                        rememberSharedContentState("hawala_card_" + model.partyWithGame?.party?.partyID),
                        animatedScope,
                    )
                    .skipToLookaheadSize()
            }
        } else {
            // Without transition scopes, all four Scaffold paddings are applied.
            Modifier
                .padding(padding)
                .fillMaxSize()
        }

        // Main content
        Column(
            modifier = contentModifier
        ) {
            // The filter bar sits above the result, so it stays visible while the list is loading,
            // has failed or is empty.
            HawalaDetailFilters(
                isFilterVisible = isFilterVisible,
                onFilterVisibilityChange = { isFilterVisible = it },
                timePeriod = uiState.selectedTimePeriod,
                searchQuery = uiState.searchQuery,
                onTimePeriodChange = { period ->
                    onUpdateTimePeriod(period)
                    if (period == TimePeriod.CUSTOM) {
                        // Choosing CUSTOM sends the period intent and also opens the picker. The
                        // actual dates arrive only when the picker confirms.
                        showDatePicker = true
                    }
                },
                onSearchChange = onSearch,
            )

            // The success data is ignored and filteredHawalaList is drawn instead. A successful
            // load whose items are all excluded by the search or period still shows the no-data
            // card.
            uiState.hawalaListState.DisplayResult(
                onLoading = {
                    CircularProgressIndicator()
                },
                onSuccess = { _ ->
                    if (uiState.filteredHawalaList.isEmpty()) {
                        // Shown when the filtered list is empty, whatever the unfiltered data
                        // holds.
                        CustomErrorCard(
                            Res.string.no_data_found,
                            contentPadding = PaddingValues(16.dp),
                        )
                    } else {
                        // List Section
                        HawalaListSection(
                            items = uiState.filteredHawalaList,
                            onClick = onDeleteHawala,
                            enableY = model.partyWithGame == null,
                        )
                    }
                },
                onError = { message ->
                    Text(text = message)
                },
                onIdle = {},
            )
        }
    }

    // The picker is always composed and showDatePicker controls whether it is visible. Either
    // initial date falls back to the current date when no custom date is stored.
    WheelDateRangePicker(
        showDatePicker,
        uiState.customEndDate ?: DateConverters.currentDate(),
        uiState.customStartDate ?: DateConverters.currentDate(),
        {
            // Example: the user picks CUSTOM for the first time, so both custom dates are null.
            // Dismissing the picker sends ALL. If an earlier range exists, the period stays CUSTOM
            // with that range.
            showDatePicker = false
            // Without a complete custom range the period goes back to all time
            if (uiState.customStartDate == null || uiState.customEndDate == null) {
                onAllTimeClick()
            }
        },
    ) { start, end ->
        onUpdateCustomDateRange(start, end)
        // Confirming sends the range before hiding the picker, so the range intent goes out even
        // though the picker closes in the same step.
        showDatePicker = false
    }

    // Always called so its injected view model and collected state persist. The composable itself
    // draws nothing while showBottomSheet is false.
    HawalaDetailBottomSheet(
        showBottomSheet = showBottomSheet,
        model = model,
        sheetState = sheetState,
        onDismiss = { showBottomSheet = false },
        onAddHawala = onAddHawala,
    )
}

/**
 * Converts between the TimePeriod enum and the label strings the dropdown works with. A selected
 * label is matched back to the first entry with that label, and an unmatched label falls back to
 * ALL. The clear action sends an empty query through the same search callback.
 */
@Composable
private fun HawalaDetailFilters(
    isFilterVisible: Boolean,
    onFilterVisibilityChange: (Boolean) -> Unit,
    timePeriod: TimePeriod,
    searchQuery: String,
    onTimePeriodChange: (TimePeriod) -> Unit,
    onSearchChange: (String) -> Unit,
) {
    val modifier = Modifier.padding(12.dp)
    // The arguments are positional, so their order must match the parameter order of the aliased
    // search and dropdown component.
    SearchFilterBar(
        isFilterVisible,
        onFilterVisibilityChange,
        TimePeriod.entries.map { it.label }.toImmutableList(),
        timePeriod.label,
        { label ->
            onTimePeriodChange(TimePeriod.entries.find { it.label == label } ?: TimePeriod.ALL)
        },
        searchQuery,
        onSearchChange,
        { onSearchChange("") },
        modifier,
    )
}

/**
 * Hosts the add-transaction sheet. It takes the from-party list, the to-party list and the party
 * report list from the list view model's state.
 */
@Composable
private fun HawalaDetailBottomSheet(
    showBottomSheet: Boolean,
    model: PartyReportModel,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onAddHawala: (Hawala) -> Unit,
    viewModel: HawalaListViewModel = koinViewModel(),
) {
    // The scope and the state collection are set up before the early return, so they stay in place
    // across show and hide and the list state keeps collecting while the sheet is hidden.
    val coroutineScope = rememberCoroutineScope()
    val listUiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Returns before composing the sheet when it should not be shown, so the sheet's content
    // leaves composition when hidden.
    if (!showBottomSheet) return

    // The sheet's own dismiss calls onDismiss directly. The content's close callback below hides
    // the sheet with an animation first.
    AppBottomSheet(onDismiss, sheetState) {
        HawalaBottomSheetContent(
            model,
            listUiState.fromPartyList,
            listUiState.toPartyList,
            listUiState.arrPartyReport,
            sheetState,
            {
                // onDismiss runs only after the hide animation's job finishes, so the flag is
                // cleared after the sheet has slid away. invokeOnCompletion also fires if the job
                // is cancelled, so dismissal still happens then.
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onAddHawala,
        )
    }
}

/**
 * Draws the title with an animated amount under it, an optional back button, a manual-entry toggle
 * and a share button. When both transition scopes are given, the title text becomes a shared
 * element keyed by the party ID.
 */
@Composable
fun HawalaTopBar(
    title: String,
    partyId: String,
    amount: Double,
    isManualEntry: Boolean,
    onBack: () -> Unit,
    onManualEntryChange: (Boolean) -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBack: Boolean = true,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    TopAppBar(
        title = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The shared element key is built from partyId, so the title only animates against
                // an element registered with the same key.
                if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                    val titleText = title.ifEmpty { stringResource(Res.string.hawala) }
                    with(sharedTransitionScope) {
                        Text(
                            text = titleText,
                            modifier = Modifier
                                .sharedElement(
                                    rememberSharedContentState("party_name_$partyId"),
                                    animatedVisibilityScope,
                                )
                                .skipToLookaheadSize(),
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                } else {
                    // Both branches fall back to the hawala string resource when the title is
                    // empty.
                    val titleText = title.ifEmpty { stringResource(Res.string.hawala) }
                    Text(
                        text = titleText,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                // The amount is truncated toward zero before it is animated, so 1234.9 shows as
                // 1234 and -5.7 as -5. The fraction is never shown, and the value passed to
                // AmountText is the animated whole number.
                val animatedAmount by animateIntAsState(
                    targetValue = amount.toInt(),
                    label = "amount_animation",
                )
                // Hidden while the title is blank. An empty title still shows the fallback label,
                // but without an amount.
                AnimatedVisibility(visible = title.isNotBlank()) {
                    AmountText(
                        animatedAmount.toDouble(),
                        showCurrency = true,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        iconSize = 12.dp,
                    )
                }
            }
        },
        modifier = modifier,
        navigationIcon = {
            if (showBack) {
                // Shown or hidden only through showBack. The detail screen passes true when a
                // party is present or when filters are off.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(42.dp),
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            Column(
                modifier = Modifier
                    .clickable { onManualEntryChange(!isManualEntry) }
                    .applyUiDefaults(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(Res.string.manual_entry),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The checkbox and the surrounding clickable column both flip isManualEntry. The
                // box is controlled, so it only changes when the state passed back in changes.
                Checkbox(
                    checked = isManualEntry,
                    onCheckedChange = onManualEntryChange,
                    modifier = Modifier.applyUiDefaults(),
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.primary,
                        uncheckedColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    ),
                )
            }
            IconButton(onClick = onShareClick) {
                Icon(Icons.Default.Share, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
    )
}

/**
 * Places a custom scrollbar over the lazy list. Both read the same list state, so the thumb
 * follows the list's scroll position.
 */
@Composable
private fun HawalaListSection(
    items: ImmutableList<HawalaModelToDisplay>,
    onClick: (Hawala) -> Unit,
    modifier: Modifier = Modifier,
    enableY: Boolean = false,
) {
    val listState = rememberLazyListState()
    val scrollbarState = rememberScrollbarState(listState)

    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 12.dp),
            state = listState,
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keys are the hawala IDs, so per-row state such as the delete confirmation flag stays
            // with its transaction when filtering changes the list. LazyColumn requires keys to be
            // unique. Each row converts its display model back to a Hawala with toHawala before
            // handing it to onClick.
            items(
                items = items,
                key = { it.hawalaId },
                contentType = { "hawala_item_${it.hawalaId}" },
            ) { hawala ->
                HawalaListItem(
                    display = hawala,
                    onDelete = { onClick(hawala.toHawala()) },
                    displayName = hawala.hawalaId.toString(),
                    showDelete = enableY,
                )
            }
        }

        // The thumb is a rounded box in the outline color, 8dp wide, aligned to the top end of the
        // box.
        UnstyledVerticalScrollbar(
            scrollbarState,
            Modifier
                .align(Alignment.TopEnd)
                .width(8.dp),
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
            )
        }
    }
}

/**
 * Owns the delete confirmation state, so neither card deletes directly. Both cards only raise the
 * flag, and onDelete runs only after the user confirms. showDelete chooses the layout: true gives
 * the amount card and false the balance card. In both cards the delete button itself appears only
 * when isManual is 1.
 */
@Composable
fun HawalaListItem(
    display: HawalaModelToDisplay,
    onDelete: () -> Unit,
    displayName: String,
    showDelete: Boolean,
    modifier: Modifier = Modifier,
) {
    var showDeleteConfirm by remember { mutableStateOf(false) }

    // Delete confirmation dialog
    if (showDeleteConfirm) {
        // Confirming calls onDelete before clearing the flag, and dismissing only clears the flag.
        ConfirmationDialog(
            title = "Delete Hawala",
            message = "Are you sure you want to delete this hawala transaction?",
            onConfirm = {
                onDelete()
                showDeleteConfirm = false
            },
            onDismiss = { showDeleteConfirm = false },
        )
    }

    if (showDelete){
        HawalaAmountItem(
            display = display,
            onDelete = { showDeleteConfirm = true },
            displayName = displayName,
            modifier = modifier
        )
    }else{
        HawalaBalanceItem(
            display = display,
            onDelete = { showDeleteConfirm = true },
            displayName = displayName,
            modifier = modifier
        )
    }

}

/**
 * Shows the display name in the overline, and the party pair plus the description in the headline.
 * "Declared" is removed without regard to case and without trimming, so "Declared cash" becomes "
 * cash".
 */
@Composable
private fun HawalaAmountItem(
    modifier: Modifier = Modifier,
    display: HawalaModelToDisplay,
    onDelete: () -> Unit,
    displayName: String,
) {

    // A missing party name becomes empty but the joining word stays, so a null source and a target
    // named B gives " To B".
    val fromParty = display.fromParty?.partyName ?: ""
    val toParty = display.toParty?.partyName ?: ""
    val partyNames = "$fromParty To $toParty"
    ListItemCard(
        modifier = modifier,
        overlineContent = {
            Row(
                modifier = Modifier.padding(start = 40.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WrappedText(
                    displayName,
                    Modifier
                        .widthIn(10.dp, 130.dp)
                        .padding(end = 8.dp)
                        .weight(1f),
                    fontWeight = FontWeight.Medium,
                    maxLines = Int.MAX_VALUE,
                    style = MaterialTheme.typography.bodyMediumEmphasized.copy(
                        color = Color.DarkGray,
                        fontSize = 11.5.sp,
                    ),
                )
            }
        },
        headlineContent = {
            AppText(
                partyNames,
                style = MaterialTheme.typography.bodyMedium,
            )
            AppText(
                display.description?.replace("Declared", "", ignoreCase = true) ?: "",
                style = MaterialTheme.typography.labelMedium.copy(color = Color.DarkGray),
            )
        },
        leadingContent = {
            Icon(Icons.Default.Person, contentDescription = null)
        },
        trailingContent = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null amount is shown as 0.0.
                    AmountText(
                        display.amount ?: 0.0,
                        horizontalArrangement = Arrangement.End,
                        showCurrency = true,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodySmallEmphasized,
                        iconSize = 11.dp,
                    )
                    // Only manually entered hawalas can be deleted
                    if (display.isManual == 1) {
                        SmallIconButton(onDelete, size = 28.dp) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                    }
                }
                // The date line is empty when createdAt is null.
                AppText(
                    display.createdAt?.formatToDisplayDate() ?: "",
                    style = MaterialTheme.typography.labelMedium.copy(color = Color.DarkGray),
                )
            }
        },
    )

}


/**
 * Puts the description, date and display name in one overline row. The headline shows the party
 * pair and a line that reads as previous balance, plus or minus the amount, equals the balance.
 */
@Composable
private fun HawalaBalanceItem(
    modifier: Modifier = Modifier,
    display: HawalaModelToDisplay,
    onDelete: () -> Unit,
    displayName: String,
) {
    val fromParty = display.fromParty?.partyName ?: ""
    val toParty = display.toParty?.partyName ?: ""
    val partyNames = "$fromParty To $toParty"
    ListItemCard(
        modifier = modifier,
        overlineContent = {
            Row(
                modifier = Modifier.padding(start = 40.dp, top = 1.dp, end = 10.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unlike the amount card, the description is trimmed after "Declared" is removed,
                // so "Declared cash" becomes "cash".
                val description = display.description
                    ?.replace("Declared", "", ignoreCase = true)
                    ?.trim() ?: ""
                // weight with fill set to false lets the description shrink and leave room for the
                // date and name that follow. The marquee then scrolls the one clipped line
                // repeatedly.
                AppText(
                    description,
                    Modifier
                        .weight(1f, fill = false)
                        .basicMarquee(
                            iterations = Int.MAX_VALUE,
                            repeatDelayMillis = 1000,
                            initialDelayMillis = 0,
                            velocity = 10.dp,
                        ),
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(color = Color.DarkGray),
                )
                // The separator comes only after a non-empty description. Example: "cash" gives
                // "cash | " followed by the date, while an empty description gives the date alone.
                val dateText = buildString {
                    append(if (description.isNotEmpty()) " | " else "")
                    append(display.createdAt?.formatToDisplayDate() ?: "")
                }
                AppText(
                    dateText,
                    style = MaterialTheme.typography.labelSmall.copy(color = Color.DarkGray),
                )
                // The display name is limited to a 50dp width and always starts with a separator.
                WrappedText(
                    " | $displayName",
                    Modifier.widthIn(10.dp, 50.dp),
                    fontWeight = FontWeight.Medium,
                    maxLines = Int.MAX_VALUE,
                    style = MaterialTheme.typography.labelSmall.copy(color = Color.DarkGray),
                )
            }
        },
        headlineContent = {
            AppText(
                partyNames,
                Modifier.padding(bottom = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            val balance = (display.balance ?: 0.0).toLong()
            val amount = (display.amount ?: 0.0).toLong()
            val previousBalance = (display.pevBalance ?: 0.0).toLong()
            val sign = if (amount >= 0L) "+" else "-"
            val calculation = buildString {
                // All three values are truncated toward zero with toLong, and the amount is
                // printed as an absolute value after its sign. A zero amount gets "+". The right
                // side is the stored balance, not a computed sum. Example: previous 1000.0, amount
                // -250.7 and balance 749.3 become 1000, -250 and 749 before formatting, giving
                // "1000 - 250 = 749".
                append(formatNumber(previousBalance))
                append(" ")
                append(sign)
                append(" ")
                append(formatNumber(abs(amount)))
                append(" = ")
                append(formatNumber(balance))
            }
            AppText(
                calculation,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmallEmphasized,
            )
        },
        leadingContent = {
            Icon(Icons.Default.Person, contentDescription = null)
        },
        trailingContent = {
            // Only manually entered hawalas can be deleted
            if (display.isManual == 1) {
                // Appears only for manual entries. Tapping it calls the callback from
                // HawalaListItem, which opens the confirmation dialog.
                SmallIconButton(onDelete, size = 28.dp) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
        },
    )
}
