/*
 * Supplies ready-made composable lambdas for the number list screen: a scrollbar thumb, an
 * empty-state card and a preview. The preview gives NumberListContent a fixed game and a Success
 * state, so the list can be drawn without the view model or repository.
 */
package com.telbevel.valberel.ui.screens.setting.extra.numberlist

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
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.screens.setting.extra.numberlist.viewmodel.NumberListContract
import kotlin.time.Duration.Companion.seconds
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.no_data_found_main

object ComposableSingletonsNumberListKt {
    // Scrollbar thumb that fades out after 2.5 seconds of inactivity
    val scrollbarThumb: @Composable ScrollbarScope.() -> Unit =
        {
            Thumb(
                Modifier.fillMaxWidth().background(Color.DarkGray, RoundedCornerShape(50)),
                ThumbVisibility.HideWhileIdle(
                    fadeIn(),
                    fadeOut(),
                    2.5.seconds,
                ),
            )
        }

    /**
     * The String argument is ignored, so every caller gets the same no-data message whatever it
     * passes.
     */
    val noDataContent: @Composable (String) -> Unit =
        { _: String ->
            CustomErrorCard(
                errorString = Res.string.no_data_found_main,
            )
        }

    /**
     * Four sample numbers are wrapped in RequestState.Success, so the preview shows a loaded list
     * rather than the State default of Loading.
     */
    val previewNumberList: @Composable () -> Unit =
        {
            val fakeGame =
                Game(gameName = "Game Name")
            val fakeList =
                listOf(
                    GameNumber(id = 1, number = "100", gameID = 1),
                    GameNumber(id = 2, number = "200", gameID = 2),
                    GameNumber(id = 3, number = "10", gameID = 3),
                    GameNumber(id = 4, number = "400", gameID = 4),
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
