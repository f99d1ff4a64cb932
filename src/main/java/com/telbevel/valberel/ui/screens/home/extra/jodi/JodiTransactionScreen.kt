/*
 * Shows a transaction screen whose only visible part is a top bar titled with the bazaar name,
 * because the scaffold body is empty. When both transition scopes are supplied, the whole screen
 * and the title each join a shared transition keyed by the result ID. They then pair with any
 * element registered under the same key. Without both scopes, no shared transition is applied and
 * only the focus requester is attached.
 */
package com.telbevel.valberel.ui.screens.home.extra.jodi

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.TopBarNav

@ExperimentalSharedTransitionApi
@Composable
fun JodiTransactionScreen(
    isEnabled: Boolean,
    onClick: () -> Unit,
    info: ResultWithBazaarInfo,
    modifier: Modifier = Modifier,
    requestFocus: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {
    // Remembered so one requester instance survives recomposition; both modifier branches below
    // attach it, so the focus request always has a target.
    val focusRequester = remember { FocusRequester() }
    com.telbevel.valberel.ui.components.RequestFocusOnDesktop(requester = focusRequester, enabled = requestFocus)

    // Both scopes must be non-null; if only one is passed, the fallback also drops fillMaxSize.
    // Example: resultID 7 yields the key "card_7".
    val sharedModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        with(sharedTransitionScope) {
            Modifier
                .focusRequester(focusRequester)
                .fillMaxSize()
                .sharedBounds(
                    sharedContentState = rememberSharedContentState(key = "card_${info.resultID}"),
                    animatedVisibilityScope = animatedVisibilityScope
                )
        }
    } else Modifier.focusRequester(focusRequester)

    // The caller's modifier is applied before the shared one, and the content slot is the empty
    // lambda, so everything visible comes from topBar.
    Scaffold(
        modifier = modifier.then(sharedModifier),
        topBar = {
            JodiTransactionBody(
                info = info,
                onClick = onClick,
                isEnabled = isEnabled,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope
            )
        },
        content = ComposableSingletonsJodiTransactionScreenKt.emptyContent
    )
}

@ExperimentalSharedTransitionApi
@Composable
private fun JodiTransactionBody(
    info: ResultWithBazaarInfo,
    onClick: () -> Unit,
    isEnabled: Boolean,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // This uses the same two-scope check as the screen, but the key "bazaar_name_<resultID>"
    // differs from the card key, so the title and the card transition separately.
    val modifier =
        if (sharedTransitionScope != null && animatedVisibilityScope != null)
            with(sharedTransitionScope) {
                // Rendering in the overlay keeps the title drawn above other content while the
                // transition runs.
                Modifier.sharedElement(
                    sharedContentState = rememberSharedContentState(key = "bazaar_name_${info.resultID}"),
                    animatedVisibilityScope = animatedVisibilityScope
                ).renderInSharedTransitionScopeOverlay()
            }
        else Modifier

    TopBarNav(
        title = info.bazaarName,
        onClick = onClick,
        isEnabled = isEnabled,
        modifier = modifier
    )
}
