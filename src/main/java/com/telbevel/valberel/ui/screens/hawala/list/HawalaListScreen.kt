/*
 * Shows a searchable list of party report summaries for hawala entries, with a sheet for adding a
 * new hawala and a share action over the visible parties. HawalaListScreen collects the view
 * model's state, keeps whether the add sheet is open, and passes that flag and its setter down to
 * both the sheet and the scaffolded content. The party report request state goes from
 * HawalaListContent to HawalaListMain, which unwraps it, filters it by the search text and hands
 * the result to HawalaLazyList, which draws one HawalaItemSection card per party. A hawala saved
 * in the sheet goes back to the view model as an intent, and the view model's reply comes back on
 * resultEvent as a snackbar. The floating buttons report their measured size upward so the list
 * can pad its end clear of them.
 */
package com.telbevel.valberel.ui.screens.hawala.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import com.composeunstyled.Thumb
import com.composeunstyled.VerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.AmountText
import com.telbevel.valberel.ui.components.CustomBottomSheet as AppBottomSheet
import com.telbevel.valberel.ui.components.CustomCard as AppCard
import com.telbevel.valberel.ui.components.AppMessage
import com.telbevel.valberel.ui.components.SearchBar
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.screens.hawala.bottomsheet.HawalaBottomSheetContent
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaDetailScreenEvent
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListUiIntent
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListUiState
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.extensions.fabDecoration
import com.telbevel.valberel.util.extensions.pxToDp
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import com.telbevel.valberel.util.helper.LocalFallbackText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.hawala
import valberel.composeapp.generated.resources.no_item_found

/**
 * Entry composable that wires the view model to the sheet and the list. Callers supply navigation
 * callbacks; onAddClick here is the small plain add button, while the extended button opens the
 * in-screen sheet instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HawalaListScreen(
    onAddClick: () -> Unit,
    onBackClick: () -> Unit,
    onItemClick: (PartyReportModel) -> Unit,
    modifier: Modifier = Modifier,
    navKey: NavKey? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    model: HawalaListViewModel = koinViewModel()
) {
    // Lifecycle-aware collection, so the state flow is only collected while the lifecycle is at
    // least started.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // The sheet hands back a finished Hawala, and this wraps it into an AddHawala intent for the
    // view model.
    val onAddHawala: (Hawala) -> Unit = { model.onIntent(HawalaListUiIntent.AddHawala(it)) }

    // Plain remember rather than rememberSaveable, so unlike the search text this flag is not put
    // into saved instance state.
    val (isBottomSheetVisible, setBottomSheetVisible) = remember { mutableStateOf(false) }
    // With partial expansion skipped, the sheet is either fully expanded or hidden, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Composed outside the Scaffold; it draws nothing unless the flag is true.
    HawalaListBottomSheet(
        isBottomSheetVisible = isBottomSheetVisible,
        sheetState = sheetState,
        uiState = uiState,
        onAddSheetClose = { setBottomSheetVisible(false) },
        onAddClick = onAddHawala
    )

    // The extended add button in HawalaFab is hidden while the add sheet is open. The
    // sheet's real visibility lives in isBottomSheetVisible above and is only written from here,
    // through onBottomSheetVisibilityChange.
    HawalaListContent(
        partyReportState = uiState.arrPartyReport,
        navKey = navKey,
        isBottomSheetVisible = isBottomSheetVisible,
        onBottomSheetVisibilityChange = setBottomSheetVisible,
        onAddClick = onAddClick,
        onBackClick = onBackClick,
        onItemClick = onItemClick,
        modifier = modifier,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        resultEvent = model.resultEvent
    )
}

/**
 * Builds the scaffold around the list: top bar, optional fallback message, snackbar host, floating
 * buttons and a Ctrl+N shortcut. The measured button size is kept here and passed down as list
 * padding.
 */
