package com.telbevel.valberel.util.ui

import androidx.compose.ui.unit.Dp
import androidx.window.core.layout.WindowSizeClass

// The screens compare a window's bucket with the named buckets: each bucket is given by its lower
// bound, so `dpWidthClass >= dpWidthClasses.Expanded` reads "at least expanded".

internal val WindowSizeClass.Companion.dpWidthClasses get() = getDpWidthSizeClasses()

internal val WindowSizeClass.Companion.dpHeightClasses get() = getDpHeightSizeClasses()

/** The lower bound of the width bucket this window falls into. */
internal val WindowSizeClass.dpWidthClass: Dp
    get() = with(DpWidthSizeClasses) {
        // Bounds run largest first, so first returns the highest one the width reaches; it throws
        // if the width is below all of them.
        listOf(extraLargeMinWidth, largeMinWidth, expandedMinWidth, mediumMinWidth, minWidth)
            .first { getWindowWidthDp() >= it }
    }

/** The lower bound of the height bucket this window falls into. */
internal val WindowSizeClass.dpHeightClass: Dp
    get() = with(DpHeightSizeClasses) {
        // Same descending order for height.
        listOf(expandedMinHeight, mediumMinHeight, minHeight).first { getWindowHeightDp() >= it }
    }

internal val WindowSizeClass.widthDp: Dp get() = getWindowWidthDp()

internal fun WindowSizeClass.windowWidth(): Dp = getWindowWidthDp()
