package com.telbevel.valberel.util.ui

import androidx.compose.ui.unit.dp

/**
 * Container for the height dp values used to determine the breakpoints.
 *
 * @property minHeight The minimum height. This is the zero point of the dp height size class.
 * Smaller heights are not supported.
 * @property mediumMinHeight The dp value for the minimum height bucket medium.
 * @property expandedMinHeight The dp value for the minimum height bucket expanded.
 */
internal object DpHeightSizeClasses {
    /**
     * Heights start at zero, so every non-negative window height falls into some bucket.
     */
    val minHeight = 0.dp
    /**
     * A window height of 480 dp or more counts as medium.
     */
    val mediumMinHeight = 480.dp
    val expandedMinHeight = 900.dp

    // Bucket names the screens compare against.
    val Compact get() = minHeight
    val Medium get() = mediumMinHeight
    val Expanded get() = expandedMinHeight
}
