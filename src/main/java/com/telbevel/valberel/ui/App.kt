package com.telbevel.valberel.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.telbevel.valberel.AppTheme
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain
import com.telbevel.valberel.domain.service.AppManager
import com.telbevel.valberel.navigation.NavGraph
import com.telbevel.valberel.util.helper.LocalIsDark
import com.telbevel.valberel.util.helper.LocalLossColor
import com.telbevel.valberel.util.helper.LocalThemeMode
import com.telbevel.valberel.util.helper.LocalThemeProvided
import com.telbevel.valberel.util.helper.LocalWinColor
import com.telbevel.valberel.util.helper.getColorValues
import com.telbevel.valberel.util.helper.getThemeValues
import org.koin.compose.koinInject

/**
 * The root of every screen: the stored theme and win/loss colours reach the screens through the
 * CompositionLocals, and the update overlay covers everything when a newer version is required.
 * The titleBar is always drawn above the navigation; isDraggableArea tells whether the App should
 * make its own drag area, which on the desktop window is left to the titleBar the caller passes.
 */
@Composable
fun App(
    isDraggableArea: Boolean,
    paddingValues: PaddingValues,
    titleBar: @Composable () -> Unit,
    preferences: Preferences = koinInject(),
    appManager: AppManager = koinInject(),
) {
    val (isDarkMode, themeMode) = getThemeValues(preferences)
    // The win and loss colours depend on isDarkMode, so the theme values have to be read first.
    val (winColor, lossColor) = getColorValues(preferences, isDarkMode)

    // Null until the config has been fetched and found newer than the running version.
    var requiredUpdate by remember { mutableStateOf<ApplicationConfigDomain?>(null) }
    // Keyed on Unit, the config is fetched once each time App enters composition. Recompositions
    // and theme changes do not fetch it again.
    LaunchedEffect(Unit) {
        requiredUpdate = appManager.check(appManager.getApplicationsConfig())
    }

    // These values are provided outside AppTheme, so the theme content, the titleBar and every
    // screen in NavGraph all read the same values.
    CompositionLocalProvider(
        LocalIsDark provides isDarkMode,
        LocalThemeMode provides themeMode,
        LocalThemeProvided provides true,
        LocalWinColor provides winColor,
        LocalLossColor provides lossColor,
    ) {
        // highContrast is always false from here; only isDarkMode chooses between schemes.
        AppTheme(isDarkMode, highContrast = false) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        titleBar()
                        NavGraph()
                    }
                    // The overlay is placed after the Column in the same Box, so it draws on top
                    // of the title bar and navigation. Both stay composed underneath it.
                    requiredUpdate?.let { Overlay(it) }
                }
            }
        }
    }
}
