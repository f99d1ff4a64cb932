/*
 * Shows each game's numbers as a four-column grid under a sticky header, and opens a bottom sheet
 * listing the parties for a tapped number. CheckGraphScreen holds the sheet state. A box click
 * loads the parties in a coroutine, then stores them with the box and raises showSheet.
 * GraphDetailBottomSheet renders only while all three are set and the list has entries.
 * CheckGraphContent reads state.gameViseNum and state.sortedGameList and passes them through
 * CheckGraphList into populateCheckGraphList. Closing from inside the sheet animates it away
 * first, then clears the shared state through onDismiss.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalGridApi::class)

package com.telbevel.valberel.ui.screens.home.detail.pages.checkgraph

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Grid
import androidx.compose.foundation.layout.GridConfigurationScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.composeunstyled.Thumb
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.GameViseNum
import com.telbevel.valberel.domain.local.model.NumberBox
import com.telbevel.valberel.domain.local.model.PartyNumShowDomain
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.components.AmountText
import com.telbevel.valberel.ui.components.Button
import com.telbevel.valberel.ui.components.CustomBottomSheet
import androidx.compose.material3.Text
import com.telbevel.valberel.ui.screens.home.detail.pages.checkgraph.bottomsheet.CheckGraphBottomSheet
import com.telbevel.valberel.ui.screens.home.detail.pages.checkgraph.components.ProfitLossSelector
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListContract

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.vectorResource

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_dice

/**
 * Entry point that wires box clicks to party loading and owns the sheet's lifecycle state.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CheckGraphScreen(
    info: ResultWithBazaarInfo,
    state: TransactionListContract.State,
    onHeaderToggle: (id: Int, isProfit: Boolean) -> Unit,
    loadParties: suspend (gameNumId: Int, resultId: String) -> List<PartyNumShowDomain>,
    modifier: Modifier = Modifier,
) {
    var showSheet by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Null means nothing is loaded. An empty list also keeps the sheet hidden, even though
    // showSheet becomes true.
    var partyNums by remember { mutableStateOf<List<PartyNumShowDomain>?>(null) }
    var selectedBox by remember { mutableStateOf<NumberBox?>(null) }

    CheckGraphContent(
        state = state,
        onHeaderToggle = onHeaderToggle,
        onBoxClick = { box ->
            scope.launch {
                // All three assignments run only after loadParties returns, so the sheet never
                // sees a box without its list. If loadParties throws, none of them are set.
                partyNums = loadParties(box.numID, info.resultID)
                selectedBox = box
                showSheet = true
            }
        },
        modifier = modifier,
    )

    // The list is copied to a persistent list on every recomposition. Clearing all three values in
    // onDismiss hides the sheet on the next pass.
    GraphDetailBottomSheet(
        visible = showSheet && partyNums.isNullOrEmpty().not(),
        sheetState = sheetState,
        scope = scope,
        list = partyNums?.toPersistentList(),
        box = selectedBox,
        onDismiss = {
            partyNums = null
            selectedBox = null
            showSheet = false
        },
    )
}

/**
 * The three lambdas given to DisplayResult are a progress indicator, a content block and a text
 * showing the passed message. The content block ignores its argument and reads
 * state.sortedGameList instead.
 */
@Composable
private fun CheckGraphContent(
    state: TransactionListContract.State,
    onHeaderToggle: (id: Int, isProfit: Boolean) -> Unit,
    onBoxClick: (NumberBox) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val gameViseNum = state.gameViseNum
        gameViseNum
            .DisplayResult(
                { CircularProgressIndicator() },
                { _ ->
                    val sortedGameList = state.sortedGameList
                    if (sortedGameList.isNotEmpty()) {
                        // weight(1f) gives the lazy list the Column's remaining height, so it
                        // scrolls within bounded space.
                        CheckGraphList(
                            list = sortedGameList.toPersistentList(),
                            onHeaderToggle = onHeaderToggle,
                            onBoxClick = onBoxClick,
                            modifier = Modifier.weight(1f),
                        )
                    } else {
                        Text("No data available")
                    }
                },
                { message -> Text(message) },
            )
    }
}

/**
 * Wraps the lazy list in a Box so the scrollbar can overlay its right edge.
 */
@Composable
private fun CheckGraphList(
    list: ImmutableList<GameViseNum>,
    onHeaderToggle: (id: Int, isProfit: Boolean) -> Unit,
    onBoxClick: (NumberBox) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // The scrollbar shares listState with the LazyColumn, so the thumb follows the list's scroll
    // position.
    val scrollbarState = rememberScrollbarState(listState)
    Box(modifier = modifier.padding(bottom = 8.dp)) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 8.dp),
        ) {
            populateCheckGraphList(
                list = list,
                onHeaderToggle = onHeaderToggle,
                onBoxClick = onBoxClick,
            )
        }
        UnstyledVerticalScrollbar(
            scrollbarState,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(8.dp),
        ) {
            Thumb()
        }
    }
}

/**
 * Header row whose add and remove actions report the game's point with a profit flag.
 */
