package com.telbevel.valberel.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.util.extensions.pointerCursor

/** A surface that is clickable when [onClick] is given. */
@Composable
private fun ItemSurface(
    onClick: (() -> Unit)?,
    modifier: Modifier,
    shape: Shape,
    color: Color,
    border: BorderStroke?,
    content: @Composable () -> Unit,
) {
    if (onClick != null) {
        Surface(onClick = onClick, modifier = modifier.pointerCursor(), shape = shape, color = color, border = border, content = content)
    } else {
        Surface(modifier = modifier, shape = shape, color = color, border = border, content = content)
    }
}

/**
 * A flat list row: [headerRowContent] on top, then a row of [leadingIcon], [leadingContent], the
 * text ([itemText], also given as [text]) with [mainContent], and [trailingContent]; then
 * [dividerContent] and [firstRowContent] below.
 */
@Composable
fun GenericItemSectionFlat(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    shape: Shape = RectangleShape,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    headerRowContent: (@Composable ColumnScope.() -> Unit)? = null,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    leadingContent: (@Composable ColumnScope.() -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    itemText: (@Composable () -> Unit)? = text,
    mainContent: (@Composable ColumnScope.() -> Unit)? = null,
    trailingContent: (@Composable ColumnScope.() -> Unit)? = null,
    dividerContent: (@Composable ColumnScope.() -> Unit)? = null,
    firstRowContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    val hasRow = leadingIcon != null || leadingContent != null || itemText != null ||
        mainContent != null || trailingContent != null
    ItemSurface(onClick, modifier, shape, containerColor, null) {
        Column {
            headerRowContent?.invoke(this)
            if (hasRow) {
                Row(
                    modifier = Modifier.padding(contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    leadingIcon?.invoke(this)
                    leadingContent?.let { Column(content = it) }
                    Column(Modifier.weight(1f)) {
                        itemText?.invoke()
                        mainContent?.invoke(this)
                    }
                    trailingContent?.let { Column(content = it) }
                }
            }
            dividerContent?.invoke(this)
            firstRowContent?.invoke(this)
        }
    }
}

/**
 * A settings row: [title] taking the width, then [endContent] and [endIcon]; outlined by
 * [borderStroke] and filled with [color] when given (the selected row).
 */
@Composable
fun TextRow(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    borderStroke: BorderStroke? = null,
    color: Color = Color.Unspecified,
    onClick: (() -> Unit)? = null,
    title: @Composable () -> Unit,
    endContent: (@Composable () -> Unit)? = null,
    endIcon: (@Composable () -> Unit)? = null,
) {
    ItemSurface(
        onClick, modifier, MaterialTheme.shapes.medium,
        if (color.isSpecified) color else MaterialTheme.colorScheme.surfaceContainer,
        borderStroke,
    ) {
        Row(
            modifier = Modifier.padding(padding).padding(vertical = 12.dp, horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(Modifier.weight(1f)) { title() }
            endContent?.invoke()
            endIcon?.invoke()
        }
    }
}
