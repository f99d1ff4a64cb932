package com.telbevel.valberel.util.extensions

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.navigationBarsPadding as systemNavigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shows the hand cursor while the mouse is over the element, as desktop users expect on clickable things. */
fun Modifier.pointerCursor(): Modifier = pointerHoverIcon(PointerIcon.Hand)

// The screens name the same hand-cursor styling after the element it is put on.
fun Modifier.actionIconStyle(): Modifier = pointerCursor()
/**
 * Each of these adds only the hand cursor: no size, padding or click handling.
 */
fun Modifier.applyUiDefaults(): Modifier = pointerCursor()
fun Modifier.applyUiStyle(): Modifier = pointerCursor()
fun Modifier.defaultModifier(): Modifier = pointerCursor()
fun Modifier.fabDecoration(): Modifier = pointerCursor()
fun Modifier.fabModifier(): Modifier = pointerCursor()
fun Modifier.iconButtonStyle(): Modifier = pointerCursor()
fun Modifier.itemModifier(): Modifier = pointerCursor()
fun Modifier.platformModifier(): Modifier = pointerCursor()
fun Modifier.radioButtonStyle(): Modifier = pointerCursor()
fun Modifier.uiModifier(): Modifier = pointerCursor()
fun Modifier.uiStyle(): Modifier = pointerCursor()
fun Modifier.withDefaults(): Modifier = pointerCursor()
fun Modifier.withUiDefaults(): Modifier = pointerCursor()

/** A checkbox or toggle without the 48 dp touch margin, for dense rows. */
fun Modifier.compactSize(): Modifier = size(24.dp).pointerCursor()

/** The standard 24 dp icon size. */
fun Modifier.iconSize(): Modifier = size(24.dp)

/** Keeps the element above the system navigation bar (zero-height on desktop windows). */
fun Modifier.navigationBarsPadding(): Modifier = systemNavigationBarsPadding()

// Snackbar hosts and floating buttons on the screens use the same inset under their own names.
fun Modifier.navigationBarPadding(): Modifier = navigationBarsPadding()
/**
 * These reach the foundation inset through this file's navigationBarsPadding, whose foundation
 * import is renamed so the wrapper does not call itself.
 */
fun Modifier.bottomInsetPadding(): Modifier = navigationBarsPadding()
fun Modifier.snackbarHostModifier(): Modifier = navigationBarsPadding()
fun Modifier.snackbarModifier(): Modifier = navigationBarsPadding()
fun Modifier.snackbarPadding(): Modifier = navigationBarsPadding()

/** Converts a pixel measure (for example a measured height) to Dp at the current density. */
@Composable
fun Float.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }
