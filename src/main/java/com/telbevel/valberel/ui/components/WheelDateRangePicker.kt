/*
 * Builds a bottom-sheet date range picker out of scrolling wheels. Each Wheel is a snapping lazy
 * column that reports the index of the row resting in its middle whenever a scroll stops.
 * WheelDatePicker sets a day, a month and a year wheel side by side for one date and turns each
 * reported index into a new LocalDate, shortening the day when a year change would make it
 * invalid. WheelDateRangePicker keeps the from and to dates as local state and feeds them into two
 * date pickers. On confirm it puts the pair in order and passes it on through selectRange.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.util.compose.LazyListSnapperLayoutItemInfo
import com.telbevel.valberel.util.date.WheelPickerDefaults
import com.telbevel.valberel.util.date.currentDate
import com.telbevel.valberel.util.date.daysInMonth
import com.telbevel.valberel.util.date.maxDate
import com.telbevel.valberel.util.date.minDate
import com.telbevel.valberel.util.date.monthAbbreviation
import com.telbevel.valberel.util.date.withDay
import com.telbevel.valberel.util.date.withMonth
import com.telbevel.valberel.util.date.withYear
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import kotlin.math.abs

/**
 * Height of one row. The column is padded by one row above and below, so even the first and last
 * entries can scroll into the middle row.
 */
private val WheelItemHeight = 40.dp
/**
 * The one-row padding centres the selection only when three rows are visible. With five rows,
 * entry 0 would rest one row above the middle, so changing this count also means changing the
 * padding.
 */
private const val VisibleWheelItems = 3

/**
 * One wheel: [texts] in a column three rows high that snaps so one row sits in the middle, framed.
 * When a scroll settles, [onSnapped] gets the index of the middle row.
 */
