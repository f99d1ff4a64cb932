// Stand-in for the CMPToast library (multiplatform.network.cmptoast), which no registry here serves.
// Written from its callers: `showToast(message)` queues a short message and `ToastHost()`, placed once
// in the window above the app content, shows each queued message for a few seconds, one at a time.
package multiplatform.network.cmptoast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

enum class ToastDuration(val duration: Duration) {
    Short(2.seconds),
    Long(3500.milliseconds),
}

private class ToastMessage(
    val text: String,
    val duration: Duration,
    val backgroundColor: Color,
    val textColor: Color,
)

// Unlimited, so showToast never blocks or drops a message when called from any thread.
private val toastQueue = Channel<ToastMessage>(Channel.UNLIMITED)

/** Queues [message]; the window's [ToastHost] shows it for [duration]. */
fun showToast(
    message: String,
    backgroundColor: Color = Color(0xE6323232),
    textColor: Color = Color.White,
    duration: ToastDuration = ToastDuration.Short,
) {
    toastQueue.trySend(ToastMessage(message, duration.duration, backgroundColor, textColor))
}

/** Shows queued toasts near the bottom of the window, each for its duration, then fades it out. */
@Composable
fun ToastHost(modifier: Modifier = Modifier) {
    var current by remember { mutableStateOf<ToastMessage?>(null) }
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        for (toast in toastQueue) {
            current = toast
            visible = true
            delay(toast.duration)
            visible = false
            // Lets the fade-out finish before the next message replaces the text.
            delay(300.milliseconds)
        }
    }
    Box(modifier.fillMaxSize().padding(bottom = 48.dp), contentAlignment = Alignment.BottomCenter) {
        AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
            current?.let { toast ->
                Surface(
                    shape = RoundedCornerShape(20.dp),
                    color = toast.backgroundColor,
                    shadowElevation = 4.dp,
                ) {
                    Text(
                        text = toast.text,
                        color = toast.textColor,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.widthIn(max = 480.dp).padding(horizontal = 18.dp, vertical = 10.dp),
                    )
                }
            }
        }
    }
}
