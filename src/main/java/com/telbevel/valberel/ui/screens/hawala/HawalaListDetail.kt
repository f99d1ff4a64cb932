/*
 * Shows the hawala list and its detail as a Navigation 3 list-detail flow, so wide windows can
 * show both side by side while narrow ones stack them. A saveable back stack starts with the
 * HawalaList key. Item and add clicks push a HawalaDetailNavKey, and the back handler,
 * NavDisplay's onBack and the detail's own back action pop it. The stack survives saving because
 * of the polymorphic serializers module at the end of the file. One HawalaListViewModel is shared
 * by the list pane and the desktop placeholder form, and shared-element scopes are passed down
 * only when the layout is both narrow and single-pane.
 */
package com.telbevel.valberel.ui.screens.hawala

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateBounds
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.material3.adaptive.navigation3.rememberListDetailSceneStrategy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import androidx.savedstate.serialization.SavedStateConfiguration
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.navigation.navPopTransitionSpec
import com.telbevel.valberel.navigation.navPredictivePopTransitionSpec
import com.telbevel.valberel.navigation.navTransitionSpec
import com.telbevel.valberel.navigation.pop
import com.telbevel.valberel.ui.screens.hawala.component.HawalaSheetContent
import com.telbevel.valberel.ui.screens.hawala.detail.HawalaDetail
import com.telbevel.valberel.ui.screens.hawala.list.HawalaListScreen
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaListViewModel
import com.telbevel.valberel.util.ui.getWindowWidthDp
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.compose.viewmodel.koinViewModel

// ── Configuration ─────────────────────────────────────────────────────────────

private val savedStateConfig: SavedStateConfiguration = SavedStateConfiguration {
    configureSavedState()
}

// ── Public composable ─────────────────────────────────────────────────────────

/**
 * HawalaList + HawalaDetail — ListDetailSceneStrategy
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun HawalaListDetail(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope? = null,
) {
    // The strategy reads the window size to decide how many panes fit, and it places entries by
    // the listPane and detailPane metadata set on them below.
    val strategy = rememberListDetailSceneStrategy<NavKey>()
    // One list model for the list pane and the desktop add form, so the list screen shows the
    // form's add results too.
    val listModel: HawalaListViewModel = koinViewModel()
    // HawalaList is the root key, so a fresh stack holds exactly one entry and detail keys are
    // only ever pushed on top of it.
    val backStack = rememberNavBackStack(configuration = savedStateConfig, HawalaList)

    // Current top key, handed to the list while both panes are shown
    val lastPaneKey by remember { derivedStateOf { backStack.last() } }

    // True when the current scene allows more than one horizontal partition, so list and detail
    // are visible at the same time; the list then also gets the top key through navKey.
    val isTwoPane = strategy.directive.maxHorizontalPartitions > 1
    val deviceInfoState = rememberDeviceInfoXState()
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // Used only together with isTwoPane: shared-element scopes are passed when the window is under
    // 680dp and single-pane, and null otherwise.
    val isWide = windowSizeClass.getWindowWidthDp() >= 680.dp

    // Enabled only while something sits above the list, so a completed back gesture here pops a
    // detail but never removes the root; leaving the screen goes through navigateBack instead.
    NavigationBackHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isBackEnabled = backStack.size > 1,
        onBackCompleted = { backStack.removeLastOrNull() },
    )

    // The lookahead pass lets animateBounds on both panes animate position and size when the scene
    // switches between one and two panes.
    LookaheadScope {
        // The saveable-state and ViewModel-store decorators scope remembered state and view models
        // to each entry, so each detail key keeps its own.
        NavDisplay(
            backStack = backStack,
            modifier = modifier,
            sceneStrategies = listOf(strategy),
            onBack = { backStack.removeLastOrNull() },
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator(),
            ),
            sharedTransitionScope = sharedTransitionScope,
            entryProvider = entryProvider {

                // ── List pane ─────────────────────────────────────────
                entry<HawalaList>(
                    metadata = ListDetailSceneStrategy.listPane(
                        detailPlaceholder = {
                            if (deviceInfoState.isDesktop()) {
                                // The placeholder fills the detail pane only on desktop; on other
                                // devices the empty detail pane stays blank.
                                Column(
                                    modifier = Modifier.animateContentSize(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    HawalaSheetContent(model = listModel)
                                    HawalaDetail(
                                        model = PartyReportModel(),
                                        onBack = remember(backStack) {
                                            {
                                                // The pop runs only when a detail key is on top, so
                                                // the list root is never removed by this back
                                                // action.
                                                if (backStack.last() is HawalaDetailNavKey) backStack.pop()
                                            }
                                        },
                                        showFilters = true
                                    )
                                }
                            }
                        },
                    ),
                ) {
                    // When both panes are shown, or the window is wide, shared-element scopes are
                    // null, so no shared transition runs between the panes.
                    HawalaListScreen(
                        onBackClick = navigateBack,
                        sharedTransitionScope = if (!isWide && !isTwoPane) sharedTransitionScope else null,
                        animatedVisibilityScope = if (!isWide && !isTwoPane) LocalNavAnimatedContentScope.current else null,
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                        onItemClick = remember(backStack) {
                            { party ->
                                if (backStack.last() is HawalaDetailNavKey) backStack.pop()
                                // An open detail is popped first, so at most one detail sits above
                                // the list: [List, Detail(a)] and a click on b gives [List,
                                // Detail(b)], not a three-deep stack.
                                backStack.add(HawalaDetailNavKey(party))
                            }

                        },
                        onAddClick = remember(backStack) {
                            {
                                if (backStack.last() is HawalaDetailNavKey) backStack.pop()
                                // Add follows the same replace-the-top rule but opens the detail
                                // with a new default PartyReportModel.
                                backStack.add(HawalaDetailNavKey(PartyReportModel()))
                            }
                        },
                        navKey = if (isTwoPane) lastPaneKey else null,
                        model = listModel,
                    )
                }

                // ── Detail pane ───────────────────────────────────────
                entry<HawalaDetailNavKey>(
                    metadata = ListDetailSceneStrategy.detailPane(),
                ) { key ->
                    val party = key.partyReport
                    // Keyed on backStack, so the same lambda is kept across recompositions while
                    // the stack object is unchanged.
                    val onBack = remember(backStack) { { backStack.removeLastOrNull() } }
                    // The party travels inside the key, so a restored back stack reopens the
                    // detail with the same data.
                    HawalaDetail(
                        model = party,
                        onBack = { onBack() },
                        scope = if (!isWide && !isTwoPane) sharedTransitionScope else null,
                        animatedScope = if (!isWide && !isTwoPane) LocalNavAnimatedContentScope.current else null,
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                    )
                }
            },
            transitionSpec = navTransitionSpec(),
            popTransitionSpec = navPopTransitionSpec(),
            predictivePopTransitionSpec = navPredictivePopTransitionSpec(),
        )
    }
}

// ── Serialization config ──────────────────────────────────────────────────────

private fun SavedStateConfiguration.Builder.configureSavedState() {
    // Both key types are registered under the NavKey base type; kotlinx.serialization cannot
    // encode a key type pushed onto the stack unless it is listed here.
    serializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            subclass(HawalaList::class, HawalaList.serializer())
            subclass(HawalaDetailNavKey::class, HawalaDetailNavKey.serializer())
        }
    }
}
