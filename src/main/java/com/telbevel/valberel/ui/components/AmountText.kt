/*
 * Draws an amount as a Row: an optional rupee glyph, then the formatted number with an optional
 * "+" and caller-given strings around it. Both parts share one colour and one style. The colour
 * comes from the win and loss CompositionLocals, which App provides from the preferences, so the
 * sign colours follow the settings without each caller passing them. The three wrappers below only
 * rename parameters and forward them. In amountCell the defaults chain value to amount to number,
 * so number wins whenever more than one is passed.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import com.telbevel.valberel.util.extensions.formatNumber
import com.telbevel.valberel.util.helper.LocalLossColor
import com.telbevel.valberel.util.helper.LocalWinColor

/**
 * An amount with Indian digit grouping. [isColored] paints positive amounts in the win colour and
 * negative ones in the loss colour chosen in the settings; [showSign] writes "+" before positive
 * amounts; [showCurrency] (or [showSymbol]) puts the rupee sign before the number at [iconSize]; the text sits
 * between [currencySymbolLeading] and [currencySymbolTailing].
 */
@Composable
fun AmountText(
    amount: Double,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    isColored: Boolean = false,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    showCurrency: Boolean = false,
    iconSize: Dp = Dp.Unspecified,
    padding: Dp = 0.dp,
    currencySymbolLeading: String = "",
    currencySymbolTailing: String = "",
    isBold: Boolean = false,
    showSign: Boolean = false,
    showSymbol: Boolean = false,
) {
    // Outside App's provider, these two reads give the locals' own defaults.
    val winColor = LocalWinColor.current
    val lossColor = LocalLossColor.current
    // The sign decides the colour only when isColored is set. Zero matches neither branch and
    // keeps color; for example, 0.0 with isColored is drawn in color, and when color is
    // Unspecified the style's colour is used.
    val amountColor = when {
        isColored && amount > 0 -> winColor
        // NaN fails both comparisons and also keeps color.
        isColored && amount < 0 -> lossColor
        else -> color
    }
    // The bold copy also feeds the rupee glyph, so the glyph and the number have the same weight.
    val textStyle = if (isBold) style.copy(fontWeight = FontWeight.Bold) else style
    // Only positive amounts get "+": 250.0 with showSign gets it, while 0.0 and -250.0 get nothing
    // here. The sign of a negative amount is left to formatNumber.
    val sign = if (showSign && amount > 0) "+" else ""
    Row(
        modifier = modifier.padding(horizontal = padding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // showCurrency and showSymbol act the same way; either one adds the glyph.
        if (showCurrency || showSymbol) {
            // The glyph is a separate text so that its size can differ from the number's. iconSize
            // in dp is reused as the same number of sp (18.dp gives 18.sp); without it, the glyph
            // takes the style's size.
            AppText(
                text = "₹",
                color = amountColor,
                fontSize = if (iconSize.isSpecified) iconSize.value.sp else textStyle.fontSize,
                style = textStyle,
            )
        }
        // The leading and tailing strings wrap the sign and the number: "(" and ")" around 1200.0
        // with showSign give "(+", the formatted number, then ")". maxLines 1 with AppText's
        // default Clip overflow cuts off an amount that is too wide.
        AppText(
            text = currencySymbolLeading + sign + amount.formatNumber() + currencySymbolTailing,
            color = amountColor,
            textAlign = textAlign,
            maxLines = 1,
            style = textStyle,
        )
    }
}

// The screens call the same amount under the names below, each with its callers' arguments.

@Composable
fun ComponentsCurrencyText(
    value: Double,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    isColored: Boolean = false,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    padding: Dp = 0.dp,
    currencySymbolLeading: String = "",
    currencySymbolTailing: String = "",
) = AmountText(
    value, modifier, horizontalArrangement, isColored, textAlign, style, padding = padding,
    currencySymbolLeading = currencySymbolLeading, currencySymbolTailing = currencySymbolTailing,
)

/**
 * [defaultColor] colours by sign like isColored; [defaultStyle] with [defaultFontSize] sets the
 * font size of [typography].
 */
@Composable
fun amountCell(
    value: Double = 0.0,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    isColored: Boolean = false,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    isBold: Boolean = false,
    showSign: Boolean = false,
    amount: Double = value,
    number: Double = amount,
    alignment: Arrangement.Horizontal = horizontalArrangement,
    defaultColor: Boolean = isColored,
    defaultStyle: Boolean = false,
    defaultFontSize: Float = 14f,
    typography: TextStyle = style,
) = AmountText(
    number, modifier, alignment, defaultColor, textAlign,
    if (defaultStyle) typography.copy(fontSize = defaultFontSize.sp) else typography,
    isBold = isBold, showSign = showSign,
)

/**
 * Always colours by sign, so its callers cannot turn colouring off; withSign adds "+" to positive
 * amounts.
 */
@Composable
fun infoRow(
    value: Double,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    withSign: Boolean = false,
) = AmountText(value, modifier, isColored = true, style = textStyle, showSign = withSign)
