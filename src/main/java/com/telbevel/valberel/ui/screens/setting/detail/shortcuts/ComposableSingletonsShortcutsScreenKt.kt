/*
 * Holds the composable lambdas for a settings page that lists keyboard shortcuts, with category
 * filter chips above a scrolling, grouped list. shortcutsContent keeps one fixed list of
 * ShortcutItem values and builds the chip labels from it. The selected category lives in state: a
 * chip click changes it, which rebuilds the grouped map, and the LazyColumn then draws one sticky
 * header and its rows per group. Each lazy list state feeds its own scrollbar state, and the
 * thumbs are drawn by the two private lambdas.
 */
package com.telbevel.valberel.ui.screens.setting.detail.shortcuts

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.composeunstyled.UnstyledHorizontalScrollbar
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.ui.components.AppText
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.checkCircle
import kotlin.time.Duration.Companion.seconds

object ComposableSingletonsShortcutsScreenKt {
    // Leading icon shown on the selected category chip
    val selectedIcon: @Composable () -> Unit = {
        Icon(
            painterResource(Res.drawable.checkCircle),
            "Selected",
            Modifier.size(FilterChipDefaults.IconSize)
        )
    }

    /**
     * The thumb fills the 8dp scrollbar height, and RoundedCornerShape(50) means 50 percent
     * corners, which gives the thumb pill-shaped ends.
     */
    private val horizontalScrollbarThumb: @Composable ScrollbarScope.() -> Unit = {
        Thumb(
            Modifier
                .fillMaxHeight()
                .background(Color.DarkGray, RoundedCornerShape(50))
        )
    }

    /**
     * The thumb fades in when the list scrolls and fades out after 2.5 seconds idle; the
     * horizontal thumb passes no visibility argument, so it keeps the library default.
     */
    private val verticalScrollbarThumb: @Composable ScrollbarScope.() -> Unit = {
        Thumb(
            Modifier
                .fillMaxWidth()
                .background(Color.DarkGray, RoundedCornerShape(50)),
            ThumbVisibility.HideWhileIdle(fadeIn(), fadeOut(), 2.5.seconds)
        )
    }

    // Category chips on top, shortcuts grouped by category below
    @OptIn(ExperimentalFoundationApi::class)
    val shortcutsContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        val shortcuts = remember {
            // Under a remember with no key, this list is built only once while the content stays
            // in composition. Categories are taken in order of first appearance: Navigation,
            // Global Actions, Home Screen, Home Detail, Report Screen, Hawala Screen.
            persistentListOf(
                ShortcutItem("Navigation", "Shift + Ctrl + H", "Home Screen"),
                ShortcutItem("Navigation", "Shift + Ctrl + T", "Hawala Screen"),
                ShortcutItem("Navigation", "Shift + Ctrl + R", "Report Screen"),
                ShortcutItem("Navigation", "Shift + Ctrl + P", "Party Screen"),
                ShortcutItem("Navigation", "Shift + Ctrl + S", "Setting Screen"),
                ShortcutItem("Global Actions", "Esc", "Close/Back"),
                ShortcutItem("Global Actions", "Tab", "Next/Down"),
                ShortcutItem("Global Actions", "Tab + Shift", "Previous/Up"),
                ShortcutItem("Global Actions", "Tab + Ctrl", "Next/Down"),
                ShortcutItem("Home Screen", "Shift + S", "To Selected Active Bazaar And Change in between in loop"),
                ShortcutItem("Home Screen", "Shift + W", "To Selected Active Bazaar And Change in between in Invert loop"),
                ShortcutItem("Home Detail", "Shift + D", "Declare Result (Home Detail)"),
                ShortcutItem("Home Detail", "Shift + A", "Add Transaction (Home Detail)"),
                ShortcutItem("Report Screen", "Enter", "To select/unselect games in the Game Report Screen"),
                ShortcutItem("Report Screen", "Ctrl + V", "To view selected games Report Screen"),
                ShortcutItem("Report Screen", "Ctrl + S", "To view selectAll/unselectAll games in the Game Report Screen"),
                ShortcutItem("Home Screen", "Shift + R", "Add New Result (Home)"),
                ShortcutItem("Global Actions", "Shift + B", "Add New Bazaar (Global)"),
                ShortcutItem("Global Actions", "Shift + P", "Add New Party (Global)"),
                ShortcutItem("Hawala Screen", "Shift + H", "Add New Hawala (Hawala List)")
            )
        }
        val categories = remember { listOf("All") + shortcuts.map { it.category }.distinct() }
        var selectedCategory by remember { mutableStateOf("All") }
        val groupedShortcuts = remember(selectedCategory) {
            // Because the remember is keyed on selectedCategory, a new derived state is created
            // whenever the chip selection changes.
            derivedStateOf {
                // groupBy keeps keys in order of first appearance and rows in list order, so
                // Global Actions gets six rows (Esc through Tab + Ctrl, then Shift + B and Shift +
                // P), and Shift + R joins Shift + S and Shift + W under Home Screen.
                if (selectedCategory == "All") {
                    shortcuts.groupBy { it.category }
                } else {
                    // With one category selected, the result is a map with a single key; for
                    // example, "Report Screen" gives one group of three rows.
                    shortcuts.filter { it.category == selectedCategory }.groupBy { it.category }
                }
            }
        }
        val shortcutListState = rememberLazyListState()
        val verticalScrollbarState = rememberScrollbarState(shortcutListState)
        val categoryListState = rememberLazyListState()
        val horizontalScrollbarState = rememberScrollbarState(categoryListState)

