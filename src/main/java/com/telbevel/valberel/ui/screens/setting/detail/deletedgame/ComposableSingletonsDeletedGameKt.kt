/*
 * Holds fixed composable lambdas for the deleted-game screen: a loading indicator, an empty-list
 * card, a fading scrollbar thumb and the recall button's icon. Each public lambda is created once
 * as a val of this object and forwards to a private composable, so the same lambda instance is
 * handed out on every use.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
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
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_recall

internal object ComposableSingletonsDeletedGameKt {
    /**
     * Slot content that only shows the shared data-loading indicator and takes no parameters.
     */
    val loadingContent: @Composable () -> Unit = {
        noDataLoadingContent()
    }

    // The text argument is ignored; a fixed message is shown instead.
    val emptyListMessage: @Composable (String) -> Unit = {
        noDeletedItemsText()
    }

    /**
     * Declared with ScrollbarScope as receiver so that scrollbarThumb can call Thumb, which is
     * only reachable through that scope.
     */
    val scrollThumb: @Composable ScrollbarScope.() -> Unit = {
        scrollbarThumb(this)
    }

    val recallButtonIcon: @Composable () -> Unit = {
        recallIcon()
    }

    @Composable
    private fun noDataLoadingContent() {
        customDataLoading()
    }

    @Composable
    private fun noDeletedItemsText() {
        CustomErrorCard("No deleted items found")
    }

    // Rounded thumb that fades in while scrolling and hides after 2.5 s of inactivity.
    @Composable
    private fun scrollbarThumb(scope: ScrollbarScope) {
        // RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side, giving
        // pill-shaped ends; fillMaxWidth makes the thumb span whatever width the scrollbar gives
        // it.
        scope.Thumb(
            Modifier.fillMaxWidth()
                .background(
                    Color.DarkGray,
                    RoundedCornerShape(50)
                ),
            ThumbVisibility.HideWhileIdle(
                fadeIn(),
                fadeOut(),
                2.5.toDuration(DurationUnit.SECONDS)
            )
        )
    }

    @Composable
    private fun recallIcon() {
        // A null contentDescription gives accessibility services no label for this icon.
        Icon(
            painterResource(Res.drawable.ic_recall),
            null
        )
    }
}
