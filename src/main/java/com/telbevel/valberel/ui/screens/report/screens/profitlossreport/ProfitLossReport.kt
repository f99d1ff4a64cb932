/*
 * Holds four private composable lambdas as top-level values, so each is built once and the same
 * instance can be passed wherever slot content is needed. They supply a loading indicator, an
 * error card, a scrollbar thumb and a row icon.
 */
package com.telbevel.valberel.ui.screens.report.screens.profitlossreport

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.customDataLoading
import kotlin.time.Duration.Companion.seconds
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.icon
import valberel.composeapp.generated.resources.thereIsNoGameToShowReport

/**
 * Wraps customDataLoading in a no-argument composable so it fits a slot that takes no parameters.
 */
private val componentsLambda: @Composable () -> Unit = { customDataLoading() }

/**
 * The card's text comes from the thereIsNoGameToShowReport resource, looked up for the current
 * locale during composition.
 */
private val stringLambda: @Composable (String) -> Unit = { errorMessage ->
    CustomErrorCard(errorString = stringResource(resource = Res.string.thereIsNoGameToShowReport))
}

// Scrollbar thumb that fades out after 2.5 seconds without scrolling
private val scrollbarThumbLambda: @Composable ScrollbarScope.() -> Unit = {
    Thumb(
        Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(50)),
        ThumbVisibility.HideWhileIdle(fadeIn(), fadeOut(), 2.5.seconds)
    )
}

/**
 * Because contentDescription is null, accessibility services treat this icon as decorative.
 */
private val rowIconLambda: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(Res.drawable.icon),
        contentDescription = null
    )
}
