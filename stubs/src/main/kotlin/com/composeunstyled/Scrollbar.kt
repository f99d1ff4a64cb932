// Stand-in for the scrollbar part of compose-unstyled (com.composeunstyled), which no registry here
// serves. Written from its callers. The scroll metrics and scrolling are handed on to Compose's own
// desktop scrollbar adapter (androidx.compose.foundation.rememberScrollbarAdapter); the thumb is the
// caller's own content, placed and sized along the track from the adapter and dragged through it.
package com.composeunstyled

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.v2.ScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.time.Duration

/** The scroll position a scrollbar follows: Compose's adapter plus the scrolled state itself. */
@Stable
class ScrollbarState internal constructor(
    internal val adapter: ScrollbarAdapter,
    internal val scrollable: ScrollableState,
)

@Composable
fun rememberScrollbarState(lazyListState: LazyListState): ScrollbarState {
    val adapter = rememberScrollbarAdapter(lazyListState)
    return remember(adapter, lazyListState) { ScrollbarState(adapter, lazyListState) }
}

@Composable
fun rememberScrollbarState(lazyGridState: LazyGridState): ScrollbarState {
    val adapter = rememberScrollbarAdapter(lazyGridState)
    return remember(adapter, lazyGridState) { ScrollbarState(adapter, lazyGridState) }
}

@Composable
fun rememberScrollbarState(scrollState: ScrollState): ScrollbarState {
    val adapter = rememberScrollbarAdapter(scrollState)
    return remember(adapter, scrollState) { ScrollbarState(adapter, scrollState) }
}

/** When the thumb shows. */
sealed interface ThumbVisibility {
    data object AlwaysVisible : ThumbVisibility

    /** Shown while scrolling or dragging, hidden [hideDelay] after the last movement. */
    data class HideWhileIdle(
        val enter: EnterTransition,
        val exit: ExitTransition,
        val hideDelay: Duration,
    ) : ThumbVisibility
}

/** Receiver of a scrollbar's thumb content. */
class ScrollbarScope internal constructor(
    internal val state: ScrollbarState,
    internal val vertical: Boolean,
    private val dragged: () -> Boolean,
) {
    /** True while the user drags the thumb. */
    val pressed: Boolean get() = dragged()
}

/** The thumb: fills the thumb area the scrollbar gives it, and follows [thumbVisibility]. */
@Composable
fun ScrollbarScope.Thumb(
    modifier: Modifier = Modifier,
    thumbVisibility: ThumbVisibility = ThumbVisibility.AlwaysVisible,
) {
    when (thumbVisibility) {
        ThumbVisibility.AlwaysVisible -> Box(modifier.fillMaxSize())
        is ThumbVisibility.HideWhileIdle -> {
            val active = state.scrollable.isScrollInProgress || pressed
            var visible by remember { mutableStateOf(false) }
            LaunchedEffect(active) {
                if (active) {
                    visible = true
                } else {
                    delay(thumbVisibility.hideDelay)
                    visible = false
                }
            }
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.fillMaxSize(),
                enter = thumbVisibility.enter,
                exit = thumbVisibility.exit,
            ) {
                Box(modifier.fillMaxSize())
            }
        }
    }
}

/** A thumb that is always shown. */
@Composable
fun ScrollbarScope.UnstyledThumb(modifier: Modifier = Modifier) {
    Thumb(modifier, ThumbVisibility.AlwaysVisible)
}

@Composable
fun UnstyledVerticalScrollbar(
    state: ScrollbarState,
    modifier: Modifier = Modifier,
    thumb: @Composable ScrollbarScope.() -> Unit,
) {
    Scrollbar(state, modifier, vertical = true, thumb = thumb)
}

@Composable
fun VerticalScrollbar(
    scrollbarState: ScrollbarState,
    modifier: Modifier = Modifier,
    thumb: @Composable ScrollbarScope.() -> Unit,
) {
    Scrollbar(scrollbarState, modifier, vertical = true, thumb = thumb)
}

@Composable
fun UnstyledHorizontalScrollbar(
    state: ScrollbarState,
    modifier: Modifier = Modifier,
    thumb: @Composable ScrollbarScope.() -> Unit,
) {
    Scrollbar(state, modifier, vertical = false, thumb = thumb)
}

private val MinThumbLength = 24.dp

private class DragPosition {
    var scrollOffset: Double = 0.0
    var travelPx: Float = 0f
}

@Composable
private fun Scrollbar(
    state: ScrollbarState,
    modifier: Modifier,
    vertical: Boolean,
    thumb: @Composable ScrollbarScope.() -> Unit,
) {
    val adapter = state.adapter
    val interactionSource = remember { MutableInteractionSource() }
    val isDragged by interactionSource.collectIsDraggedAsState()
    val scope = remember(state, vertical) { ScrollbarScope(state, vertical) { isDragged } }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // The track runs the whole length the caller's modifier allows.
    BoxWithConstraints(modifier.then(if (vertical) Modifier.fillMaxHeight() else Modifier.fillMaxWidth())) {
        val trackPx = with(density) { (if (vertical) maxHeight else maxWidth).toPx() }
        val content = adapter.contentSize
        val viewport = adapter.viewportSize
        // Nothing to scroll: no thumb, as with Compose's own scrollbar.
        if (content <= viewport || trackPx <= 0f || content <= 0.0) return@BoxWithConstraints

        val minThumbPx = with(density) { MinThumbLength.toPx() }.coerceAtMost(trackPx)
        val thumbPx = (trackPx * viewport / content).toFloat().coerceIn(minThumbPx, trackPx)
        val maxScroll = content - viewport
        val freeTrack = trackPx - thumbPx
        val thumbOffsetPx = if (maxScroll > 0) (adapter.scrollOffset / maxScroll * freeTrack).toFloat() else 0f

        // The drag moves the thumb by the pointer's travel: the content offset is worked out from
        // where the drag started plus the travel so far, so no step is lost while scrolling lags.
        val dragStart = remember { DragPosition() }
        val dragState = rememberDraggableState { delta ->
            if (freeTrack > 0f) {
                dragStart.travelPx += delta
                val newOffset = (dragStart.scrollOffset + dragStart.travelPx / freeTrack * maxScroll).coerceIn(0.0, maxScroll)
                coroutineScope.launch { adapter.scrollTo(newOffset) }
            }
        }
        val thumbLength = with(density) { thumbPx.toDp() }
        Box(
            Modifier
                .offset {
                    val o = thumbOffsetPx.roundToInt()
                    if (vertical) IntOffset(0, o) else IntOffset(o, 0)
                }
                .then(if (vertical) Modifier.fillMaxWidth().height(thumbLength) else Modifier.fillMaxHeight().width(thumbLength))
                .draggable(
                    state = dragState,
                    orientation = if (vertical) Orientation.Vertical else Orientation.Horizontal,
                    interactionSource = interactionSource,
                    onDragStarted = {
                        dragStart.scrollOffset = adapter.scrollOffset
                        dragStart.travelPx = 0f
                    },
                )
        ) {
            scope.thumb()
        }
    }
}
