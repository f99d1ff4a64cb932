/*
 * Defines composition locals that carry theme and colour state, plus composables that derive dark
 * mode and win/loss colours from Preferences flows. getThemeValues resolves the stored Theme
 * against the system setting. Its dark flag suits getColorValues, where the green win default
 * applies only in dark mode. Until the flows emit, both start from defaults: the SYSTEM theme and
 * null colours.
 */
package com.telbevel.valberel.util.helper

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.model.Theme
import com.telbevel.valberel.tertiaryColor

val LocalIsDark = staticCompositionLocalOf { false }
val LocalThemeMode = staticCompositionLocalOf { Theme.SYSTEM }
/**
 * Has no usable default, so reading it outside a provider throws.
 */
val LocalThemeProvided = staticCompositionLocalOf<Boolean> {
    error("No ThemeMode provided")
}

/**
 * Uses compositionLocalOf, so a changed colour recomposes only the readers.
 */
val LocalWinColor = compositionLocalOf { tertiaryColor } // Default value
val LocalLossColor = compositionLocalOf { Color.Red } // Default value
val LocalFallbackText = compositionLocalOf { "" }
/** Whether the setting list offers the theme choice; shown unless a screen provides false. */
val LocalShowThemeSetting = staticCompositionLocalOf { true }

@Composable
fun getThemeValues(preferences: Preferences): Pair<Boolean, Theme> {
    val themeMode = preferences.themeFlow.collectAsStateWithLifecycle(Theme.SYSTEM)
    val isSystemInDarkTheme = isSystemInDarkTheme()
    // Example: SYSTEM with the device in dark mode yields true.
    val isDarkMode = when (themeMode.value) {
        Theme.SYSTEM -> isSystemInDarkTheme
        Theme.LIGHT -> false
        Theme.DARK -> true
    }
    return Pair(isDarkMode, themeMode.value)
}

@Composable
fun getColorValues(preferences: Preferences, isDarkMode: Boolean): Pair<Color, Color> {
    // Stored values are packed colour longs, null until each flow emits.
    val winColorState = preferences.winColorFlow.collectAsStateWithLifecycle(initialValue = null)
    val lossColorState = preferences.lossColorFlow.collectAsStateWithLifecycle(initialValue = null)

    // Stored colours win; otherwise fall back to the defaults
    val winColor = winColorState.value?.let { Color(it.toULong()) }
        ?: (if (isDarkMode) Color.Green else tertiaryColor)

    // The loss default ignores dark mode.
    val lossColor = lossColorState.value?.let { Color(it.toULong()) }
        ?: Color.Red

    return Pair(winColor, lossColor)
}
