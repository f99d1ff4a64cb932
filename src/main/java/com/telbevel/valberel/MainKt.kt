/*
 * Starts the desktop app: main opens a Compose application, and applicationContent builds its
 * single window. On a sandboxed macOS launch, JNA and SQLite are first pointed at the bundled
 * resources folder. Koin is started after that. The window opens centred at 1100 x 800 dp, shows a
 * large app icon for 600 ms, then cross-fades to App with a toast host on top. isStartup is the
 * state shared by the delay effect and the Crossfade. enableResize gates the rounded corners, edge
 * resizing and the custom title bar.
 */
@file:JvmName("MainKt")

package com.telbevel.valberel

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberWindowState

import com.telbevel.valberel.di.initKoin
import com.telbevel.valberel.theme.darkBackground
import com.telbevel.valberel.theme.swatch19
import com.telbevel.valberel.ui.App

import java.awt.Dimension

import kotlinx.coroutines.delay

import multiplatform.network.cmptoast.ToastHost

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.app_icon_pc
import valberel.composeapp.generated.resources.app_name
import valberel.composeapp.generated.resources.ic_launcher

import kotlin.time.Duration.Companion.milliseconds

/**
 * application keeps the process running while its composition is active. scope.exitApplication,
 * called from the close request or from the title bar's X button, ends it.
 */
fun main() = application {
    println("Scope Initialized...")
    // The fuller start below: Koin, the 1100 x 800 window, the splash, then the App. Rounded
    // corners and edge resizing stay behind its enableResize guard.
    applicationContent(this)
}

/**
 * Held as a composable value that takes the ApplicationScope, because window callbacks need that
 * scope to end the app. The system properties are set before initKoin, so objects created through
 * Koin afterwards load native code from the paths set here.
 */
