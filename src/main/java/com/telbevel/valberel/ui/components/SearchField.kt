package com.telbevel.valberel.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.util.extensions.pointerCursor

/**
 * A one-line search field with a search icon and, while there is text, a clear button calling
 * [onClear]. [isError] marks it when the search found nothing. Enter calls [onDone] and drops the
 * focus.
 */
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit = { onValueChange("") },
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    onDone: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = MaterialTheme.typography.bodyMedium,
        placeholder = ComposableSingletonsComponents.searchPlaceholderLambda,
        leadingIcon = ComposableSingletonsComponents.searchIconLambda,
        trailingIcon = if (value.isNotEmpty()) ({
            IconButton(onClick = onClear, modifier = Modifier.pointerCursor()) {
                ComposableSingletonsComponents.trailingIconLambda()
            }
        }) else null,
        isError = isError,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onDone()
            searchBarClearFocus(focusManager)
        }),
        singleLine = true,
        shape = MaterialTheme.shapes.extraLarge,
        outlined = true,
    )
}

// The screens call the same search field under the name below, with its callers' names for
// the arguments.

@Composable
fun SearchBar(
    searchText: String,
    onTextChange: (String) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) = SearchField(searchText, onTextChange, modifier = modifier, isError = isError, onDone = onDone)

/**
 * A field with a menu of [options] below it: typing filters the menu to the options starting with
 * the text; picking one calls [onValueChange] with it and moves focus to [nextFocusRequester].
 */
@Composable
fun searchDropDown(
    value: String,
    onValueChange: (String) -> Unit,
    items: List<String>,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: String = "",
    textStyle: TextStyle = LocalTextStyle.current,
    nextFocusRequester: FocusRequester? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    var expanded by remember { mutableStateOf(false) }
    var typed by remember(value) { mutableStateOf(value) }
    val shown = remember(items, typed, value) {
        if (typed == value) items else items.filter { it.startsWith(typed.trim(), ignoreCase = true) }
    }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        AppTextField(
            value = typed,
            onValueChange = {
                typed = it
                expanded = true
            },
            modifier = textFieldModifier
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable)
                .focusProperties { if (nextFocusRequester != null) next = nextFocusRequester },
            textStyle = textStyle,
            label = if (label.isNotEmpty()) ({ AppText(label) }) else null,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            singleLine = true,
            interactionSource = interactionSource,
            shape = OutlinedTextFieldDefaults.shape,
            outlined = true,
        )
        ExposedDropdownMenu(expanded = expanded && shown.isNotEmpty(), onDismissRequest = { expanded = false }) {
            shown.forEach { option ->
                DropdownMenuItem(
                    text = { AppText(option) },
                    onClick = {
                        typed = option
                        expanded = false
                        onValueChange(option)
                        nextFocusRequester?.requestFocus()
                    },
                    modifier = Modifier.pointerCursor(),
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}

/** [searchDropDown] over the names of [options]. */
@Composable
fun Dropdown(
    value: String,
    onValueChange: (String) -> Unit,
    options: List<Party>?,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: String = "",
    textStyle: TextStyle = LocalTextStyle.current,
    nextFocusRequester: FocusRequester? = null,
    interactionSource: MutableInteractionSource? = null,
) = searchDropDown(
    value, onValueChange, options.orEmpty().mapNotNull { it.partyName }, modifier, textFieldModifier,
    label, textStyle, nextFocusRequester, interactionSource,
)

/**
 * The filter bar over a list (the screens also import it as ResultToolBar, SearchFilterBar and
 * customTabRow): a menu of [options] showing [label] (the chosen one), opened and
 * closed through [expanded] / [onExpandedChange], and beside it the search field for [query].
 */
@Composable
fun CustomDropDownWithSearchHost(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    options: List<String>,
    label: String,
    onOptionSelected: (String) -> Unit,
    query: String,
    onQueryChanged: (String) -> Unit,
    onQueryCleared: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = onExpandedChange) {
            AppTextField(
                value = label,
                onValueChange = {},
                modifier = Modifier
                    .widthIn(max = 180.dp)
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                    .pointerCursor(),
                readOnly = true,
                textStyle = MaterialTheme.typography.bodyMedium,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                singleLine = true,
                shape = MaterialTheme.shapes.extraLarge,
                outlined = true,
            )
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { AppText(option) },
                        onClick = {
                            onExpandedChange(false)
                            onOptionSelected(option)
                        },
                        modifier = Modifier.pointerCursor(),
                        contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                    )
                }
            }
        }
        SearchField(query, onQueryChanged, onQueryCleared, Modifier.weight(1f))
    }
}