@Composable
private fun GameHeader(
    num: GameViseNum,
    onHeaderToggle: (id: Int, isProfit: Boolean) -> Unit,
) {
    // The background keeps the sticky header opaque while grid rows scroll underneath it.
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainer),
    ) {
        ProfitLossSelector(
            title = num.gameName,
            image = vectorResource(Res.drawable.ic_dice),
            onAdd = { onHeaderAdd(onHeaderToggle, num) },
            onRemove = { onHeaderRemove(onHeaderToggle, num) },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Lays out one game's boxes in the grid set up by configureNumberGrid. Each tap passes the whole
 * NumberBox upward.
 */
@Composable
private fun NumberGrid(
    list: ImmutableList<NumberBox>,
    onBoxClick: (NumberBox) -> Unit,
) {
    Grid(
        config = { configureNumberGrid(this) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 8.dp),
    ) {
        for (box in list) {
            // Keying by numID keeps each button's composition tied to its number when the list
            // order changes.
            key(box.numID) {
                Button(
                    contentPadding = PaddingValues(4.dp),
                    onClick = { onBoxClick(box) },
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                ) {
                    NumberBoxContent(box)
                }
            }
        }
    }
}

/**
 * Stacks the number, its party count and its amount, each centred across the button's width.
 */
@Composable
private fun ColumnScope.NumberBoxContent(box: NumberBox) {
    Text(
        text = box.strNum,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
    Text(
        text = "(${box.partySet.size})",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
    AmountText(
        box.amount,
        Modifier.fillMaxWidth(),
        Arrangement.Center,
        true,
        TextAlign.Center,
    )
}

/**
 * Repeats the visibility checks so that list and box are smart-cast to non-null inside.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun GraphDetailBottomSheet(
    visible: Boolean,
    sheetState: SheetState,
    scope: CoroutineScope,
    list: ImmutableList<PartyNumShowDomain>?,
    box: NumberBox?,
    onDismiss: () -> Unit,
) {
    if (visible && !list.isNullOrEmpty() && box != null) {
        CustomBottomSheet(
            onDismiss = onDismiss,
            sheetState = sheetState,
            content = {
                SheetBody(
                    list = list.toImmutableList(),
                    box = box,
                    onClose = { dismissSheet(scope, sheetState, onDismiss) },
                )
            },
        )
    }
}

/**
 * Forwards the close action to CheckGraphBottomSheet as its function parameter.
 */
@Composable
private fun ColumnScope.SheetBody(
    list: ImmutableList<PartyNumShowDomain>,
    box: NumberBox,
    onClose: () -> Unit,
) {
    CheckGraphBottomSheet(
        list = list,
        box = box,
        function = onClose,
    )
}

/**
 * Emits two lazy items per game: a sticky header and a single item holding that game's whole grid.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.populateCheckGraphList(
    list: ImmutableList<GameViseNum>,
    onHeaderToggle: (id: Int, isProfit: Boolean) -> Unit,
    onBoxClick: (NumberBox) -> Unit,
) {
    list.forEach { num ->
        if (num.numbers.isNotEmpty()) {
            // Keys and content types are built from num.point, so each point must be unique across
            // the list. LazyColumn rejects duplicate keys.
            stickyHeader(key = "header_${num.point}", contentType = "GameHeader${num.point}") {
                GameHeader(
                    num = num,
                    onHeaderToggle = onHeaderToggle,
                )
            }

            item(key = "grid_${num.point}", contentType = "NumberGrid${num.point}") {
                NumberGrid(
                    list = num.numbers.toPersistentList(),
                    onBoxClick = onBoxClick,
                )
            }
        }
    }
}

/**
 * Maps the add action to a profit toggle, e.g. a game with point 3 calls onHeaderToggle(3, true).
 */
private fun onHeaderAdd(
    onHeaderToggle: (id: Int, isProfit: Boolean) -> Unit,
    num: GameViseNum,
) {
    onHeaderToggle(num.point, true)
}

/**
 * The matching remove action sends false, e.g. onHeaderToggle(3, false).
 */
private fun onHeaderRemove(
    onHeaderToggle: (id: Int, isProfit: Boolean) -> Unit,
    num: GameViseNum,
) {
    onHeaderToggle(num.point, false)
}

/**
 * Four equal fractional columns with a zero minimum, so wide content cannot push a column beyond
 * its share. On a 360dp row, the 12dp side padding leaves 336dp. After three 8dp gaps, each column
 * is 78dp. Twelve boxes fill three rows.
 */
private fun configureNumberGrid(scope: GridConfigurationScope) {
    repeat(4) {
        with(scope) { column(minmax(0.dp, 1.fr)) }
    }
    scope.gap(8.dp)
}

/**
 * Runs after the hide coroutine ends, whether it finished or was cancelled.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun hideSheetIfNeeded(
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // The visibility check means an interrupted hide leaves the sheet up and the stored state
    // intact.
    if (!sheetState.isVisible) {
        onDismiss()
    }
}

// Hides the sheet, then dismisses once the hide has finished and the sheet is no longer visible.
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // hide() animates the sheet down first. invokeOnCompletion then decides whether the shared
    // state should be cleared.
    scope
        .launch { sheetState.hide() }
        .invokeOnCompletion { hideSheetIfNeeded(sheetState, onDismiss) }
}
