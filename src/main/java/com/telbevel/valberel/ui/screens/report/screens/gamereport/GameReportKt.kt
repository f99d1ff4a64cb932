/*
 * Hosts a game report flow with a list, a detail and a party-detail screen, on a Navigation 3 back
 * stack that adapts between single-pane and list-detail layouts. The back stack always starts from
 * GameReportList, and detail and party entries are pushed on top of it. The list-detail scene
 * strategy decides whether panes sit side by side. Shared-element transitions are only passed to
 * child screens when the window is narrow and single-pane. The callbacks replace entries so that
 * at most one detail and one party entry sit above the list.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateBounds
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.material3.adaptive.navigation3.rememberListDetailSceneStrategy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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

import com.telbevel.valberel.domain.local.model.GameReportModel
import com.telbevel.valberel.navigation.pop
import com.telbevel.valberel.navigation.popTransitionSpec
import com.telbevel.valberel.navigation.predictivePopTransitionSpec
import com.telbevel.valberel.navigation.transitionSpec
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.GameReportDetail
import com.telbevel.valberel.ui.screens.report.screens.gamereport.extra.PartyGameReportDetail
import com.telbevel.valberel.ui.screens.report.screens.gamereport.list.GameList
import com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel.GameContract
import com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel.GameViewModel
import com.telbevel.valberel.util.ui.getWindowWidthDp

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

import org.koin.compose.viewmodel.koinViewModel

/**
 * Registers every NavKey subclass this back stack can hold, so rememberNavBackStack can serialize
 * and restore entries polymorphically; a new key type pushed here without being added would not
 * serialize.
 */
private val savedStateConfiguration = SavedStateConfiguration {
    serializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            subclass(serializer = GameReportList.serializer())
            subclass(serializer = GameReportDetail.serializer())
            subclass(serializer = PartyGameReportDetail.serializer())
        }
    }
}

