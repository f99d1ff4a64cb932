/*
 * A theme picker shown in a modal bottom sheet. ThemeBottomSheet shows the sheet only while show
 * is true. It passes its sheet state, a coroutine scope and both callbacks to
 * ThemeBottomSheetContent. ThemeSheetContent lists the System, Light and Dark options and marks
 * the row whose theme equals the current one. Each row is drawn by ThemeRowItem, and a click goes
 * through dropUnlessResumed to selectThemeItem.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.dropUnlessResumed
import com.telbevel.valberel.domain.model.Theme
import com.telbevel.valberel.ui.components.TopBarMainTitle
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.light_mode
import valberel.composeapp.generated.resources.night_mode
import valberel.composeapp.generated.resources.system_mode

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ThemeBottomSheet(
    show: Boolean,
    onThemeSelected: (Theme) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early drops the sheet from composition, so a fresh sheet state and scope are
    // created each time it is shown again.
    if (show.not()) return

    // With skipPartiallyExpanded set to false, the sheet can stop at a partial height before it
    // fully expands.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()

    // onDismissRequest runs when the user dismisses the sheet, for example by tapping outside it
    // or swiping it down.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        ThemeBottomSheetContent(scope, sheetState, onDismiss, onThemeSelected)
    }
}

@Composable
internal fun ThemeSheetContent(
    theme: Theme,
    onThemeSelected: (Theme) -> Unit,
) {
    // Without keys, remember builds the list only once for as long as this composable stays in
    // composition; the list order is the order shown on screen.
    val items = remember {
        listOf(
            ThemeItem(Theme.SYSTEM, "System", Res.drawable.system_mode),
            ThemeItem(Theme.LIGHT, "Light", Res.drawable.light_mode),
            ThemeItem(Theme.DARK, "Dark", Res.drawable.night_mode),
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        TopBarMainTitle(
            "Select Theme",
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(2.dp))
        items.forEach { item ->
            val selected = theme == item.theme
            ThemeRowItem(
                item = item,
                selected = selected,
                onClick = dropUnlessResumed { selectThemeItem(onThemeSelected, item) }
            )
        }
    }
}

@Composable
private fun ThemeRowItem(
    item: ThemeItem,
    selected: Boolean,
    onClick: () -> Unit,
) {

    // Subtle animated background on selection
    val bgColor by animateColorAsState(
        targetValue = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.08f) else Color.Transparent,
        label = "bgAnim"
    )
    val contentColor by animateColorAsState(
        targetValue = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        label = "contentAnim"
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(bgColor)
            .selectable(selected = selected, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(item.iconRes),
            contentDescription = item.label,
            tint = contentColor
        )

        Spacer(Modifier.width(12.dp))

        TopBarMainTitle(
            text = item.label,
            modifier = Modifier.weight(1f),
            color = contentColor,
            style = MaterialTheme.typography.bodyLarge,
        )

        RadioButton(
            selected = selected,
            onClick = null // onClick of row handles the action
        )
    }
}
