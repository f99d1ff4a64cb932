package com.telbevel.valberel.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telbevel.valberel.util.extensions.pointerCursor
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Tabs over a pager, one per icon of [tabs] (also given as [tabIcons]); the tab of the pager's
 * current page is selected and a tap calls [onTabSelected] with the tab's index.
 */
@Composable
fun CustomTabRow(
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    tabs: List<DrawableResource> = emptyList(),
    tabIcons: List<DrawableResource> = tabs,
) {
    TabRow(selectedTabIndex = pagerState.currentPage, modifier = modifier) {
        tabIcons.forEachIndexed { index, icon ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { onTabSelected(index) },
                modifier = Modifier.pointerCursor(),
                icon = { Icon(painterResource(icon), contentDescription = null) },
            )
        }
    }
}

/** A row of connected buttons, one per entry of [items] (also given as [options]), of which [selectedIndex] is on. */
@Composable
fun ToggleGroupButton(
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    items: List<String> = emptyList(),
    options: List<String> = items,
) {
    SingleChoiceSegmentedButtonRow(modifier = modifier) {
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onSelect(index) },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                modifier = Modifier.pointerCursor(),
            ) {
                AppText(label)
            }
        }
    }
}