@Composable
private fun HawalaListContent(
    partyReportState: RequestState<List<PartyReportModel>>,
    navKey: NavKey?,
    isBottomSheetVisible: Boolean,
    onBottomSheetVisibilityChange: (Boolean) -> Unit,
    onAddClick: () -> Unit,
    onBackClick: () -> Unit,
    onItemClick: (PartyReportModel) -> Unit,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    resultEvent: Flow<HawalaDetailScreenEvent>,
) {
    // Holds the measured size of the floating buttons.
    val (contentSize, setContentSize) = remember { mutableStateOf(Size.Zero) }

    // Remembered so the same host keeps the queue of snackbars across recompositions; both the
    // event collector and the share path post to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The view model's answer to an add (plan expired, added, failed) shows in this snackbar.
    CollectEffect(resultEvent, { event ->
        when (event) {
            is HawalaDetailScreenEvent.ShowAlert -> snackbarHostState.showCustomSnackbar(event.message)
        }
    }, true)
    // Share clicks are not suspending, so the snackbar or PDF work is launched here; this scope is
    // cancelled when the content leaves composition, which also cancels any unfinished job.
    val scope = rememberCoroutineScope()

    // Resolved during composition because the coroutine launched on share cannot call the
    // composable stringResource itself.
    val noItemFoundText = stringResource(Res.string.no_item_found)
    // When this local holds a non-empty text, the bottom bar shows it through AppMessage; an empty
    // text leaves the bottom bar blank.
    val localFallbackText = LocalFallbackText.current

    Scaffold(
        // Keyboard shortcut that opens the add sheet.
        modifier = modifier.onPreviewKeyEvent { event ->
            if (event.type == KeyEventType.KeyDown && event.isCtrlPressed && event.key == Key.N) {
                // Preview handlers run before the focused child sees the key, so the shortcut
                // works even while the search field has focus.
                onBottomSheetVisibilityChange(true)
                // Returning true consumes the key-down so the focused child does not also get the
                // N; key-up and other keys return false and pass through.
                true
            } else false
        },
        topBar = {
            TopBarNav(stringResource(Res.string.hawala), onBackClick, true)
        },
        bottomBar = {
            if (localFallbackText.isNotEmpty()) AppMessage(localFallbackText)
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState, modifier = Modifier) },
        floatingActionButton = {
            HawalaFab(
                isSheetVisible = isBottomSheetVisible,
                onFabClick = { onBottomSheetVisibilityChange(true) },
                onAddClick = onAddClick,
                onFabSizeChanged = { setContentSize(it) }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            // Only top and bottom scaffold padding are applied above; start and end insets are not
            // used.
            HawalaListMain(
                partyReportState = partyReportState,
                navKey = navKey,
                contentHeight = contentSize.height,
                onItemClick = onItemClick,
                parties = { list ->
                    scope.launch {
                        // An empty filtered list shows a "no item found" snackbar; otherwise the
                        // transaction summary PDF of the listed parties is built.
                        showSnackbarOrCreatePdf(list, snackbarHostState, noItemFoundText)
                    }
                },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    }
}

/**
 * Unwraps the party report request and shows a search row with a share button above the list. The
 * share button passes on the filtered list, so sharing follows the current search.
 */
@Composable
private fun HawalaListMain(
    partyReportState: RequestState<List<PartyReportModel>>,
    navKey: NavKey?,
    contentHeight: Float,
    onItemClick: (PartyReportModel) -> Unit,
    parties: (List<PartyReportModel>) -> Unit,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // The three lambdas given here are the loading spinner, the success content and the error
    // text.
    partyReportState.DisplayResult(
        { CircularProgressIndicator() },
        { list ->
            var searchText by rememberSaveable { mutableStateOf("") }

            // Keyed on both the search text and the incoming list, so a new list from the view
            // model or a changed query recomputes the filter.
            val partyList: ImmutableList<PartyReportModel> by remember(searchText, list) {
                derivedStateOf {
                    // An empty query shows every party unfiltered.
                    if (searchText.isNotEmpty()) {
                        list.filter {
                            // Both sides are trimmed and compared ignoring case: query " ali "
                            // becomes "ali" and matches "Khalid". A party with a null name never
                            // matches a non-empty query.
                            it.partyWithGame?.party?.partyName?.trim()?.contains(searchText.trim(), ignoreCase = true) ?: false
                        }.toImmutableList()
                    } else list.toImmutableList()
                }
            }

            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Pressing done clears the query rather than submitting it.
                    SearchBar(
                        searchText = searchText,
                        onTextChange = { searchText = it },
                        onDone = { searchText = "" },
                        modifier = Modifier.weight(1f),
                        isError = partyList.isEmpty() && searchText.isNotEmpty()
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Sends the filtered list, which may be empty; the empty case is handled by
                    // the caller's snackbar branch.
                    IconButton(onClick = { parties(partyList) }) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                HawalaLazyList(
                    parties = partyList,
                    navKey = navKey,
                    contentHeight = contentHeight,
                    onItemClick = onItemClick,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope
                )
            }
        },
        { error -> Text(error) }
    )
}

/**
 * Draws the filtered parties in a lazy column with a thin scrollbar overlaid on its end edge.
 */
@Composable
private fun HawalaLazyList(
    parties: ImmutableList<PartyReportModel>,
    navKey: NavKey?,
    contentHeight: Float,
    onItemClick: (PartyReportModel) -> Unit,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    val lazyListState = rememberLazyListState()
    // Built from the list state, so the thumb follows the lazy column's scroll position.
    val scrollbarState = rememberScrollbarState(lazyListState)

    Box(
        modifier = Modifier.fillMaxSize().padding(end = 5.dp)
    ) {
        // contentHeight is a pixel height from onGloballyPositioned and stays zero until a
        // floating button has been laid out.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            state = lazyListState,
            // Bottom padding keeps the last item clear of the floating buttons.
            contentPadding = PaddingValues(top = 8.dp, bottom = contentHeight.pxToDp() + 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items are keyed by party ID so scroll position and item state follow the party when
            // filtering reorders the list; an entry with no party ID falls back to the model's
            // hashCode.
            items(
                parties,
                key = { it.partyWithGame?.party?.partyID ?: it.hashCode() }
            ) { model ->
                HawalaItemSection(
                    model = model,
                    isSelected = false,
                    onItemClick = { onItemClick(model) },
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope
                )
            }
        }

        // Overlaid in the Box's top end corner, 6dp wide, inside the 5dp end padding kept free
        // beside the list.
        VerticalScrollbar(
            scrollbarState = scrollbarState,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(6.dp)
        ) {
            Thumb(
                Modifier.background(MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(100))
            )
        }
    }
}

/**
 * Floating buttons in one row. The extended one opens the add sheet and the plain one calls the
 * outside add callback. Both write their size to the same callback, so whichever was laid out last
 * sets the list padding.
 */
@Composable
private fun HawalaFab(
    isSheetVisible: Boolean,
    onFabClick: () -> Unit,
    onAddClick: () -> Unit,
    onFabSizeChanged: (Size) -> Unit,
) {
    Row {
        // The extended button and its spacer leave composition while the sheet is open, leaving
        // only the plain add button.
        if (!isSheetVisible) {
            ExtendedFloatingActionButton(
                text = { Text(stringResource(Res.string.hawala)) },
                icon = { Icon(Icons.Default.Add, contentDescription = null) },
                onClick = onFabClick,
                modifier = Modifier
                    .fabDecoration()
                    .onGloballyPositioned { onFabSizeChanged(it.size.toSize()) },
                shape = CircleShape
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        FloatingActionButton(
            onClick = onAddClick,
            modifier = Modifier
                .fabDecoration()
                .onGloballyPositioned { onFabSizeChanged(it.size.toSize()) }
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}

/**
 * Shows the add sheet while the flag is true. Dismissing it, or closing it from inside the
 * content, calls onAddSheetClose, which sets the flag in HawalaListScreen back to false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HawalaListBottomSheet(
    isBottomSheetVisible: Boolean,
    sheetState: SheetState,
    uiState: HawalaListUiState,
    onAddSheetClose: () -> Unit,
    onAddClick: (Hawala) -> Unit
) {
    if (isBottomSheetVisible) {
        // The sheet content gets the from and to party lists and the report state from the current
        // UI state, plus the sheet state and both callbacks.
        AppBottomSheet(
            onDismissRequest = onAddSheetClose,
            sheetState = sheetState,
            content = {
                HawalaBottomSheetContent(
                    null,
                    uiState.fromPartyList,
                    uiState.toPartyList,
                    uiState.arrPartyReport,
                    sheetState,
                    onAddSheetClose,
                    onAddClick
                )
            }
        )
    }
}

/**
 * One card with a party's name, its amount and a trailing arrow. When both transition scopes are
 * given, the card and the name join a shared transition keyed by party ID; otherwise they are
 * plain. isSelected only changes the border color.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun HawalaItemSection(
    model: PartyReportModel,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // Animates between the primary color and transparent, so selecting or clearing a card fades
    // its border.
    val borderColor by animateColorAsState(
        if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent
    )

    // Shared bounds need both scopes; if either one is null the caller's modifier is used
    // unchanged.
    val cardModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        with(sharedTransitionScope) {
            // The transition pairs this card with an element that uses the same key on the other
            // screen, so the key text must agree there.
            modifier.sharedBounds(
                rememberSharedContentState(key = "hawala_card_${model.partyWithGame?.party?.partyID}"),
                animatedVisibilityScope
            )
        }
    } else modifier

    AppCard(
        modifier = cardModifier,
        contentPadding = PaddingValues(vertical = 8.dp),
        onClick = onItemClick,
        color = MaterialTheme.colorScheme.surface,
        borderColor = borderColor,
        border = BorderStroke(0.8.dp, borderColor),
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Same null check as the card, so the name joins the transition only when the card
                // does.
                if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                    val partyName = model.partyWithGame?.party?.partyName ?: ""
                    with(sharedTransitionScope) {
                        // skipToLookaheadSize measures the name at its target size during the
                        // transition instead of rewrapping it on every frame.
                        Text(
                            text = partyName,
                            modifier = Modifier
                                .sharedElement(
                                    rememberSharedContentState(key = "party_name_${model.partyWithGame?.party?.partyID}"),
                                    animatedVisibilityScope
                                )
                                .skipToLookaheadSize()
                                .weight(1f),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                } else {
                    // With no transition scopes, the name is plain text; a missing party or name
                    // shows as an empty string.
                    val partyName = model.partyWithGame?.party?.partyName ?: ""
                    Text(
                        text = partyName,
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.SemiBold
                    )
                }

                // The amount is shown with its currency symbol, and the end padding keeps it off
                // the trailing arrow.
                AmountText(
                    amount = model.amount,
                    modifier = Modifier.padding(end = 8.dp),
                    showSymbol = true,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
        },
        trailingContent = {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    )
}
