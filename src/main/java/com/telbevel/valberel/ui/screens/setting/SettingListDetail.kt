/*
 * Builds the settings screen as an adaptive list-detail layout. A back stack rooted at SettingList
 * feeds a NavDisplay, and its ListDetailSceneStrategy places the settings list, the detail screens
 * and the game number list into panes. Choosing a list item or a game pushes a route key onto that
 * local stack. Back events from the system handler, from NavDisplay or from each screen's back
 * action remove keys again. The top key decides which screen is enabled or focused, and the window
 * width and pane count decide whether shared element transitions are wired in.
 */
package com.telbevel.valberel.ui.screens.setting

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
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.telbevel.valberel.navigation.backward
import com.telbevel.valberel.navigation.forward
import com.telbevel.valberel.navigation.goBack
import com.telbevel.valberel.navigation.pop
import com.telbevel.valberel.navigation.predictiveBackward
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.screens.setting.detail.shortcuts.ShortcutsScreen
import com.telbevel.valberel.ui.screens.setting.extra.numberlist.NumberList
import com.telbevel.valberel.ui.screens.setting.route.BazaarList
import com.telbevel.valberel.ui.screens.setting.route.DeletedGame
import com.telbevel.valberel.ui.screens.setting.route.Game
import com.telbevel.valberel.ui.screens.setting.route.GameList
import com.telbevel.valberel.ui.screens.setting.route.SettingList
import com.telbevel.valberel.ui.screens.setting.route.Shortcuts
import com.telbevel.valberel.ui.screens.setting.route.settingRouteConfiguration
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingViewModel
import com.telbevel.valberel.util.ui.widthDp

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.bazaar_list
import valberel.composeapp.generated.resources.deleted_game
import valberel.composeapp.generated.resources.game_list
import valberel.composeapp.generated.resources.shortcuts

/**
 * ListDetail react to window size.
 * @param stack navigation backstack
 * @param scope [SharedTransitionScope],
 * list pane is animated like Navigation.
 * */
