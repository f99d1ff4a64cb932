/*
 * Builds the home section's navigation: it maps each navigation key type to its screen and shows
 * the navigator's back stack with shared-element and pop animations. Everything sits inside one
 * SharedTransitionLayout, whose scope is handed to the screens so matching elements can animate
 * between destinations. The keys come from navigator.state() and are paired with screens by
 * rememberNavigationEntries, then NavDisplay renders them. System back and the screens' back
 * callbacks go through navigator.navigateBack().
 */
package com.telbevel.valberel.ui.nav

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import androidx.navigation3.ui.NavDisplay
import com.telbevel.valberel.navigation.Hawala
import com.telbevel.valberel.navigation.Home
import com.telbevel.valberel.navigation.Navigator
import com.telbevel.valberel.navigation.Party
import com.telbevel.valberel.navigation.ProfitLossorCommiReport
import com.telbevel.valberel.navigation.Report
import com.telbevel.valberel.navigation.Setting
import com.telbevel.valberel.navigation.popTransitionSpec
import com.telbevel.valberel.navigation.predictivePopTransitionSpec
import com.telbevel.valberel.navigation.rememberNavigationEntries
import com.telbevel.valberel.navigation.transitionSpec
import com.telbevel.valberel.ui.screens.hawala.HawalaListDetail
import com.telbevel.valberel.ui.screens.home.HomeListDetail
import com.telbevel.valberel.ui.screens.party.PartyDetail
import com.telbevel.valberel.ui.screens.report.ReportMainScreen
import com.telbevel.valberel.ui.screens.report.screens.gamereport.GameReport
import com.telbevel.valberel.ui.screens.report.screens.profitlossreport.ProfitLossReport
import com.telbevel.valberel.ui.screens.setting.SettingListDetail

/**
 * onEnter and onExit are passed unchanged to the home screen. The stack parameter only reaches the
 * settings screen, because the displayed stack is read from the navigator.
 */
@Composable
fun HomeScreenNavHost(
    navigator: Navigator,
    stack: NavBackStack<NavKey>,
    onEnter: suspend () -> Unit,
    onExit: suspend () -> Unit,
    modifier: Modifier = Modifier
) {
    SharedTransitionLayout {
        // The layout scope is saved under a name because inside the entryProvider builder the
        // receiver becomes the provider scope.
        val sharedTransitionScope = this
        val fullBackStack = navigator.state()
        val entryProvider = entryProvider<NavKey> {
            entry<Home> {
                HomeListDetail(
                    onEnter = onEnter,
                    onExit = onExit,
                    scope = sharedTransitionScope
                )
            }
            entry<Party> {
                PartyDetail()
            }
            // The report destinations are added by the helper below, using the same shared scope.
            reportNavGraph(navigator, sharedTransitionScope)
            entry<Hawala> {

                HawalaListDetail(
                    navigateBack ={
                        navigator.navigateBack()
                    },
                    sharedTransitionScope = sharedTransitionScope
                    )
            }

            entry<Setting> {

                // Settings gets the stack parameter directly instead of going through the
                // navigator.
                SettingListDetail(
                    stack = stack,
                    scope = sharedTransitionScope)
            }

        }
        // This pairs each key in the navigator's stack with the content registered above for that
        // key's type.
        val entries = rememberNavigationEntries(fullBackStack, entryProvider)
        NavDisplay(
            entries = entries,
            modifier = modifier,
            onBack = { navigator.navigateBack() },
            sharedTransitionScope = sharedTransitionScope,
            transitionSpec = transitionSpec(),
            popTransitionSpec = popTransitionSpec(),
            predictivePopTransitionSpec = predictivePopTransitionSpec()
       )
    }
}

/**
 * This adds the report destinations to the caller's provider scope. The shared scope defaults to
 * null, but HomeScreenNavHost always passes its layout scope.
 */
private fun EntryProviderScope<NavKey>.reportNavGraph(
    navigator: Navigator,
    sharedTransitionScope: SharedTransitionScope? = null
) {
    entry<Report> {
        ReportMainScreen(
            navigator = navigator,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = LocalNavAnimatedContentScope.current
        )
    }
    // The key is fully qualified because the imported GameReport composable has the same simple
    // name.
    entry<com.telbevel.valberel.navigation.GameReport> {
        GameReport(
            onBack = { navigator.navigateBack() },
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = LocalNavAnimatedContentScope.current
        )
    }
    // One screen serves both report kinds, and the key's isProfitLoss flag chooses which one.
    entry<ProfitLossorCommiReport> { report ->
        ProfitLossReport(
            isProfitLoss = report.isProfitLoss,
            onBack = { navigator.navigateBack() },
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = LocalNavAnimatedContentScope.current
        )
    }
}
