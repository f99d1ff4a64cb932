/*
 * Moves keyboard focus to requester, and optionally afterwards to nextRequester, when the device
 * is a desktop or the window is large, unless disabled.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.util.ui.getWindowHeightDp
import com.telbevel.valberel.util.ui.getWindowWidthDp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun RequestFocusOnDesktop(
    requester: FocusRequester,
    nextRequester: FocusRequester? = null,
    initialDelay: Long = 100,
    nextDelay: Long = 120,
    enabled: Boolean = true
) {
    val deviceInfo = rememberDeviceInfoXState()
    val windowAdaptiveInfo = currentWindowAdaptiveInfo()
    val w = windowAdaptiveInfo.windowSizeClass.getWindowWidthDp()
    val h = windowAdaptiveInfo.windowSizeClass.getWindowHeightDp()
    // Both bounds must hold: an 800 by 400 dp window fails on height.
    val isLarge = w >= 600.dp && h >= 480.dp
    val shouldRequest = (deviceInfo.isDesktop() || isLarge) && enabled
    // Keyed only on shouldRequest, so a change cancels pending delays and relaunches, while other
    // parameter changes do not.
    LaunchedEffect(shouldRequest) {
        if (!shouldRequest) return@LaunchedEffect
        delay(initialDelay.milliseconds)
        requester.requestFocus()
        nextRequester?.let {
            // With defaults, the second request lands about 220 ms after launch.
            delay(nextDelay.milliseconds)
            it.requestFocus()
        }
    }
}
