/*
 * Holds the composable lambdas for the game list's loading, empty, header and scrollbar-thumb
 * slots. Because they are top-level vals, each lambda object is created once and shared by every
 * caller.
 */
@file:JvmName("GameListSingletonsKt")

package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.ThumbVisibility
import com.composeunstyled.Thumb
import com.telbevel.valberel.ui.components.CustomDataLoading
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.CustomText
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.showReport
import valberel.composeapp.generated.resources.thereIsNoGameToShowReport
import kotlin.time.Duration.Companion.seconds

val gameListLoading: @Composable () -> Unit = {
    CustomDataLoading()
}

val gameListEmpty: @Composable (String) -> Unit = { localizedString ->
    CustomErrorCard(stringResource(Res.string.thereIsNoGameToShowReport))
}

/**
 * The header text sits in a fixed 40.dp square, centered, with at most two lines, so a longer
 * localized label wraps inside that box.
 */
val gameListHeader: @Composable RowScope.() -> Unit = {
    CustomText(
        stringResource(Res.string.showReport),
        Modifier
            .size(40.dp),
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * The thumb fills the track width as a gray pill with 50 percent rounded corners. It fades in
 * while scrolling and fades out once the scrollbar has been idle for 2.5 seconds.
 */
val gameListScrollbarThumb: @Composable ScrollbarScope.() -> Unit = {
    Thumb(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Gray, shape = RoundedCornerShape(50)),
        ThumbVisibility.HideWhileIdle(
            enter = fadeIn(),
            exit = fadeOut(),
            hideDelay = 2.5.seconds
        )
    )
}
