package com.telbevel.valberel.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telbevel.valberel.util.extensions.pointerCursor

/**
 * The title bar of a screen: [title], a back arrow calling [onBackClick] while [showBack] is true
 * and the back action exists, and the [actions] at the end.
 */
@Composable
fun TopBarNav(
    title: String,
    onBackClick: (() -> Unit)? = null,
    showBack: Boolean = true,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    onClick: (() -> Unit)? = onBackClick,
    backClick: (() -> Unit)? = onClick,
    showNavIcon: Boolean = showBack,
    isAlwaysShown: Boolean = showNavIcon,
    isEnabled: Boolean = isAlwaysShown,
) {
    // The chained defaults let callers use either naming: backClick falls back to onClick and then
    // to onBackClick, and isEnabled falls back to isAlwaysShown, then showNavIcon, then showBack.
    // A caller that sets only onClick and isEnabled still gets a working arrow.
    TopAppBar(
        title = { AppText(title, maxLines = 1) },
        modifier = modifier,
        navigationIcon = {
            if (isEnabled && backClick != null) {
                // The arrow needs both a true isEnabled and a non-null action. isEnabled alone
                // with no action shows no arrow, and there is no disabled arrow.
                IconButton(onClick = backClick, modifier = Modifier.pointerCursor()) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            }
        },
        actions = actions,
    )
}

// The screens show the same bar under the names below, each with its callers' arguments.

/** The title bar of a main tab: no back arrow unless [onBack] is given and [showBack] is true. */
@Composable
fun topBarMain(
    title: String = "",
    onBack: (() -> Unit)? = null,
    showBack: Boolean = false,
    text: String = title,
) = TopBarNav(text, onBack, showBack)

/**
 * This always passes a back action, so only showBack decides whether the arrow appears.
 */
@Composable
fun ComponentsTopBar(
    title: String,
    onBack: () -> Unit,
    showBack: Boolean,
    actions: @Composable RowScope.() -> Unit = {},
) = TopBarNav(title, onBack, showBack, actions = actions)
