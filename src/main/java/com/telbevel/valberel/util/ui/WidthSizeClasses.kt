/*
 * Adds WindowSizeClass extensions: companion ones return the dp breakpoint objects; instance ones
 * wrap minWidthDp and minHeightDp as Dp.
 */
package com.telbevel.valberel.util.ui

import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowSizeClass

internal fun WindowSizeClass.Companion.getDpWidthSizeClasses() = DpWidthSizeClasses

internal fun WindowSizeClass.Companion.getDpHeightSizeClasses() = DpHeightSizeClasses

internal fun WindowSizeClass.getWindowWidthDp() = minWidthDp.dp

internal fun WindowSizeClass.getWindowHeightDp() = minHeightDp.dp
