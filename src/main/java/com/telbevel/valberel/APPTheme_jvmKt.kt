/*
 * Wraps content in Material 3 theming, with the dark or light colour scheme picked by darkTheme,
 * expressive motion and the app's own typography.
 */
package com.telbevel.valberel

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MotionScheme
import androidx.compose.runtime.Composable
import com.telbevel.valberel.theme.appTypography
import com.telbevel.valberel.theme.darkColorScheme
import com.telbevel.valberel.theme.lightColorScheme

@Composable
fun AppTheme(darkTheme: Boolean, highContrast: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme else lightColorScheme,
        motionScheme = MotionScheme.expressive(),
        typography = appTypography(),
        content = content)
}
