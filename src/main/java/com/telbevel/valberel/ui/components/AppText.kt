package com.telbevel.valberel.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The program's text: a Material3 Text. [textStyle], when given, is used instead of [style]; the
 * other arguments override the style's values as in Material3. [autoSize] shrinks the text to fit.
 * The screens also import it as customText, ComponentsText, styledText and WrappedText.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    textStyle: TextStyle? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    autoSize: TextAutoSize? = null,
) {
    // contentPadding comes after the caller's modifier, so it lies inside any background or border
    // the caller set. A given textStyle replaces style entirely rather than merging with it.
    // Unspecified or null arguments keep the style's values, and a null autoSize keeps the size
    // fixed.
    Text(
        text = text,
        modifier = modifier.padding(contentPadding),
        color = color,
        autoSize = autoSize,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = textStyle ?: style,
    )
}

// The screens call the same text under the names below; each takes the arguments its callers pass.

@Composable
fun CustomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    textStyle: TextStyle? = null,
) = AppText(
    text, modifier, color, fontSize, fontWeight, textAlign = textAlign, overflow = overflow,
    maxLines = maxLines, style = style, textStyle = textStyle,
)

/**
 * There is no overflow argument here, so text beyond maxLines is always clipped.
 */
@Composable
fun CustomBodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    textStyle: TextStyle? = null,
) = AppText(
    text, modifier, color, fontWeight = fontWeight, textAlign = textAlign, maxLines = maxLines,
    style = style, textStyle = textStyle,
)

/** Text whose style comes in as [fontStyle]. */
@Composable
fun GenericText(
    text: String,
    fontStyle: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
) = AppText(text, modifier, textDecoration = textDecoration, textAlign = textAlign, maxLines = maxLines, style = fontStyle)

/** A screen or section title. */
@Composable
fun TopBarMainTitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = MaterialTheme.typography.titleLarge,
) = AppText(text, modifier, color, style = style)

/** A string resource shown as plain centered text in the theme's variant colour. */
@Composable
fun ThemedText(text: StringResource, modifier: Modifier = Modifier) = AppText(
    stringResource(text),
    modifier,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = TextAlign.Center,
)

/** Text that shrinks its font size, down to 8 sp, until it fits its space. */
@Composable
fun autoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
) = AppText(
    text, modifier, color, fontWeight = fontWeight, textAlign = textAlign, maxLines = 1, style = style,
    autoSize = TextAutoSize.StepBased(
        minFontSize = 8.sp,
        maxFontSize = if (style.fontSize.isSpecified) style.fontSize else 14.sp,
    ),
)

/**
 * This starts from the style's font size, or from 14 sp when the style has none, and steps down to
 * 8 sp. It is always one line, in the default colour and alignment.
 */
@Composable
fun customBodyAutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
    style: TextStyle = LocalTextStyle.current,
) = autoSizeText(text, modifier, fontWeight = fontWeight, style = style)
