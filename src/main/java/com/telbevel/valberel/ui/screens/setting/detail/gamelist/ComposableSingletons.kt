/*
 * Holds ready-made composable lambdas for the game list settings screen as values in one object,
 * so callers pass the same instances as slot content. They cover the empty-list card, a scrollbar
 * thumb, two decorative icons and a preview of the list content. None of them holds state. Each
 * resource lookup runs when the lambda is composed.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.screens.setting.detail.gamelist.viewmodel.GameListContract
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.time.Duration.Companion.seconds
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_dice
import valberel.composeapp.generated.resources.edit
import valberel.composeapp.generated.resources.thereIsNoGameListFound

object ComposableSingletons {

    // Shown when the game list is empty; the passed message is ignored
    val emptyGameListCard: @Composable (String) -> Unit = { _: String ->
        CustomErrorCard(
            errorString = stringResource(Res.string.thereIsNoGameListFound),
        )
    }

    /**
     * The thumb fills the track width, and a 50 percent corner radius gives it fully rounded ends.
     * It fades out after 2.5 seconds without scrolling and fades back in when scrolling starts.
     */
    val scrollbarThumb: @Composable ScrollbarScope.() -> Unit = {
        Thumb(
            Modifier.fillMaxWidth().background(Color.Transparent, RoundedCornerShape(50)),
            thumbVisibility = ThumbVisibility.HideWhileIdle(
                fadeIn(),
                fadeOut(),
                2.5.seconds,
            ),
        )
    }

    /**
     * The RowScope receiver lets this be passed as a row slot. A null content description makes
     * accessibility services treat the icon as decorative.
     */
    val diceIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_dice),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }

    /**
     * Same padding and decorative icon as the dice icon, but with no receiver, so it fits slots
     * that take a plain composable.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.edit),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }

    /**
     * Renders the content directly in the Success state with one game rated 9.0, so no loading or
     * error branch shows. The callbacks do nothing, and the new shared flow emits only if
     * something emits into it.
     */
    val gameListPreview: @Composable () -> Unit = {
        GameListContent(
            "Game List",
            true,
            GameListContract.State(
                gameList = RequestState.Success(
                    data = listOf(
                        Game(
                            gameName = "Game 1",
                            gameRate = 9.0,
                        ),
                    )
                )
            ),
            {},
            {},
            MutableSharedFlow(),
        )
    }
}