@Composable
fun GameReport(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedContentScope: AnimatedVisibilityScope? = null,
    model: GameViewModel = koinViewModel(),
) {
    // The strategy's directive can change with window size, so isTwoPaneMode below is recomputed
    // on each recomposition rather than remembered.
    val sceneStrategy = rememberListDetailSceneStrategy<NavKey>()
    // GameReportList is the initial and bottom entry; the back handler below never removes it,
    // because it is only enabled when more than one entry exists.
    val backStack = rememberNavBackStack(savedStateConfiguration, GameReportList)
    // derivedStateOf limits recomposition to changes in the top key, not to every back stack
    // change.
    val currentRoute by remember { derivedStateOf { backStack.last() } }
    val isTwoPaneMode = sceneStrategy.directive.maxHorizontalPartitions > 1

    val adaptiveInfo = currentWindowAdaptiveInfo()
    val windowWidth = adaptiveInfo.windowSizeClass.getWindowWidthDp()
    // Fixed 680dp cutoff: a 600dp window counts as narrow, and a 700dp window counts as medium
    // even when the scene shows one pane.
    val isMediumWidth = windowWidth >= 680.dp

    val navState = rememberNavigationEventState(
        currentInfo = NavigationEventInfo.None
    )
    // Disabled when only the list remains, so a back gesture on the root falls through to outer
    // handlers instead of emptying the stack.
    NavigationBackHandler(
        state = navState,
        isBackEnabled = backStack.size > 1,
        onBackCompleted = { backStack.removeLastOrNull() }
    )

    // sharedBounds needs both scopes; if either is missing, the caller's modifier is used
    // unchanged and no shared transition to the parent happens.
    val navModifier = if (sharedTransitionScope != null && animatedContentScope != null) {
        with(sharedTransitionScope) {
            modifier.sharedBounds(
                rememberSharedContentState(key = "game_report"),
                animatedVisibilityScope = animatedContentScope,
            )
        }
    } else modifier

    // Provides the lookahead scope that each pane's animateBounds refers to, so panes animate
    // their bounds as the layout switches between one and two panes.
    LookaheadScope {
        NavDisplay(
            backStack = backStack,
            sceneStrategies = listOf(sceneStrategy),
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator(),
            ),
            onBack = { backStack.removeLastOrNull() },
            sharedTransitionScope = sharedTransitionScope,
            transitionSpec = transitionSpec(),
            popTransitionSpec = popTransitionSpec(),
            predictivePopTransitionSpec = predictivePopTransitionSpec(),
            modifier = navModifier,
            entryProvider = entryProvider {
                // GameList on the list pane. In two-pane mode the current route is
                // passed along so the list can mark the selected item.
                entry<GameReportList>(
                    metadata = ListDetailSceneStrategy.listPane(
                        detailPlaceholder = {
                            AppText(
                                text = "No Item From List is Selected, Please Select Item",
                                modifier = Modifier.animateBounds(this@LookaheadScope),
                                contentPadding = PaddingValues(16.dp)
                            )
                        }
                    )
                ) {
                    // The first argument is true only while the list is the top entry, which holds
                    // in single-pane mode when no detail is open.
                    GameList(
                        currentRoute == GameReportList,
                        {
                            // The parent is told to leave before the view model is reset, so the
                            // reset applies to state that is being left behind.
                            onBack()
                            model.onIntent(GameContract.Intent.Reset)
                        },
                        model,
                        { gameId ->
                            // A newly picked game replaces any detail or party pane on top.
                            if (backStack.last() is PartyGameReportDetail)
                                // The two pops run in this order because a party pane can sit only
                                // above a detail pane; the party pane goes first, so the detail
                                // under it is then the top entry and goes too.
                                backStack.pop()
                            // If no party pane was on top, this still removes an existing detail.
                            // Example: [List, Detail(a), Party] plus picking b gives [List,
                            // Detail(b)].
                            if (backStack.last() is GameReportDetail)
                                backStack.pop()
                            // The second GameReportModel field starts as null; the detail entry
                            // reads only its resultIds.
                            backStack.add(
                                GameReportDetail(
                                    gameReportModel = GameReportModel(gameId, null)
                                )
                            )
                        },
                        Modifier.animateBounds(this@LookaheadScope),
                        if (isTwoPaneMode) currentRoute else null,
                        if (!isMediumWidth && !isTwoPaneMode) sharedTransitionScope else null,
                        if (!isTwoPaneMode && !isMediumWidth) LocalNavAnimatedContentScope.current else null
                    )
                }

                // GameReportDetail on the detail pane. When a party report is on top,
                // its party id is handed to the detail screen.
                entry<GameReportDetail>(
                    metadata = ListDetailSceneStrategy.detailPane()
                ) { navKey ->
                    val resultIds = navKey.gameReportModel.resultIds
                    // The party id is null unless a party entry is on top, and it is also null if
                    // partyWithGame or party is missing in the safe-call chain.
                    val selectedPartyId = if (backStack.last() is PartyGameReportDetail) {
                        (backStack.last() as PartyGameReportDetail).partyReport.partyWithGame?.party?.partyID
                    } else null
                    // onNavigate removes a party pane already on top before pushing the new one,
                    // so picking party p2 while p1 is shown leaves [List, Detail, Party(p2)]
                    // rather than stacking p1 under it.
                    GameReportDetail(
                        resultIds,
                        selectedPartyId,
                        { backStack.removeLastOrNull() },
                        Modifier.animateBounds(this@LookaheadScope),
                        sharedTransitionScope = if (!isMediumWidth && !isTwoPaneMode) sharedTransitionScope else null,
                        animatedVisibilityScope = if (!isMediumWidth && !isTwoPaneMode) LocalNavAnimatedContentScope.current else null,
                        onNavigate = { partyId, report ->
                            if (backStack.last() is PartyGameReportDetail)
                                backStack.pop()
                            backStack.add(
                                PartyGameReportDetail(
                                    resultIds = partyId,
                                    partyReport = report
                                )
                            )
                        }
                    )
                }


                // The extra pane can show a third column beside list and detail when the strategy
                // allows it; its close callback removes only the top entry, which returns to the
                // detail pane.
                entry<PartyGameReportDetail>(
                    metadata = ListDetailSceneStrategy.extraPane()
                ) { navKey ->
                    PartyGameReportDetail(
                        navKey.resultIds,
                        navKey.partyReport,
                        { backStack.removeLastOrNull() }
                    )
                }
            }
        )
    }
}
