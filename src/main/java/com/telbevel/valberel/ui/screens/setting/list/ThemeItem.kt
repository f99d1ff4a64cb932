/*
 * Pairs a Theme with its display label and drawable icon; @Immutable lets Compose skip
 * recomposition for equal items.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.runtime.Immutable

import com.telbevel.valberel.domain.model.Theme

import org.jetbrains.compose.resources.DrawableResource

@Immutable
data class ThemeItem(
    val theme: Theme,
    val label: String,
    val iconRes: DrawableResource
)
