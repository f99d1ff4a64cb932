/*
 * Keeps the detail screen's fixed composable pieces as properties of one object: icons, loading
 * and no-data placeholders, and a scrollbar thumb. Each lambda is built once, when the object is
 * first used, so every screen that passes it as slot content gets the same instance. None of them
 * holds state or needs a call order; they only have to run inside a composition. Two private
 * previews wrap the top bar in a Surface with sample values.
 */
package com.telbevel.valberel.ui.screens.hawala.detail

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.customDataLoading
import kotlin.time.Duration.Companion.seconds
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.back_icon_ios
import valberel.composeapp.generated.resources.ic_delete
import valberel.composeapp.generated.resources.no_data_found_main
import valberel.composeapp.generated.resources.pictureAsPdf
import valberel.composeapp.generated.resources.rowIcon

internal object ComposableSingletonsHawalaDetail {
    /**
     * A null content description leaves the icon unlabeled for accessibility services, so the
     * control around it has to carry the meaning.
     */
    val addIcon: @Composable () -> Unit = {
            Icon(painterResource(Res.drawable.add), contentDescription = null
            )
    }

    /**
     * Zero padding lets the loading indicator sit flush inside whatever container hosts this slot.
     */
    val loadingContent: @Composable () -> Unit = {
        customDataLoading(padding = PaddingValues(0.dp))
    }

    /**
     * The String argument is not read; the card always shows the no_data_found_main resource with
     * 16 dp padding.
     */
    val noDataContent: @Composable (String) -> Unit = {
            CustomErrorCard(Res.string.no_data_found_main, values = PaddingValues(16.dp)
            )
    }

    /**
     * Draws nothing, for slots that need a composable but should stay empty.
     */
    val emptyContent: @Composable () -> Unit = {
    }

    val backIcon: @Composable () -> Unit = {
            Icon(painterResource(Res.drawable.back_icon_ios), contentDescription = "Back", modifier = Modifier.size(28.dp)
            )
    }

    val pdfExportIcon: @Composable () -> Unit = {
            Icon(painterResource(Res.drawable.pictureAsPdf), contentDescription = "PDF Export")
    }

    /**
     * A 50 percent corner radius rounds both ends into a pill. HideWhileIdle uses fadeIn and
     * fadeOut transitions with a 2.5 second idle delay.
     */
    val scrollbarThumb: @Composable (ScrollbarScope) -> Unit = {
            it.Thumb(
                modifier = Modifier.fillMaxSize().background(color = Color.DarkGray,
                    shape = RoundedCornerShape(50),
                ),
                ThumbVisibility.HideWhileIdle(
                    fadeIn(),
                    fadeOut(),
                    2.5.seconds,
                ),
            )
    }

    val rowIconContent: @Composable RowScope.() -> Unit = {
            Icon(painterResource(Res.drawable.rowIcon), contentDescription = null)
    }

    val deleteIcon: @Composable () -> Unit = {
            Icon(painterResource(Res.drawable.ic_delete), contentDescription = null, modifier = Modifier.size(24.dp)
            )
    }

    /**
     * Same drawable as rowIconContent, but fixed at 20 dp, where rowIconContent sets no size.
     */
    val smallRowIcon: @Composable RowScope.() -> Unit = {
            Icon(painterResource(Res.drawable.rowIcon), contentDescription = null, modifier = Modifier.size(20.dp)
            )
    }

    /**
     * Identical to deleteIcon but a separate instance, so changing one leaves the other as it is.
     */
    val secondDeleteIcon: @Composable () -> Unit = {
            Icon(painterResource(Res.drawable.ic_delete), contentDescription = null, modifier = Modifier.size(24.dp)
            )
    }

    /**
     * Fixed sample values for the preview only; amount 1000.0 and manual entry off give the top
     * bar its resting state.
     */
    private val hawalaTopBarPreview: @Composable () -> Unit = {
        HawalaTopBar(title = "Sample Party",
            partyId = "0",
            amount = 1000.0,
            isManualEntry = false,
            onBack = { },
            onManualEntryChange = { },
            onShareClick = {})
    }

    // Never exposed; the preview surface is only built once.
    private val hawalaTopBarSurfacePreview: @Composable () -> Unit = {
            Surface(content = hawalaTopBarPreview)
    }
}
