/*
 * Supplies small stateless composables for the home history list screen, each forwarding to a
 * shared component or library widget with fixed arguments. Loading and empty states come from the
 * app's own components. The scrollbar thumb is built on the composeunstyled scrollbar API and
 * needs the ScrollbarScope that the enclosing scrollbar hands it.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelisthistory

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.customDataLoading
import kotlin.time.Duration.Companion.seconds
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.no_data_found_main

/**
 * Reusable composable lambdas for HomeListHistory.
 */
@Composable
internal fun LoadingPlaceholder() {
    customDataLoading()
}

// The lambda's text is not shown; the card always uses the fixed "no data" resource.
@Composable
internal fun ExpiryDateErrorCard(text: String) {
    CustomErrorCard(
        Res.string.no_data_found_main
    )
}

/**
 * Draws a full-width black pill. RoundedCornerShape(50) rounds each corner by 50 percent of the
 * shorter side, so both ends come out fully round.
 */
@Composable
private fun HistoryScrollbarThumb(scope: ScrollbarScope) {
    scope.Thumb(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black, RoundedCornerShape(50)),
        ThumbVisibility.HideWhileIdle(
            enter = fadeIn(),
            exit = fadeOut(),
            hideDelay = 2.5.seconds,
        )
    )
}
