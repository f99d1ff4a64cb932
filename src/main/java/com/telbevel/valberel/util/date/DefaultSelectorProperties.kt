/*
 * Holds a fixed enabled flag and border colour and exposes each as Compose State through
 * rememberUpdatedState, so readers see new values when the properties are recreated with different
 * arguments.
 */
package com.telbevel.valberel.util.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal class DefaultSelectorProperties(
    private val enabled: Boolean,
    private val borderColor: Color,
) : SelectorProperties {

    @Composable
    override fun enabled(): State<Boolean> = rememberUpdatedState(enabled)

    @Composable
    override fun borderColor(): State<Color> =
        rememberUpdatedState(borderColor)
}
