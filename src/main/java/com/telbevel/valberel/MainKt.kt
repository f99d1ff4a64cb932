package com.telbevel.valberel

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.mhkitab

fun main() = application {
    println("Scope Initialized...")
    Window(
        onCloseRequest = {
            println("On CLose REquest")
          exitApplication()},
        title = "Varli Matka Kitab",
        icon = painterResource(Res.drawable.mhkitab)
    ) {
        // Called on every recomposition of the window content, not only once.
        applyRoundedCorners(window)
        LaunchedEffect(Unit){
            // Adds new listeners each time the effect restarts; keyed on Unit, it runs once per
            // window.
            enableWindowResize(window)
        }

        // Light theme is always used here.
        AppTheme(false, highContrast = false) {

                App({
                    println("fun buildDatabase")
                    buildDatabase()
                    println("APP ...")
                }, {

                })

        }
    }
}
