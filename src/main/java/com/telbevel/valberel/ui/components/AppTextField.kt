/*
 * Wraps Material3 text fields so that every screen's typed text passes one filter. AppTextField
 * picks the filled or the outlined field and sends each change through a length check and an
 * optional regex before the caller's onValueChange sees it. CustomTextField builds on it with a
 * side title or an inner label and an error line below; the other functions map their callers'
 * parameter names onto these two. The fields are controlled: they show only value, so a refused
 * change leaves the text as the caller last set it.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The program's text field: a Material3 filled field, or outlined with [outlined]. A change is
 * passed on only while it is at most [maxLength] characters long and, when [pattern] is given, the
 * text is empty or matches it; anything else is not taken, so the field keeps its text.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(capitalization, keyboardType = keyboardType, imeAction = imeAction),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    pattern: String? = null,
    interactionSource: MutableInteractionSource? = null,
    outlined: Boolean = false,
    shape: Shape = if (outlined) OutlinedTextFieldDefaults.shape else TextFieldDefaults.shape,
    colors: TextFieldColors = if (outlined) OutlinedTextFieldDefaults.colors() else TextFieldDefaults.colors(),
) {
    // The Regex is compiled once for each distinct pattern and kept across recompositions. A null
    // pattern gives null and turns the pattern check off. An invalid pattern string throws here,
    // during composition.
    val regex = remember(pattern) { pattern?.let(::Regex) }
    // Length is checked first, counting chars; with maxLength 4, pasting "12345" into an empty
    // field is refused whole rather than cut to "1234". matches needs the whole text to fit, so
    // the pattern "[0-9]*" takes "120" but refuses "12a". Empty text always passes the pattern,
    // which lets the user clear the field.
    val accept: (String) -> Unit = { text ->
        if (text.length <= maxLength && (regex == null || text.isEmpty() || regex.matches(text))) {
            // Only accepted text reaches the caller. A refusal calls nothing, so both the caller's
            // state and the shown value stay as they were.
            onValueChange(text)
        }
    }
    // outlined also picks the defaults for shape and colors, so a caller that passes only outlined
    // gets a matching shape and matching colours.
    if (outlined) {
        // The arguments match the filled call below one for one; a parameter added to one call
        // must be added to the other.
        OutlinedTextField(
            value = value, onValueChange = accept, modifier = modifier, enabled = enabled,
            readOnly = readOnly, textStyle = textStyle, label = label, placeholder = placeholder,
            leadingIcon = leadingIcon, trailingIcon = trailingIcon, supportingText = supportingText,
            isError = isError, visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
            singleLine = singleLine, maxLines = maxLines, interactionSource = interactionSource,
            shape = shape, colors = colors,
        )
    } else {
        // Mirror of the outlined call above.
        TextField(
            value = value, onValueChange = accept, modifier = modifier, enabled = enabled,
            readOnly = readOnly, textStyle = textStyle, label = label, placeholder = placeholder,
            leadingIcon = leadingIcon, trailingIcon = trailingIcon, supportingText = supportingText,
            isError = isError, visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
            singleLine = singleLine, maxLines = maxLines, interactionSource = interactionSource,
            shape = shape, colors = colors,
        )
    }
}

/**
 * A null textAlign returns the style unchanged, so the style's own alignment is kept.
 */
private fun TextStyle.alignedOrSelf(textAlign: TextAlign?): TextStyle =
    if (textAlign != null) copy(textAlign = textAlign) else this

/**
 * A labelled field. With [titleWeight] above zero the [label] stands as a title to the left of
 * the field (weights [titleWeight] : [fieldWeight]); otherwise it is the field's own label. While
 * [isError], [errorText] shows under the field. [regex] limits what can be typed.
 */
