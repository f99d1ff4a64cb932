/*
 * Shows the theme picker inside a bottom sheet and closes the sheet after a choice.
 * ThemeBottomSheetContent reads the current theme from LocalThemeMode and passes it to
 * ThemeSheetContent. When a theme is picked, applyThemeAndDismiss first hands it to the caller,
 * then hides the sheet in the caller's scope. Once the hide job ends, onSheetDismissed decides
 * whether to call onDismiss. SingleSelectionSectionContent stacks two flat rows with a coloured
 * divider between them.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import com.telbevel.valberel.domain.model.Theme
import com.telbevel.valberel.ui.components.GenericItemSectionFlat
import com.telbevel.valberel.ui.components.autoSizeText
import com.telbevel.valberel.util.helper.LocalThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// This file is a piece of the setting list's top-level helpers: the theme bottom sheet,
// its dismissal handling, and the single-selection section with its two text rows.

private fun applyThemeAndDismiss(
    onThemeSelected: (Theme) -> Unit,
    scope: CoroutineScope,
    state: SheetState,
    onDismiss: () -> Unit,
    theme: Theme
) {
    // The caller gets the theme before the hide starts, so the choice still applies if the hide
    // job is cancelled.
    onThemeSelected(theme)
    scope.launch {
        state.hide()
    }.invokeOnCompletion {
        // invokeOnCompletion runs whether the job finishes normally or is cancelled, and passes
        // null on success.
        onSheetDismissed(onDismiss, state, it)
    }
}

@Composable
internal fun ColumnScope.ThemeBottomSheetContent(
    scope: CoroutineScope, state: SheetState,
    onDismiss: () -> Unit,
    onThemeSelected: (Theme) -> Unit
) {
    // The sheet reflects whatever theme the nearest LocalThemeMode provider supplies, so it shows
    // that value as the current choice.
    val currentTheme = LocalThemeMode.current

    ThemeSheetContent(
        theme = currentTheme,
        onThemeSelected = {
            applyThemeAndDismiss(onThemeSelected, scope, state, onDismiss, it)
        },
    )
}

/**
 * Only the Theme inside the ThemeItem reaches the callback; the rest of the item is dropped.
 */
internal fun selectThemeItem(onThemeSelected: (Theme) -> Unit, it: ThemeItem) {
    onThemeSelected(it.theme)
}

@Composable
private fun ColumnScope.SingleSelectionSectionContent(
    contentPadding: PaddingValues,
    primaryText: String,
    primaryLeading: (@Composable ColumnScope.() -> Unit)?,
    primaryTrailing: (@Composable ColumnScope.() -> Unit)?,
    onPrimaryClick: () -> Unit,
    secondaryText: String,
    secondaryLeading: (@Composable ColumnScope.() -> Unit)?,
    secondaryTrailing: (@Composable ColumnScope.() -> Unit)?,
    onSecondaryClick: () -> Unit,
    containerColor: Color,
    dividerColor: Color,
    dividerHorizontalPadding: Dp
) {
    // Both rows use the same padding, RectangleShape and container colour, so only the text, slots
    // and click handler tell them apart.
    GenericItemSectionFlat(
        contentPadding = contentPadding,
        itemText = { autoSizeText(primaryText) },
        leadingContent = primaryLeading,
        trailingContent = primaryTrailing,
        onClick = onPrimaryClick,
        shape = RectangleShape,
        containerColor = containerColor
    )

    // background comes before padding, so the colour spans the full width while the padding insets
    // only the line.
    HorizontalDivider(
        modifier = Modifier
            .background(dividerColor).fillMaxWidth().padding(horizontal = dividerHorizontalPadding),
    )

    GenericItemSectionFlat(
        contentPadding = contentPadding,
        itemText = { autoSizeText(secondaryText) },
        leadingContent = secondaryLeading,
        trailingContent = secondaryTrailing,
        onClick = onSecondaryClick,
        shape = RectangleShape,
        containerColor = containerColor
    )
}

private fun onSheetDismissed(
    onDismiss: () -> Unit,
    state: SheetState,
    it: Throwable?
) {
    // Only calls onDismiss when state.isVisible is false; the Throwable from the hide job is ignored, so
    // onDismiss is reached the same way whether the hide finished or was cancelled.
    if (!state.isVisible) {
        onDismiss()
    }
}
