package com.telbevel.valberel.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp

private typealias ColumnSlot = @Composable ColumnScope.() -> Unit
private typealias RowSlot = @Composable RowScope.() -> Unit

/**
 * The program's card: a Material3 Card, clickable when [onClick] is given. From top to bottom it
 * shows [header], [titleContent], [overlineContent], [headlineContent], then a row of
 * [leadingContent], [content] (taking the remaining width), [endContent], [trailingContent],
 * [actions] and [actionContent], then [footer] and [bottomContent]. A trailing block given without
 * a named [content] is the content itself. The container colour is [colors] if given,
 * else [backgroundColor] (also given as [color] or [containerColor]); the border is [borderStroke]
 * (or [border]), else a thin [borderColor] line when that colour is given. The screens also import
 * it as AppCard, customCard, CustomListCard, ListItemCard, ComponentsCard and ComponentsContentCard.
 */
@Composable
fun CustomCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: CardColors? = null,
    onClick: (() -> Unit)? = null,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    color: Color = containerColor,
    backgroundColor: Color = color,
    borderColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    borderStroke: BorderStroke? = border,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    header: ColumnSlot? = null,
    titleContent: ColumnSlot? = null,
    overlineContent: ColumnSlot? = null,
    headlineContent: ColumnSlot? = null,
    leadingContent: RowSlot? = null,
    trailingContent: RowSlot? = null,
    actions: RowSlot? = null,
    actionContent: RowSlot? = null,
    footer: ColumnSlot? = null,
    bottomContent: ColumnSlot? = null,
    content: ColumnSlot? = null,
    endContent: ColumnSlot = {},
) {
    // A lone trailing block is the card's content; next to a named content it is the row's end.
    val main: ColumnSlot = content ?: endContent
    val end: ColumnSlot? = if (content != null) endContent else null
    val cardColors = colors ?: CardDefaults.cardColors(containerColor = backgroundColor, contentColor = contentColor)
    val cardBorder = borderStroke ?: if (borderColor.isSpecified) BorderStroke(0.8.dp, borderColor) else null
    val body: ColumnSlot = {
        Column(Modifier.padding(contentPadding)) {
            header?.invoke(this)
            titleContent?.invoke(this)
            overlineContent?.invoke(this)
            headlineContent?.invoke(this)
            if (leadingContent != null || trailingContent != null || actions != null || actionContent != null || end != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    leadingContent?.invoke(this)
                    Column(Modifier.weight(1f)) { main() }
                    end?.let { Column(content = it) }
                    trailingContent?.invoke(this)
                    actions?.invoke(this)
                    actionContent?.invoke(this)
                }
            } else {
                main()
            }
            footer?.invoke(this)
            bottomContent?.invoke(this)
        }
    }
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, shape = shape, colors = cardColors, border = cardBorder, content = body)
    } else {
        Card(modifier = modifier, shape = shape, colors = cardColors, border = cardBorder, content = body)
    }
}
