/*
 * Shows the per-party report for one game. It loads the report through the view model and lists
 * each party with its amount in a searchable, scrollable list, and tapping a row opens a bottom
 * sheet with that party's ledger lines. GameReportDetail owns the view-model state, the sheet's
 * open flag and the selected party, and passes plain state and callbacks to
 * GameReportDetailContent, which lays out the top bar, the search header and the list. A row tap
 * sends LoadBottomSheet before the sheet opens, so the sheet reads bottomSheetItems from the same
 * state that the intent updates. The sheet's close button hides the sheet with its animation and
 * only then clears the open flag.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)

package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.usecase.LedgerBottomSheetItem
import com.telbevel.valberel.domain.usecase.LedgerType
import com.telbevel.valberel.ui.components.CustomCard as ComponentsCard
import com.telbevel.valberel.ui.components.CustomCard as ComponentsContentCard
import com.telbevel.valberel.ui.components.ComponentsCurrencyText
import com.telbevel.valberel.ui.components.AppIconButton as ComponentsIconButton
import com.telbevel.valberel.ui.components.AppText as ComponentsText
import com.telbevel.valberel.ui.components.SearchField
import com.telbevel.valberel.ui.components.ComponentsTopBar
import androidx.compose.material3.ModalBottomSheet
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel.GameReportDetailContract
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel.GameReportViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.agent
import valberel.composeapp.generated.resources.amount
import valberel.composeapp.generated.resources.back
import valberel.composeapp.generated.resources.close
import valberel.composeapp.generated.resources.filterList
import valberel.composeapp.generated.resources.game_report
import valberel.composeapp.generated.resources.no_tags_found
import valberel.composeapp.generated.resources.share
import valberel.composeapp.generated.resources.tag_list

/**
 * Entry point that wires the view model to the stateless content. Only this function reads
 * viewModel.state, so any change to the state recomposes from here down. The functions below
 * receive the view model's intents only as the onEvent lambda.
 */
@Composable
fun GameReportDetail(
    gameName: String,
    unitType: String?,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    isSearch: Boolean = true,
    viewModel: GameReportViewModel = koinViewModel(),
    focusRequester: FocusRequester = remember {
        FocusRequester()
    },
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    onNavigate: (String, PartyReportModel) -> Unit = { _, _ -> }

) {
    // The collection pauses while the lifecycle is below STARTED. Reading .value further down
    // makes every new State recompose this function and both the sheet and the content.
    val reportDetailsState = viewModel.state.collectAsStateWithLifecycle()
    //State for ShowBottomSheet
    var isShowBottom by rememberSaveable {
        mutableStateOf(false)
    }
    var selectedItem by remember {
        mutableStateOf<PartyReportModel?>(null)
    }
    // With skipPartiallyExpanded the sheet has no half-height stop, so show() goes straight to
    // full expansion and hide() goes straight to hidden.
    val modalSheetSate = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Runs on first composition and again whenever gameName or unitType changes. Only gameName
    // goes into the intent, so a change of unitType alone reloads the same game.
    LaunchedEffect(gameName, unitType) {
        viewModel.onIntent(GameReportDetailContract.Intent.LoadReport(gameName))
    }

    DisposableEffect(Unit) {
        onDispose {

        }
    }

    // The sheet is in the composition only while the flag is true. A swipe or scrim tap reaches
    // onDismissRequest, which clears the flag and removes it.
    if (isShowBottom) {
        ModalBottomSheet(
            onDismissRequest = { isShowBottom = false },
            sheetState = modalSheetSate,
            modifier = Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        ) {
            // The list is converted to a persistent list on every recomposition of this block.
            // Until the view model handles LoadBottomSheet, the sheet shows whatever
            // bottomSheetItems the state already holds.
            GameEyeReport(
                model = selectedItem,
                list = reportDetailsState.value.bottomSheetItems.toPersistentList(),
                onEvent = viewModel::onIntent,
                state = modalSheetSate,
                onCloseBottomSheet = {
                    isShowBottom = false
                }
            )
        }
    }

    // Inside onPartyClick the intent is sent first, then the party is stored, then the sheet is
    // opened. All three happen in one click handler, so the sheet's first composition already sees
    // the new selectedItem.
    GameReportDetailContent(
        gameName = gameName,
        unitType = unitType,
        isSearch = isSearch,
        state = reportDetailsState.value,
        onBackPressed = onBackPressed,
        onEvent = viewModel::onIntent,
        onPartyClick = { party ->
            viewModel.onIntent(GameReportDetailContract.Intent.LoadBottomSheet(party, gameName))
            selectedItem = party
            isShowBottom = true
        },
        modifier = modifier,
        focusRequester = focusRequester,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onNavigate = onNavigate,
    )
}

