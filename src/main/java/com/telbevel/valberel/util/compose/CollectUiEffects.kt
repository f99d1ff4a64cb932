package com.telbevel.valberel.util.compose

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

/** The one-off UI effects of a screen model, collected as [CollectEffect] does. */
@Composable
fun <I> CollectUiEffects(
    flow: Flow<I>,
    onEffect: suspend (I) -> Unit,
    latest: Boolean = false,
) = CollectEffect(flow, onEffect, latest)
