/*
 * Hosts the navigation UI: a remembered back stack that starts with the HomeScreen key feeds
 * NavDisplay, which pops the top key on back and animates with the given transition specs.
 */
package com.telbevel.valberel.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import com.telbevel.valberel.ui.screens.HomeScreen

@Composable
fun NavGraph(modifier: Modifier = Modifier) {
    val stack =
        rememberNavBackStack(configuration, HomeScreen)

    NavDisplay(
        backStack = stack,
        modifier = modifier,
        onBack = {
            stack.removeLastOrNull()
        },
        transitionSpec = navTransitionSpec(),
        popTransitionSpec = navPopTransitionSpec(),
        predictivePopTransitionSpec = navPredictivePopTransitionSpec(),
        entryProvider = entryProvider {
            // HomeScreen is the only key given an entry here, and its screen receives the whole
            // stack rather than a callback.
            entry<HomeScreen> {
                HomeScreen(stack)
            }
        }
    )
}