/**
 * Stateless layout for the screen. It gets its data through state and reports user actions through
 * onEvent, onPartyClick and onNavigate, and it keeps only snackbar and coroutine state of its own.
 */
@Composable
private fun GameReportDetailContent(
    gameName: String,
    unitType: String?,
    isSearch: Boolean,
    state: GameReportDetailContract.State,
    onBackPressed: () -> Unit,
    onEvent: (GameReportDetailContract.Intent) -> Unit,
    onPartyClick: (PartyReportModel) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember {
        FocusRequester()
    },
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    onNavigate: (String, PartyReportModel) -> Unit = { _, _ -> }
) {
    RequestFocusOnDesktop(focusRequester)
    // Both scopes are bound to this composition, so a snackbar coroutine started from either one
    // is cancelled when the screen leaves composition.
    val snackBarScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The strings are resolved here because stringResource is composable and cannot be called from
    // the onClick and onFilterClick lambdas that use them.
    val tagList = stringResource(Res.string.tag_list)
    val noTag = stringResource(Res.string.no_tags_found)

    // The shared-bounds modifier is applied only when both scopes are given. The transition pairs
    // this Scaffold with any element in the same SharedTransitionScope that uses the key built
    // from gameName, for example "game_report_card_Alpha" for a game named Alpha.
    val sharedElementModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        with(sharedTransitionScope) {
            Modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(key = "game_report_card_${gameName}"),
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    } else Modifier

    // The caller's modifier comes first and the shared-bounds modifier is chained after it with
    // then.
    Scaffold(
        modifier = modifier.then(sharedElementModifier),
        topBar = {
            ComponentsTopBar(
                stringResource(Res.string.game_report),
                onBackPressed,
                isSearch
            ) {
                // The top-bar action builds the game report PDF; an empty report shows the "no tags
                // found" snackbar instead.
                IconButton(
                    onClick = {
                        snackBarScope.launch {
                            runGameReportAction(state, snackBarHostState, noTag, gameName)
                        }
                    }
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.share),
                        contentDescription = null
                    )
                }
            }
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
    ) { values ->
        state.reportDataModel.DisplayResult(
            {
                // The three lambdas render a centred spinner, the list layout, and the message as
                // plain text. The list layout ignores its value (the underscore parameter) and
                // reads state.searchQuery and state.filteredList instead.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            },
            { _ ->
                Column(
                    modifier = Modifier
                        .padding(top = values.calculateTopPadding(), bottom = values.calculateBottomPadding())
                        .animateContentSize()
                ) {
                    // The error state applies only when a non-empty query matched nothing. For
                    // example, query "zz" with an empty filteredList sets isSearch to true, while
                    // an empty query with an empty list sets it to false.
                    GameReportHeader(
                        text = state.searchQuery,
                        onValueChange = { onEvent(GameReportDetailContract.Intent.Search(it)) },
                        focusRequester = focusRequester,
                        isSearch = state.filteredList.isEmpty() && state.searchQuery.isNotEmpty()
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Each row supplies its model to the filter callback. A party whose partyID is
                    // the string "1" gets the tag_list snackbar, and every other row is handed to
                    // onNavigate with the game name.
                    GameReportScrollArea(
                        list = state.filteredList,
                        unitType = unitType,
                        onPartyClick = onPartyClick,
                        onFilterClick = { model ->
                            if (model.partyWithGame?.party?.partyID == "1") {
                                // showSnackbar suspends until the snackbar is dismissed or times
                                // out, which is why it runs in a launched coroutine and not
                                // directly in the click handler.
                                scope.launch {
                                    snackBarHostState.showSnackbar(tagList)
                                }
                            } else {
                                onNavigate(gameName, model)
                            }
                        }
                    )
                }
            },
            { message ->
                ComponentsText(text = message)
            }
        )
    }


}

/**
 * Search field plus an optional error line. isSearch here means "show the no-match error", not
 * whether searching is enabled.
 */
@Composable
private fun GameReportHeader(
    text: String,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    isSearch: Boolean,
) {
    Column {
        // Each keystroke goes back through onValueChange as a Search intent. onDone sends an empty
        // string, so pressing done clears the query rather than submitting it.
        SearchField(
            value = text,
            onValueChange = onValueChange,
            onDone = {
                onValueChange("")
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            isError = isSearch
        )
        // The message quotes the current query and wraps to at most three centred lines before it
        // is ellipsized.
        if (isSearch) {
            ComponentsText(
                text = "There is no item found that start with \"$text\"",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }


    }
}

/**
 * Scrollable list of party rows with an overlaid scrollbar. unitType is compared against each
 * row's partyID to decide which row is highlighted.
 */
@Composable
private fun GameReportScrollArea(
    list: ImmutableList<PartyReportModel>,
    unitType: String?,
    onPartyClick: (PartyReportModel) -> Unit,
    onFilterClick: (PartyReportModel) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // The scrollbar state is derived from the list state, so the thumb follows the LazyColumn's
    // scroll position and size.
    val scrollbarState = rememberScrollbarState(lazyListState)

    // The outer Box leaves 5.dp at the end. The 8.dp scrollbar is aligned to TopEnd on top of the
    // list's 12.dp horizontal padding, so it sits beside the cards rather than over them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 5.dp)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            state = lazyListState,
            contentPadding = PaddingValues(top = 4.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A row is keyed by its partyID, or by its hashCode when partyWithGame or party is
            // null. LazyColumn requires unique keys, so two rows with the same partyID cannot both
            // be in the list.
            items(list, key = { it.partyWithGame?.party?.partyID ?: it.hashCode() }) { item ->
                GameReportItem(
                    reportItem = item,
                    onFilterClick = { onFilterClick(item) },
                    onPartyClick = { onPartyClick(item) },
                    isSelected = item.partyWithGame?.party?.partyID == unitType
                )
            }
        }
        // The scrollbar's content is the thumb, a primary-coloured rounded box that fills the size
        // the scrollbar gives it.
        UnstyledVerticalScrollbar(
            scrollbarState,
            Modifier
                .align(Alignment.TopEnd)
                .width(8.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
            )
        }

    }
}

/**
 * One party row. Tapping the card opens the ledger sheet through onPartyClick, and the trailing
 * icon triggers onFilterClick.
 */
@Composable
internal fun GameReportItem(
    reportItem: PartyReportModel,
    onFilterClick: () -> Unit,
    onPartyClick: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    // The colour animates between primary and Unspecified as isSelected changes, and it drives
    // both the card's container and its border. The expression compares partyID with unitType, so
    // with a null unitType any row whose partyWithGame or party is null counts as selected.
    val color = animateColorAsState(
        targetValue = if (isSelected) MaterialTheme.colorScheme.primary else Color.Unspecified
    )
    // A missing party gives an empty name. A non-empty tpid adds the suffix, so partyName "North"
    // with any tpid shows "North (P)", and a null or empty tpid shows "North".
    val partyName = reportItem.partyWithGame?.party?.partyName ?: ""
    val isPartyGame = reportItem.partyWithGame?.partyGame?.tpid ?: ""
    val partyDisplay = if (isPartyGame.isNotEmpty()) "$partyName (P)" else partyName

    ComponentsCard(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 4.dp),
        onClick = onPartyClick,
        containerColor = color.value,
        border = BorderStroke(0.8.dp, color.value),
        leadingContent = {
            ComponentsText(
                text = partyDisplay,
                color = if (isSelected) MaterialTheme.colorScheme.onPrimary else Color.Unspecified,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        },
        trailingContent = {
            ComponentsIconButton(
                onClick = onFilterClick
            ) {
                Icon(
                    painter = painterResource(Res.drawable.filterList),
                    contentDescription = null
                )
            }
        },
        actionContent = {
            ComponentsCurrencyText(
                value = reportItem.amount,
                horizontalArrangement = Arrangement.End,
                isColored = true,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp),
                padding = 20.dp
            )
        }
    )

}

/**
 * Sheet body. It shows the selected party's header, its ledger lines and a close button, and it
 * takes the sheet state so that closing can animate.
 */
@Composable
private fun GameEyeReport(
    model: PartyReportModel?, list: ImmutableList<LedgerBottomSheetItem>,
    onEvent: (GameReportDetailContract.Intent) -> Unit,
    state: SheetState,
    onCloseBottomSheet: () -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    val callback by rememberUpdatedState(onEvent)
    DisposableEffect(Unit) {
        onDispose {

        }
    }
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The spring has no bounce, so the column grows or shrinks smoothly when the ledger list
        // changes size after LoadBottomSheet completes.
        Column(
            modifier = Modifier
                .padding(10.dp)
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                ),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EyeReportHeader(model = model)
            EyeReportContent(list = list)
            // The button toggles the sheet: it hides the sheet when visible and shows it
            // otherwise. In practice it is pressed while the sheet is open, so it starts the hide
            // animation.
            Button(
                onClick = {
                    scope.launch {
                        if (state.isVisible) {
                            state.hide()
                        } else {
                            state.show()
                        }
                    }.invokeOnCompletion {
                        // The completion handler runs after hide() finishes, or after the
                        // coroutine is cancelled. Only then is the open flag cleared, so the sheet
                        // leaves composition after its animation and not in the middle of it.
                        onCloseBottomSheet()
                    }

                },
                modifier = Modifier
                    .fillMaxWidth(.5f)
                    .padding(10.dp, 10.dp)
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(8.dp),
            ) {
                ComponentsText(text = stringResource(Res.string.close))
            }
        }
    }
}

