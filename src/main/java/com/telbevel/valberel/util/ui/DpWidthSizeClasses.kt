package com.telbevel.valberel.util.ui

import androidx.compose.ui.unit.dp

/**
 * Container for the width dp values used to determine the breakpoints.
 *
 * @property minWidth The minimum width. This is the zero point of the dp width size class.
 * Smaller widths are not supported.
 * @property mediumMinWidth The dp value for the minimum width bucket medium.
 * @property expandedMinWidth The dp value for the minimum width bucket expanded.
 * @property largeMinWidth The dp value for the minimum width bucket large.
 * @property extraLargeMinWidth The dp value for the minimum width bucket extra large.
 */
internal object DpWidthSizeClasses {
    /**
     * Widths start at zero, so every non-negative window width falls into some bucket.
     */
    val minWidth = 0.dp
    /**
     * The thresholds rise strictly: 600, 840, 1200, then 1600 dp. Reordering them would make the
     * bucket lookups overlap.
     */
    val mediumMinWidth = 600.dp
    val expandedMinWidth = 840.dp
    val largeMinWidth = 1200.dp
    val extraLargeMinWidth = 1600.dp

    // Bucket names the screens compare against.
    val Compact get() = minWidth
    val Medium get() = mediumMinWidth
    val Expanded get() = expandedMinWidth
}
