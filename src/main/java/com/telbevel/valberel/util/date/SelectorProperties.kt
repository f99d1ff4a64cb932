/*
 * Declares the contract composables use to read a selector's enabled flag and border colour as
 * Compose State.
 */
package com.telbevel.valberel.util.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal interface SelectorProperties {
    @Composable
    fun enabled(): State<Boolean>

    @Composable
    fun borderColor(): State<Color>
}