@Composable
fun SettingListDetail(
    stack: NavBackStack<NavKey>,
    modifier: Modifier = Modifier,
    scope: SharedTransitionScope? = null,
    model: SettingViewModel = koinViewModel(),
) {
    // onNavigate below picks its branch by comparing the clicked item to these localized strings.
    // An item equal to none of them navigates nowhere, and if two labels were equal the first
    // matching branch would win.
    val gameList = stringResource(Res.string.game_list)
    val bazaarList = stringResource(Res.string.bazaar_list)
    val shortcuts = stringResource(Res.string.shortcuts)
    val deletedGame = stringResource(Res.string.deleted_game)


    // The strategy's directive reports how many panes fit side by side, and it is read below to
    // set canGoBack.
    val strategy =
        rememberListDetailSceneStrategy<NavKey>()

    // This local stack starts with SettingList as its only key, and rememberNavBackStack uses
    // settingRouteConfiguration to save and restore it. All navigation in this function reads and
    // changes this stack.
    val stack =
        rememberNavBackStack(settingRouteConfiguration, SettingList)

    // Reading stack.last() inside derivedStateOf makes the entries recompose with the new top key
    // whenever the stack changes. last() throws on an empty list, and the system back handler
    // below stops at one entry, so it never removes the root.
    val currentKey by remember {
        derivedStateOf {
            stack.last()
        }
    }


    // This is true when the strategy allows more than one horizontal pane, for example 2 on a wide
    // window versus 1 on a phone. When it is true, entries receive the top key, and shared
    // transitions are dropped because the panes are visible together.
    val canGoBack = strategy.directive.maxHorizontalPartitions > 1

    val adaptiveInfo = currentWindowAdaptiveInfo()
    // With the 680dp threshold, a window 700dp wide gives isWide = true and one 600dp wide gives
    // false. Whenever isWide or canGoBack is true, every entry gets null shared and animated
    // scopes, so shared element transitions run only in the narrow single-pane case.
    val isWide = adaptiveInfo.windowSizeClass.widthDp >= 680.dp

    val eventState =
        rememberNavigationEventState(NavigationEventInfo.None)

    // Back is enabled only while more than the root key is stacked. For example, [SettingList,
    // GameList] becomes [SettingList], after which the handler is disabled.
    NavigationBackHandler(
        state = eventState,
        isBackEnabled = stack.size > 1,
        onBackCompleted = { stack.removeLastOrNull() },
    )

    LookaheadScope {
        // The strategy groups list, detail and extra pane entries into one scene when the window
        // has room. The two decorators give each entry its own saved UI state and ViewModel store.
        // forward, backward and predictiveBackward set the push, pop and predictive back
        // animations.
        NavDisplay(
            backStack = stack,
            modifier = modifier,
            onBack = { stack.removeLastOrNull() },
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator(),
            ),
            sceneStrategies = listOf(strategy),
            sharedTransitionScope = scope,
            transitionSpec = forward,
            popTransitionSpec = backward,
            predictivePopTransitionSpec = predictiveBackward,
            entryProvider = entryProvider {
                // This is the root entry in the list pane. Its placeholder fills the detail pane
                // when no detail is shown beside the list, and the placeholder animates its bounds
                // with the rest of the layout.
                entry<SettingList>(
                    metadata = ListDetailSceneStrategy.listPane(
                        detailPlaceholder = {
                            val scope =
                                this@LookaheadScope
                            AppText(
                                text = "No Item From List is Selected, Please Select Item",
                                modifier = Modifier.animateBounds(scope),
                                contentPadding = PaddingValues(16.dp),
                            )
                        }
                    )
                ) {
                    com.telbevel.valberel.ui.screens.setting.list.SettingList(
                        onNavigate = { item ->
                            when (item) {
                                gameList -> {
                                    // pop is called only when the top key is not the list. The new
                                    // detail is therefore added after that pop, not directly on
                                    // top of a detail already open, as with [SettingList,
                                    // GameList] followed by a tap on Shortcuts.
                                    if (stack.last() !is SettingList) stack.pop()
                                    stack.add(GameList(item))
                                }

                                bazaarList -> {
                                    if (stack.last() !is SettingList) stack.pop()
                                    stack.add(BazaarList(item))
                                }

                                shortcuts -> {
                                    if (stack.last() !is SettingList) stack.pop()
                                    stack.add(Shortcuts(item))
                                }

                                deletedGame -> {
                                    if (stack.last() !is SettingList) stack.pop()
                                    stack.add(DeletedGame)
                                }
                            }
                        },
                        viewModel = model,
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                        key = if (canGoBack) {
                            // The list receives the top key only when panes sit side by side; in
                            // single-pane mode it gets null. It is enabled only while SettingList
                            // itself is on top.
                            currentKey
                        } else {
                            null
                        },
                        enabled = currentKey is SettingList,
                        sharedTransitionScope = if (isWide || canGoBack) {
                            null
                        } else {
                            scope
                        },
                        animatedVisibilityScope = if (isWide || canGoBack) {
                            null
                        } else {
                            // The NavDisplay transition's animated content scope is passed only
                            // together with the shared transition scope above, so the two are
                            // either both set or both null.
                            LocalNavAnimatedContentScope.current
                        },
                    )
                }

                // GameList sits in a detail pane and takes its title from the route's name.
                // focusOnDesktop is true only while GameList is the top key, so opening a Game
                // beside it moves focus to the Game entry.
                entry<GameList>(
                    metadata = ListDetailSceneStrategy.detailPane( )
                ) { args ->
                    com.telbevel.valberel.ui.screens.setting.detail.gamelist.GameList(
                        title = args.name,
                        isVisible = true,
                        onBackClick = stack.goBack(),
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                        key = if (canGoBack) {
                            currentKey
                        } else {
                            null
                        },
                        focusOnDesktop = currentKey is GameList,
                        scope = if (isWide || canGoBack) {
                            null
                        } else {
                            scope
                        },
                        animatedVisibilityScope = if (isWide || canGoBack) {
                            null
                        } else {
                            LocalNavAnimatedContentScope.current
                        },
                        onGameClick = { game ->
                            if (stack.last() !is GameList) {
                                // A top other than GameList, such as an already open Game,
                                // triggers pop before the push. For example, tapping a second game
                                // on [.., GameList, Game] calls pop and then adds the new Game.
                                stack.pop()
                            }
                            stack.add(Game(game))
                        }
                    )
                }

                // BazaarList enables its shared elements only while it is the top key. It gets the
                // same width and pane-count choice of scopes as the other details.
                entry<BazaarList>(
                    metadata = ListDetailSceneStrategy.detailPane( )
                ) { args ->
                    com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.BazaarList(
                        isSearchVisible = true,
                        title = args.name,
                        onBack = stack.goBack(),
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                        isSharedEnabled = currentKey is BazaarList,
                        sharedScope = if (isWide || canGoBack) {
                            null
                        } else {
                            scope
                        },
                        animatedScope = if (isWide || canGoBack) {
                            null
                        } else {
                            LocalNavAnimatedContentScope.current
                        }
                    )
                }

                // Game goes in the extra pane, a third pane beside the list and detail when the
                // directive allows it. The table shown comes from the route key's gameTable.
                entry<Game>(
                    metadata = ListDetailSceneStrategy.extraPane()
                ) { args ->
                    NumberList(
                        game = args.gameTable,
                        onBack = stack.goBack(),
                        showBackIcon = true,
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                        requestFocusOnDesktop = currentKey is Game,
                        sharedTransitionScope = if (isWide || canGoBack) {
                            null
                        } else {
                            scope
                        },
                        animatedVisibilityScope = if (isWide || canGoBack) {
                            null
                        } else {
                            LocalNavAnimatedContentScope.current
                        },
                    )
                }

                // Shortcuts shows the route's name and always shows its back action. Unlike the
                // other entries, it receives no flag derived from the top key.
                entry<Shortcuts>(
                    metadata = ListDetailSceneStrategy.detailPane( )
                ) { args ->
                    ShortcutsScreen(
                        willBack = true,
                        goBack = stack.goBack(),
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                        name = args.name,
                        sharedScope = if (isWide || canGoBack) {
                            null
                        } else {
                            scope
                        },
                        animatedScope = if (isWide || canGoBack) {
                            null
                        } else {
                            LocalNavAnimatedContentScope.current
                        }
                    )
                }

                // DeletedGame is an argument-free route object pushed unchanged from the list. Its
                // requestFocus follows whether it is currently the top key.
                entry<DeletedGame>(
                    metadata = ListDetailSceneStrategy.detailPane( ),
                ) {
                    com.telbevel.valberel.ui.screens.setting.detail.deletedgame.DeletedGame(
                        showBack = true,
                        onBack = stack.goBack(),
                        modifier = Modifier.animateBounds(this@LookaheadScope),
                        requestFocus = currentKey is DeletedGame,
                        sharedTransitionScope = if (isWide || canGoBack) {
                            null
                        } else {
                            scope
                        },
                        animatedVisibilityScope = if (isWide || canGoBack) {
                            null
                        } else {
                            LocalNavAnimatedContentScope.current
                        }
                    )
                }
            }
        )
    }
}
