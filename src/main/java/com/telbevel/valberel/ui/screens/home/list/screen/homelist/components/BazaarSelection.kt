/*
 * Renders a read-only outlined field that anchors an exposed dropdown of bazaar names, with an add
 * button inside its trailing icon. The menu's open or closed state lives here, but the shown text
 * comes from the caller's value, so a pick only appears once the caller feeds the reported name
 * back in. Picking an item closes the menu first, then reports the name, then moves focus.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.components

import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.local.model.BazaarDomain
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add

/**
 * Dropdown of the bazaars by name for the result sheet. Picking one reports its name through
 * [onValueChange] and moves focus on to [focusRequester]; the add icon ([onClick]) opens the sheet
 * that creates a new bazaar. [errorText] shows under the field while [isError] is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BazaarSelection(
    label: String,
    placeholder: String,
    isError: Boolean,
    errorText: String,
    list: ImmutableList<BazaarDomain>?,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    value: String = "",
    focusRequester: FocusRequester? = null,
) {
    // Local to this composable and remembered across recompositions; it starts closed, and the
    // box, the add button, item picks and outside dismissal all write to it.
    var expanded by remember { mutableStateOf(false) }
    // The caller's modifier goes to the text field below, not to this box, which always gets its
    // own horizontal padding of 10 dp.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = Modifier.padding(horizontal = 10.dp),
    ) {
        // Typing is ignored through readOnly and the no-op onValueChange, so a menu pick is the
        // only way the text changes.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            isError = isError,
            supportingText = if (isError) ({ Text(errorText) }) else null,
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                    // The field's anchor also sees this click and opens the menu; close it so only
                    // the add-bazaar sheet opens.
                    IconButton(onClick = { expanded = false; onClick() }) {
                        Icon(painterResource(Res.drawable.add), contentDescription = null)
                    }
                }
            },
            singleLine = true,
            modifier = modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
        )
        // Tapping outside the menu closes it without reporting any name.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // A null list is treated as empty, so the menu opens with no items rather than
            // failing.
            list.orEmpty().forEach { bazaar ->
                DropdownMenuItem(
                    text = { Text(bazaar.bazaarName) },
                    onClick = {
                        expanded = false
                        onValueChange(bazaar.bazaarName)
                        focusRequester?.requestFocus()
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}
