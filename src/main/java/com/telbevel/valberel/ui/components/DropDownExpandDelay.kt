/*
 * After a short pause, closes the local expanded state, then asks the caller to expand.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun dropDownExpandDelay(
    onExpandedChange: (Boolean) -> Unit,
    expanded: MutableState<Boolean>,
) {
    delay(100.milliseconds)
    expanded.value = false
    onExpandedChange.invoke(true)
}
