/*
 * Shows a settings detail page that lists keyboard shortcuts. ShortcutItem holds one entry's
 * category, keys and description. ShortcutRow draws one entry as a key chip beside its
 * description. ShortcutsScreen frames the page in a Scaffold with a TopBarNav that takes name,
 * goBack and willBack. When both transition scopes are given, the whole page and its top bar join
 * shared transitions keyed by name; if either scope is null, both render without any transition.
 */
package com.telbevel.valberel.ui.screens.setting.detail.shortcuts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.components.TopBarNav

/**
 * One keyboard shortcut: its group, the keys to press and what they do.
 */
@Immutable
data class ShortcutItem(
    val category: String,
    val keys: String,
    val description: String,
)

/**
 * Lists the program's keyboard shortcuts, grouped by category.
 */
@Composable
fun ShortcutsScreen(
    willBack: Boolean,
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    name: String = "",
    sharedScope: SharedTransitionScope? = null,
    animatedScope: AnimatedVisibilityScope? = null,
) {
    // Shares the card and top-bar keys of the other setting details, so the entry that opened
    // this screen animates into it.
    val cardModifier = if (sharedScope != null && animatedScope != null) {
        with(sharedScope) {
            // sharedBounds animates the card's size and position from the settings entry to the
            // full page, and it can fade between their different contents.
            Modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(key = "setting_card_$name"),
                animatedVisibilityScope = animatedScope
            )
        }
    } else Modifier
    /**
     * The shared-bounds modifier is chained after the caller's modifier, so the caller's size and
     * padding apply first. The body is the shared shortcutsContent lambda, so this function only
     * adds the frame and the top bar.
     */
    Scaffold(
        modifier = modifier.then(cardModifier),
        topBar = {
            val topBarModifier = if (sharedScope != null && animatedScope != null) {
                with(sharedScope) {
                    // sharedElement keeps the title bar as the same element across the change.
                    // skipToLookaheadSize lays it out at its final size during the transition
                    // instead of measuring it again on each frame.
                    Modifier.sharedElement(
                        sharedContentState = rememberSharedContentState(key = "setting_$name"),
                        animatedVisibilityScope = animatedScope
                    ).skipToLookaheadSize()
                }
            } else Modifier
            TopBarNav(
                name,
                goBack,
                willBack,
                modifier = topBarModifier
            )
        },
        content = ComposableSingletonsShortcutsScreenKt.shortcutsContent
    )
}

/**
 * One shortcut: the keys on the left, what they do on the right.
 */
@Composable
fun ShortcutRow(
    item: ShortcutItem,
    modifier: Modifier = Modifier,
) {
    // Draws the keys chip and then the description, 12 dp apart and centred vertically, on a
    // rounded low-surface background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerLow, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The chip takes only the width of its text, and its bold, tinted background sets the keys
        // apart from the description.
        AppText(
            item.keys,
            Modifier
                .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            MaterialTheme.colorScheme.onSecondaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        // weight(1f) gives the description all the width the chip leaves, so long text wraps
        // inside the row instead of pushing the chip aside.
        AppText(
            item.description,
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
