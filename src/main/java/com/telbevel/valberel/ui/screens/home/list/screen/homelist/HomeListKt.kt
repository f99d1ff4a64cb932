/*
 * Groups four composable lambdas for the home list screen: an add icon, a loading indicator, a
 * text line and a scrollbar thumb. Each lambda declares a local composable and calls it once,
 * passing on its argument where it takes one. The two lambdas with a parameter need a caller that
 * supplies a String or a ScrollbarScope.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.ui.components.CustomDataLoading
import com.telbevel.valberel.ui.components.ThemedText
import com.telbevel.valberel.util.extensions.iconSize
import kotlin.time.Duration.Companion.seconds
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.no_data_found

/*
    Composable lambdas used by the home list screen.
 */
object HomeListKt {
    val addIconLambda: @Composable () -> Unit = {
        @Composable
        fun AddIcon() {
            // Sized through the shared iconSize modifier extension, with a fixed content
            // description for accessibility.
            Icon(
                painter = painterResource(Res.drawable.add),
                contentDescription = "Add",
                modifier = Modifier.iconSize()
            )
        }

        AddIcon()
    }
    val componentsLambda: @Composable () -> Unit = {
        @Composable
        fun ComponentsSample() {
            // Shows the shared loading indicator with its default arguments.
            CustomDataLoading()
        }

        ComponentsSample()
    }
    val stringLambda: @Composable (String) -> Unit = { value: String ->

        @Composable
        fun StringSample(value: String) {
            ThemedText(Res.string.no_data_found)
        }

        StringSample(value)
    }
    val scrollbarLambda: @Composable (ScrollbarScope) -> Unit = { value: ScrollbarScope ->

        @Composable
        fun ScrollbarSample(value: ScrollbarScope) {
            // Thumb is called on the ScrollbarScope passed in, so it only works inside the scope a
            // scrollbar provides. RoundedCornerShape(50) rounds the corners by 50 percent, giving
            // a pill shape. The thumb fades out 2.5 seconds after the scrollbar goes idle.
            value.Thumb(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Unspecified, RoundedCornerShape(50)),
                thumbVisibility = ThumbVisibility.HideWhileIdle(
                    enter = fadeIn(),
                    exit = fadeOut(),
                    hideDelay = 2.5.seconds,
                )
            )
        }

        ScrollbarSample(value)
    }
}
