/*
 * Holds the reusable composable lambdas for the party game report detail screen: a back icon, a
 * scrollbar thumb and a PDF icon. Each is a val on one object, so each lambda is created once and
 * the same instance is handed out on every use. The icons load their images from the generated
 * drawable resources through painterResource. The thumb fills its track in black with a
 * RoundedCornerShape(50), which rounds each end by half the thumb's smaller side.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.extra

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.back_icon_ios
import valberel.composeapp.generated.resources.pictureAsPdf

/**
 * Internal, so these lambdas can only be used from inside this module.
 */
internal object ComposableSingletonsPartyGameReportDetailKt {
    /**
     * Back button content; the 8dp padding enlarges the area around the icon, and "Back" is the
     * text read out by accessibility services.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.back_icon_ios),
            contentDescription = "Back",
            modifier = Modifier.padding(8.dp)
        )
    }

    // Scrollbar thumb that fades out after two seconds without scrolling
    val scrollbarThumb: @Composable ScrollbarScope.() -> Unit = {
        Thumb(
            modifier = Modifier.fillMaxSize().background(Color.Black, RoundedCornerShape(50)),
            thumbVisibility = ThumbVisibility.HideWhileIdle(
                fadeIn(),
                fadeOut(),
                2.toDuration(DurationUnit.SECONDS)
            )
        )
    }

    /**
     * PDF icon with no padding of its own, so its size and spacing come from Icon's defaults and
     * from the caller.
     */
    val pdfIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.pictureAsPdf),
            contentDescription = "pdf"
        )
    }
}