@Composable
private fun Wheel(
    texts: List<String>,
    selectedIndex: Int,
    onSnapped: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because of the one-row top padding, making selectedIndex the first visible item places it in
    // the middle row, inside the frame.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
    // The wheel's settle watcher outlives recompositions; it must report through the latest callback.
    val currentOnSnapped by rememberUpdatedState(onSnapped)
    // Scrolls again when the caller's selected index or the item count changes. For example, the
    // day list shrinking from 31 to 28 entries moves a stale index of 30 to 27 through the clamp.
    LaunchedEffect(selectedIndex, texts.size) {
        if (state.firstVisibleItemIndex != selectedIndex) state.scrollToItem(selectedIndex.coerceIn(0, texts.lastIndex))
    }
    // Keyed on the list state alone, so one collector lives as long as the wheel. The flow's first
    // value is false, so the middle row is reported once on start, and again after every scroll
    // settles.
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            if (!scrolling) {
                // The middle is measured in the same coordinates as the item offsets. A viewport
                // of 0..120 gives 60, and a 40-px row at offset 40 has its middle at 60, a
                // distance of 0, so that row wins.
                val layout = state.layoutInfo
                val center = (layout.viewportStartOffset + layout.viewportEndOffset) / 2
                // The row whose middle is nearest the wheel's middle is the one the wheel rests on.
                layout.visibleItemsInfo.map(::LazyListSnapperLayoutItemInfo)
                    .minByOrNull { abs(it.offset + it.size / 2 - center) }
                    ?.let { currentOnSnapped(it.index) }
            }
        }
    }
    val borderColor = WheelPickerDefaults.selectorProperties().borderColor().value
    // The frame is composed before the LazyColumn, so the rows scroll over it. Centre alignment
    // puts the frame on the middle row.
    Box(modifier.height(WheelItemHeight * VisibleWheelItems), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(WheelItemHeight)
                .border(1.dp, borderColor, MaterialTheme.shapes.small)
        )
        // Snap fling finishes each fling with a row aligned to a snap position, so the settle
        // check finds a row whose middle sits on or near the frame.
        LazyColumn(
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state),
            contentPadding = PaddingValues(vertical = WheelItemHeight),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            itemsIndexed(texts) { _, text ->
                Box(Modifier.height(WheelItemHeight), contentAlignment = Alignment.Center) {
                    AppText(text, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}

/** Day, month and year wheels for one date; each settled wheel reports the new date as a [SnappedDate]. */
@Composable
private fun WheelDatePicker(
    date: LocalDate,
    onSnappedDate: (SnappedDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Built once: every year from the minimum to the maximum date. The year wheel's reported index
    // is an index into this list.
    val years = remember { (LocalDate.minDate().year..LocalDate.maxDate().year).toList() }
    // Recomputed on each composition, so the day wheel's length follows the current month and
    // year. Each entry carries its display text, its day value and its index.
    val days = daysInMonth(date.month.number, date.year)
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The reported index is clamped into the current day list, so an index left over from a
        // longer month still maps to a real day.
        Wheel(
            texts = days.map { it.text },
            selectedIndex = date.day - 1,
            onSnapped = { index ->
                val day = days[index.coerceIn(0, days.lastIndex)]
                onSnappedDate(SnappedDate.DayOfMonth(date.withDay(day.value), day.index))
            },
            modifier = Modifier.weight(1f),
        )
        // Month indices are zero-based and months one-based: index 0 becomes month 1, and index 11
        // becomes month 12.
        Wheel(
            texts = (1..12).map(::monthAbbreviation),
            selectedIndex = date.month.number - 1,
            onSnapped = { index -> onSnappedDate(SnappedDate.Month(date.withMonth(index + 1), index)) },
            modifier = Modifier.weight(1f),
        )
        // If date.year lies outside the year list, indexOf returns -1 and the clamp starts the
        // wheel on the first year.
        Wheel(
            texts = years.map { it.toString() },
            selectedIndex = years.indexOf(date.year).coerceAtLeast(0),
            onSnapped = { index ->
                val year = years[index.coerceIn(0, years.lastIndex)]
                // 29 February keeps its day only in leap years; otherwise it moves to the 28th.
                val day = minOf(date.day, daysInMonth(date.month.number, year).size)
                onSnappedDate(SnappedDate.Year(date.withDay(day).withYear(year), index))
            },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * A bottom sheet for choosing a date range with wheels, shown while [show] is true and starting
 * at [startDate]..[endDate]. Confirming closes the sheet, then passes the range to [onConfirm],
 * the earlier date first; dismissing calls [onDismiss].
 */
@Composable
fun WheelDateRangePicker(
    show: Boolean = false,
    endDate: LocalDate = LocalDate.currentDate(),
    startDate: LocalDate = LocalDate.currentDate(),
    onDismiss: () -> Unit = {},
    modifier: Modifier = Modifier,
    visible: Boolean = show,
    initialStartDate: LocalDate = startDate,
    initialEndDate: LocalDate = endDate,
    onDatesSelected: (LocalDate, LocalDate) -> Unit = { _, _ -> },
    onConfirm: (LocalDate, LocalDate) -> Unit = onDatesSelected,
) {
    // Nothing is composed while hidden. The remembered from and to state below is therefore
    // discarded and starts again from the initial dates the next time the sheet shows.
    if (!visible) return
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Keyed on the initial date, so when the caller passes a new initial value it replaces any
    // wheel edits made so far.
    var from by remember(initialStartDate) { mutableStateOf(initialStartDate) }
    var to by remember(initialEndDate) { mutableStateOf(initialEndDate) }
    // Dismissing the sheet directly, by a swipe or an outside tap, goes straight to onDismiss
    // without the hide step the cancel button uses.
    CustomBottomSheet(onDismiss = onDismiss, sheetState = sheetState) {
        Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            AppText("From", style = MaterialTheme.typography.titleSmall)
            WheelDatePicker(from, { from = it.localDate }, Modifier.fillMaxWidth())
            AppText("To", style = MaterialTheme.typography.titleSmall)
            WheelDatePicker(to, { to = it.localDate }, Modifier.fillMaxWidth())
            // Cancel waits for the hide animation before it calls onDismiss. Confirm swaps the
            // dates when needed: from the 10th to the 2nd of one month becomes start on the 2nd
            // and end on the 10th, which selectRange then receives.
            DialogActionButtons(
                onDismiss = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } },
                onConfirm = {
                    val (start, end) = if (from <= to) from to to else to to from
                    scope.launch { selectRange(sheetState, onConfirm, start, end) }
                },
                modifier = Modifier.padding(bottom = 16.dp),
            )
        }
    }
}