@Composable
fun CustomTextField(
    label: String = "",
    value: String = "",
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    isError: Boolean = false,
    errorMessage: String = "",
    errorText: String = errorMessage,
    text: String = value,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    textStyle: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    regex: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource? = null,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    shape: Shape = TextFieldDefaults.shape,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    titleWeight: Float = 0f,
    fieldWeight: Float = 1f,
) {
    // The side title needs both a positive weight and a non-empty label. For example, titleWeight
    // 0.4 and fieldWeight 0.6 give the title 40% and the field 60% of the row's width after the 8
    // dp gap. With titleWeight above zero but an empty label, neither a title nor an inner label
    // is drawn.
    val showTitle = titleWeight > 0f && label.isNotEmpty()
    Column(modifier) {
        // spacedBy puts the 8 dp gap only between children, so without a title the field gets no
        // extra offset.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (showTitle) {
                // The title always uses bodyMedium, whatever textStyle is, so the title and the
                // field text can differ in size.
                AppText(label, Modifier.weight(titleWeight), style = MaterialTheme.typography.bodyMedium)
            }
            // text defaults to value, so a text argument takes the place of value. Changes go
            // through AppTextField's filter with regex as its pattern. maxLength defaults to
            // Int.MAX_VALUE, so only regex refuses input unless a limit is passed. The inner label
            // appears only when there is no side title.
            AppTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = textFieldModifier.weight(fieldWeight),
                textStyle = textStyle.alignedOrSelf(textAlign),
                label = if (!showTitle && label.isNotEmpty()) ({ AppText(label) }) else null,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardType = keyboardType,
                imeAction = imeAction,
                singleLine = singleLine,
                maxLines = maxLines,
                maxLength = maxLength,
                pattern = regex,
                interactionSource = interactionSource,
                shape = shape,
                colors = colors,
            )
        }
        // An error line needs both isError and a non-empty text; isError alone only changes the
        // field's colours.
        if (isError && errorText.isNotEmpty()) {
            // The error line fills the column's width and is centred, so it sits under the title
            // and the field together.
            AppText(
                errorText,
                Modifier.fillMaxWidth().padding(top = 4.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

// The screens call fields under the names below, each with its callers' arguments.

@Composable
fun customTextFieldLimited(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    textFieldModifier: Modifier = Modifier,
    isError: Boolean = false,
    errorMessage: String = "",
    textStyle: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    focusedInteraction: MutableInteractionSource? = interactionSource,
    shape: Shape = TextFieldDefaults.shape,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    labelWeight: Float = 0f,
    fieldWeight: Float = 1f,
    regex: String? = null,
) = CustomTextField(
    label, value, onValueChange, modifier, textFieldModifier, isError, errorMessage,
    keyboardType = keyboardType, imeAction = imeAction, textStyle = textStyle, textAlign = textAlign,
    singleLine = singleLine, maxLines = maxLines, regex = regex, visualTransformation = visualTransformation,
    interactionSource = focusedInteraction, shape = shape, leadingIcon = leadingIcon,
    trailingIcon = trailingIcon, titleWeight = labelWeight, fieldWeight = fieldWeight,
)

/**
 * Always outlined and single-line. label and placeholder come in as plain strings, and an empty
 * string means that slot is not drawn. textAlign replaces the ambient style's alignment, and
 * pattern goes to the same filter.
 */
@Composable
fun GenericTextField(
    value: String,
    onValueChange: (String) -> Unit,
    textAlign: TextAlign = TextAlign.Start,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    pattern: String? = null,
    keyboardCapitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape,
) = AppTextField(
    value, onValueChange, modifier, enabled,
    textStyle = LocalTextStyle.current.copy(textAlign = textAlign),
    label = if (label.isNotEmpty()) ({ AppText(label) }) else null,
    placeholder = if (placeholder.isNotEmpty()) ({ AppText(placeholder) }) else null,
    capitalization = keyboardCapitalization, singleLine = true, pattern = pattern,
    interactionSource = interactionSource, shape = shape, outlined = true,
)

/** An outlined field with its [label] above and [supportingText] below. */
@Composable
fun CustomOutlineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    enabled: Boolean = true,
    supportingText: String = "",
    label: String = "",
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape,
) = AppTextField(
    value, onValueChange, modifier.then(textFieldModifier), enabled,
    textStyle = LocalTextStyle.current.copy(textAlign = textAlign),
    label = if (label.isNotEmpty()) ({ AppText(label) }) else null,
    supportingText = if (supportingText.isNotEmpty()) ({ AppText(supportingText, fontSize = 11.sp) }) else null,
    keyboardType = keyboardType, singleLine = true, interactionSource = interactionSource,
    shape = shape, outlined = true,
)

/**
 * focusRequester is attached only when one is given, which lets a caller move focus to this field.
 * keyboardOptions is passed whole, so AppTextField's keyboardType, imeAction and capitalization
 * defaults have no effect here. No pattern or maxLength is set, so every change reaches
 * onValueChange.
 */
@Composable
fun OutlinedTextFieldCustom(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester? = null,
    interactionSource: MutableInteractionSource? = null,
) = AppTextField(
    value, onValueChange,
    if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier,
    enabled, label = if (label.isNotEmpty()) ({ AppText(label) }) else null,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine,
    interactionSource = interactionSource, outlined = true,
)
