package com.telbevel.valberel.ui.screens.setting.extra.numberlist

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.errorCard
import com.telbevel.valberel.ui.screens.setting.extra.numberlist.viewmodel.NumberListContract
import kotlin.time.Duration.Companion.seconds
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.noDataFoundMain

/**
 * Holds composable lambdas as single shared values so each is built once, not on every
 * recomposition.
 */
object ComposableSingletonsNumberListKt {
    // Scrollbar thumb that fades out after 2.5 seconds of inactivity
    val scrollbarThumb: @Composable ScrollbarScope.() -> Unit =
        {
            Thumb(
                Modifier.g().background(Color.b(), RoundedCornerShape(50)),
                ThumbVisibility.HideWhileIdle(
                    fadeIn(),
                    fadeOut(),
                    2.5.seconds,
                ),
            )
        }

    /**
     * The String argument is ignored; the card always shows the same no-data message, whatever
     * text is passed in.
     */
    val noDataContent: @Composable (String) -> Unit =
        { _: String ->
            errorCard(
                msg = Res.string.noDataFoundMain,
            )
        }

    /**
     * Preview data only: four numbers with distinct ids and game ids, shown as a loaded list so
     * the preview never sits in the loading state.
     */
    val previewNumberList: @Composable () -> Unit =
        {
            val fakeGame =
                Game(name = "Game Name")
            val fakeList =
                listOf(
                    GameNumber(gameNumberId = 1, number = "100", gameId = 1),
                    GameNumber(gameNumberId = 2, number = "200", gameId = 2),
                    GameNumber(gameNumberId = 3, number = "10", gameId = 3),
                    GameNumber(gameNumberId = 4, number = "400", gameId = 4),
                )

            NumberListContent(
                game = fakeGame,
                state =
                    NumberListContract.State(
                        numberList = RequestState.Success(fakeList),
                    ),
                true,
                {},
            )
        }
}