        Column(Modifier.padding(paddingValues).animateContentSize()) {
            // The Box lets the horizontal scrollbar overlay the chip row instead of taking its own
            // space in the Column.
            Box(Modifier.padding(horizontal = 16.dp).animateContentSize()) {
                // The vertical 8dp content padding leaves an empty 8dp strip under the chips,
                // which is where the 8dp-high scrollbar sits.
                LazyRow(
                    modifier = Modifier.fillMaxWidth().animateContentSize(),
                    state = categoryListState,
                    contentPadding = PaddingValues(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Lazy keys must be unique; the category names are made distinct, and "All" is
                    // not the category of any item, so every chip key is unique.
                    items(categories, key = { it }) { category ->
                        val isSelected = selectedCategory == category
                        // A click only sets the selection, so clicking the chip that is already
                        // selected changes nothing and does not fall back to "All".
                        FilterChip(
                            selected = isSelected,
                            onClick = { selectedCategory = category },
                            label = { AppText(category) },
                            modifier = Modifier.animateItem().animateContentSize(),
                            leadingIcon = if (isSelected) selectedIcon else null
                        )
                    }
                }
                // The scrollbar is aligned to the bottom start of the Box and follows
                // categoryListState through horizontalScrollbarState.
                UnstyledHorizontalScrollbar(
                    horizontalScrollbarState,
                    Modifier.align(Alignment.BottomStart).height(8.dp),
                    thumb = horizontalScrollbarThumb
                )
            }
            // weight(1f) gives this Box the height left over in the Column, so the LazyColumn gets
            // a bounded height to scroll in.
            Box(Modifier.weight(1f).padding(end = 6.dp).animateContentSize()) {
                // The 10dp end padding keeps rows clear of the 8dp scrollbar, which is drawn at
                // the end of the Box after that Box's own 6dp end padding.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, end = 10.dp)
                        .animateContentSize(),
                    state = shortcutListState,
                    contentPadding = PaddingValues(vertical = 8.dp)
                ) {
                    // Header keys are bare category names, while row keys start with the category
                    // and go on with more text, so headers and rows never share a key. Two rows
                    // with the same description, such as "Tab" and "Tab + Ctrl", still differ by
                    // their keys text.
                    groupedShortcuts.value.forEach { (category, categoryShortcuts) ->
                        stickyHeader(key = category, contentType = "groupedHeader_$category") {
                            // The Surface paints a background behind the header, so rows scrolling
                            // under the sticky header do not show through it.
                            Surface(Modifier.fillMaxWidth().animateItem().padding(bottom = 8.dp)) {
                                // The header text uses the theme primary colour with extra-bold
                                // titleMedium, which sets it apart from the rows beneath it.
                                AppText(
                                    category,
                                    Modifier.padding(vertical = 8.dp),
                                    MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.ExtraBold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        }
                        // Each row gets its own contentType string, so Compose reuses a row's
                        // composition only for that same row and never for a different one.
                        items(
                            categoryShortcuts,
                            key = { it.category + it.keys + it.description },
                            contentType = { "ShortcutRow_" + it.category + it.keys + it.description }
                        ) { item ->
                            ShortcutRow(item, Modifier.animateItem().padding(bottom = 8.dp))
                        }
                    }
                }
                // The scrollbar is aligned to the top end of the Box and follows shortcutListState
                // through verticalScrollbarState.
                UnstyledVerticalScrollbar(
                    verticalScrollbarState,
                    Modifier.align(Alignment.TopEnd).width(8.dp),
                    thumb = verticalScrollbarThumb
                )
            }
        }
    }
}
