/*
 * Supplies small stateless composables for the game report detail screen, each wrapping a shared
 * component or generated resource so callers get consistent icons, loading and error states, a
 * scrollbar thumb and button text. Each reads its drawable or string from the generated Res
 * resources during composition.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.customDataLoading
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ok
import valberel.composeapp.generated.resources.pictureAsPdf
import valberel.composeapp.generated.resources.thereIsNoReportDataFound
import valberel.composeapp.generated.resources.visibility

@Composable
internal fun PdfIcon() {
    // A null contentDescription makes accessibility services treat the icon as decorative, so the
    // surrounding control must describe the action.
    Icon(
        painter = painterResource(Res.drawable.pictureAsPdf),
        contentDescription = null
    )
}

@Composable
internal fun ReportDataLoading() {
    customDataLoading()
}

@Composable
internal fun NoReportDataErrorCard(
    it: String
): Unit {
    // The card always shows the fixed no-report-data string; the passed value is not displayed.
    CustomErrorCard(
        stringResource(resource = Res.string.thereIsNoReportDataFound)
    )
}

/**
 * The ScrollbarScope receiver means this can only be called inside a scrollbar's content block;
 * RoundedCornerShape(50) rounds the corners by half the thumb's size, giving pill-shaped ends.
 */
@Composable
internal fun ScrollbarScope.ReportScrollbarThumb(): Unit {
    // Thumb fades out after two idle seconds
    Thumb(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.Blue,
                shape = RoundedCornerShape(50)
            ),
        ThumbVisibility.HideWhileIdle(
            fadeIn(),
            fadeOut(),
            2.toDuration(DurationUnit.SECONDS)
        )
    )
}

@Composable
internal fun VisibilityTrailingIcon(): Unit {
    Icon(
        painter = painterResource(Res.drawable.visibility),
        contentDescription = null
    )
}

/**
 * The RowScope receiver limits use to row content such as a button body; onPrimary keeps the text
 * readable on a primary-coloured background.
 */
@Composable
internal fun RowScope.OkButtonText(): Unit {
    CustomBodyText(
        text = stringResource(resource = Res.string.ok),
        color = MaterialTheme.colorScheme.onPrimary,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}