internal val applicationContent: @Composable (ApplicationScope) -> Unit = { scope ->
    val isMac =
        System.getenv("APP_SANDBOX_CONTAINER_ID") != null// Common check for Mac sandbox
    if (isMac) {
        // A packaged Compose desktop app gets its bundled resources folder from
        // compose.application.resources.dir. Every property below points at that folder.
        val resourcesDir = System.getProperty("compose.application.resources.dir")
        // Tell JNA to look in the same directory as our bundled libs
        System.setProperty("jna.nounpack", "true")
        System.setProperty("jna.boot.library.path", resourcesDir)
        //🔥 IMPORTANT: force bundled SQLite usage
        System.setProperty("androidx.sqlite.driver.bundled.path", resourcesDir)
        // These two properties make the sqlite-jdbc loader use a fixed library file in that folder
        // instead of unpacking its own copy.
        System.setProperty("org.sqlite.lib.path", resourcesDir)
        System.setProperty("org.sqlite.lib.name", "libsqlitejdbc.dylib")
    }
    initKoin()

    val os = System.getProperty("os.name").lowercase()
    val isMac1 = os.contains("mac")
    val windowState = rememberWindowState(
        size = DpSize(1100.dp, 800.dp),
        position = WindowPosition.Aligned(Alignment.Center)
    )
    val resource = Res.drawable.ic_launcher
    val image = org.jetbrains.compose.resources.painterResource(resource)
    val isStartup = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts only once, so recomposition does not restart this 600 ms
        // splash timer.
        delay(600.milliseconds)
        // Flipping the shared state makes the Crossfade below animate from the splash icon to App.
        isStartup.value = false
    }
    val appName = org.jetbrains.compose.resources.stringResource(Res.string.app_name)
    Window(
        onCloseRequest = {
            scope.exitApplication()
        },
        state = windowState,
        title = appName,
        icon = image,
        undecorated = false,
        content = {
            val isMac = isMac1
            val enableResize = false
            // Set the minimum size, then apply the transparent title bar on macOS
            val window = this.window
            window.minimumSize = Dimension(200, 200)
            LaunchedEffect(isMac, enableResize) {
                // Both keys are fixed values, so this effect runs once after the window content
                // first composes.
                if (isMac) {
                    val rootPane = window.rootPane
                    // These Apple AWT client properties extend the content under the title bar,
                    // make the bar transparent and hide the title text. App gets 10 dp of top
                    // padding on macOS to make room for it.
                    rootPane.putClientProperty("apple.awt.fullWindowContent", true)
                    rootPane.putClientProperty("apple.awt.transparentTitleBar", true)
                    rootPane.putClientProperty("apple.awt.windowTitleVisible", false)
                }
                // enableResize is false in this window. So this block does nothing, and the
                // titleBar lambda given to App emits nothing.
                if (enableResize) {
                    // applyRoundedCorners calls dwmapi through JNA, a library that exists only on
                    // Windows.
                    applyRoundedCorners(window)
                    enableWindowResize(window)
                }
            }
            androidx.compose.material3.Surface(
                modifier = Modifier.fillMaxSize(),
                color = if (androidx.compose.foundation.isSystemInDarkTheme()) darkBackground else swatch19
            ) {
                // While the fade runs, Crossfade draws both states in one box, so the icon and App
                // overlap for that time.
                Crossfade(
                    targetState = isStartup.value,
                    content = { startup ->
                        // The app icon is shown until the startup delay has passed
                        if (startup) {
                            Box(
                                modifier = Modifier.padding(18.dp).fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // An Unspecified tint keeps the icon's own colours instead of
                                // Icon's default content-colour tint.
                                Icon(
                                    painter = org.jetbrains.compose.resources.painterResource(Res.drawable.app_icon_pc),
                                    contentDescription = "app Icon",
                                    modifier = Modifier.size(320.dp).clip(RoundedCornerShape(48.dp)),
                                    tint = Color.Unspecified
                                )
                            }
                        } else {
                            // App gets the macOS top padding and a titleBar slot. The slot's
                            // content depends only on enableResize.
                            App(
                                isDraggableArea = false,
                                paddingValues = PaddingValues(
                                    top = if (isMac) 10.dp else 0.dp
                                ),
                                titleBar = {
                                    if (enableResize) {
                                        // WindowDraggableArea lets a press and drag anywhere on
                                        // this 40 dp row move the window, standing in for the
                                        // system title bar.
                                        WindowDraggableArea {
                                            Row(
                                                modifier = Modifier.fillMaxWidth()
                                                    .height(40.dp)
                                                    .background(androidx.compose.material3.MaterialTheme.colorScheme.surface),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Spacer(Modifier.width(14.dp))
                                                Text(
                                                    text = org.jetbrains.compose.resources.stringResource(
                                                        Res.string.app_name
                                                    ),
                                                    style = androidx.compose.material3.MaterialTheme.typography.titleMedium
                                                )
                                                // The weighted spacer takes all free width, which
                                                // pushes the minimize and close buttons to the right
                                                // end of the row.
                                                Spacer(Modifier.weight(1f))
                                                // Minimizing only sets the AWT window state. The
                                                // composition and app state stay as they are.
                                                androidx.compose.material3.Button(
                                                    onClick = { window.isMinimized = true }
                                                ) {
                                                    Text(
                                                        "—",
                                                        fontWeight = FontWeight.W900,
                                                        style = androidx.compose.material3.MaterialTheme.typography.titleMedium
                                                    )
                                                }
                                                // Ends the whole application, just as the window's
                                                // close request does.
                                                androidx.compose.material3.Button(
                                                    onClick = { scope.exitApplication() }
                                                ) {
                                                    Text(
                                                        "X",
                                                        fontWeight = FontWeight.W900,
                                                        style = androidx.compose.material3.MaterialTheme.typography.titleMedium
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            )
                            // ToastHost comes after App in the same Crossfade box, so toasts draw
                            // on top of it and appear only after the splash is gone.
                            ToastHost()
                        }
                    }
                )
            }
        }
    )
}
