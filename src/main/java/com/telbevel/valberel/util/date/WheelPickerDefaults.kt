/*
 * Creates selector properties for a wheel picker; by default it is enabled and its border uses a
 * fixed colour at 70 percent alpha.
 */
package com.telbevel.valberel.util.date

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object WheelPickerDefaults {

    @Composable
    fun selectorProperties(
        enabled: Boolean = true,
        borderColor: Color = Color(0xFF007AFF).copy(alpha = .7f)
    ): SelectorProperties = DefaultSelectorProperties(
        enabled = enabled,
        borderColor = borderColor,
    )
}