/**
 * Builds the display name with the same rules as GameReportItem. A null model gives an empty name
 * and an amount of 0.0.
 */
@Composable
private fun EyeReportHeader(model: PartyReportModel?) {
    val partyName = model?.partyWithGame?.party?.partyName ?: ""
    val isPartyGame = model?.partyWithGame?.partyGame?.tpid ?: ""
    val partyDisplay = if (isPartyGame.isNotEmpty()) "$partyName (P)" else partyName
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp, vertical = 4.dp)
    ) {
        ComponentsText(
            text = partyDisplay,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = 4.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        // The leading and trailing strings wrap the amount in parentheses next to the name, such
        // as "North ( 120.00 )" as rendered by ComponentsCurrencyText.
        ComponentsCurrencyText(
            value = model?.amount ?: 0.0,
            horizontalArrangement = Arrangement.Start,
            isColored = true,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge,
            padding = 20.dp,
            currencySymbolLeading = "( ",
            currencySymbolTailing = " )"
        )
    }
}

/**
 * A card with a column-title row and the ledger lines. Each line's type decides whether its row
 * shows the commission icon.
 */
@Composable
private fun EyeReportContent(list: ImmutableList<LedgerBottomSheetItem>) {
    ComponentsContentCard(
        modifier = Modifier.animateContentSize(
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = Spring.StiffnessMedium
            )
        ),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        // The title row reverses the card colours: onPrimaryContainer is the background and
        // primaryContainer is the text, so it stands out from the rows below.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimaryContainer)
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            ComponentsText(
                text = stringResource(Res.string.agent),
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(start = 6.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium
            )
            ComponentsText(
                text = stringResource(Res.string.amount),
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(end = 6.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Each row gets a divider unless it is the last one. For example, a list of three items
        // draws dividers under indices 0 and 1 only.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                ),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The other party's ID and the line type are the key when the party is known,
            // otherwise "idx_" plus the position. The index form shifts when items are added or
            // removed above, so those rows can lose their identity across updates.
            itemsIndexed(list, key = { index, item -> item.party?.party?.partyID?.let { "${it}_${item.type}" } ?: "idx_$index" }) { index, item ->
                EyeItemRow(
                    showIcon = item.type == LedgerType.COMMISSION,
                    partyWithGame = item.party,
                    amount = item.amount,
                    modifier = Modifier.padding(8.dp),
                    isShowDivider = index < list.lastIndex
                )
            }
        }
    }

}

/**
 * One ledger line: the party name with an optional icon on the left and the amount on the right,
 * followed by an optional divider.
 */
@Composable
internal fun EyeItemRow(
    showIcon: Boolean, partyWithGame: PartyWithGameInfo?, amount: Double,
    modifier: Modifier = Modifier, isShowDivider: Boolean = true
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both halves have weight 1f, so the name side and the amount side each take half the
            // width. A long name therefore wraps within its half instead of pushing the amount
            // aside.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                ComponentsText(text = partyWithGame?.party?.partyName ?: "")
                // The back icon appears only when showIcon is true, i.e. on commission lines.
                if (showIcon)
                    Icon(
                        painter = painterResource(Res.drawable.back),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
            }
            ComponentsCurrencyText(
                value = amount,
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                isColored = true,
                textAlign = TextAlign.End,
            )
        }
        // The divider has 4.dp of space above and below it. When isShowDivider is false, none of
        // the three elements is added.
        if (isShowDivider) {
            Spacer(modifier = Modifier.height(4.dp))
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

    }
}
