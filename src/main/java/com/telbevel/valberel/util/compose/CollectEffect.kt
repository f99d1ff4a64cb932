/*
 * Collects a flow of one-off events inside a composable while the lifecycle is at least STARTED,
 * and hands each item to the newest onEffect callback.
 */
package com.telbevel.valberel.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun <I> CollectEffect(
    flow: Flow<I>,
    onEffect: suspend (I) -> Unit,
    latest: Boolean = false,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The latest lambda is read on every call, so a new callback on recomposition does not restart
    // collection.
    val currentOnEffect by rememberUpdatedState(onEffect)
    LaunchedEffect(flow, lifecycleOwner) {
        // Collection is cancelled when the owner drops below STARTED and starts again when it
        // returns.
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            // With latest set, a new item cancels a still-running handler for the previous item.
            if (latest) {
                flow.collectLatest { currentOnEffect(it) }
            } else {
                flow.collect { currentOnEffect(it) }
            }
        }
    }
}
