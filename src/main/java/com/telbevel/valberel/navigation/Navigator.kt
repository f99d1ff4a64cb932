package com.telbevel.valberel.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSerializable
import androidx.compose.runtime.setValue
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.savedstate.compose.serialization.serializers.MutableStateSerializer
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.PolymorphicSerializer

/**
 * One back stack per top-level route (tab). currentRoute is the tab on screen; the start route's
 * stack always sits below the current tab's, so going back from a tab's root returns to it.
 */
class NavigationState(
    val startRoute: NavKey,
    currentRoute: MutableState<NavKey>,
    val backStacks: Map<NavKey, NavBackStack<NavKey>>
) {
    /**
     * Delegates to the shared MutableState, so reads recompose and writes are saved.
     */
    var currentRoute: NavKey by currentRoute

    /**
     * With start Home and current Settings this gives [Home, Settings]. On Home it is just [Home].
     */
    val stacksInUse: List<NavKey>
        get() = if (currentRoute == startRoute) listOf(startRoute) else listOf(startRoute, currentRoute)
}

/**
 * The current tab and every tab's stack are saved with the given configuration, which must know
 * every key pushed onto them.
 */
@Composable
fun rememberNavigationState(
    configuration: SavedStateConfiguration,
    startRoute: NavKey,
    topLevelRoutes: Set<NavKey>
): NavigationState {
    // Saved across recreation. A change of startRoute or topLevelRoutes resets it to startRoute.
    val currentRoute = rememberSerializable(
        startRoute, topLevelRoutes,
        serializer = MutableStateSerializer(PolymorphicSerializer(NavKey::class)),
        configuration = configuration
    ) {
        // The start tab is shown first.
        mutableStateOf(startRoute)
    }
    // Each stack starts with its tab's route as root. These are composable calls in a loop, so the
    // set's iteration order must stay the same between compositions.
    val backStacks = topLevelRoutes.associateWith { route -> rememberNavBackStack(configuration, route) }
    // Rebuilt only when the inputs change. currentRoute stays the same saved state object across
    // rebuilds.
    return remember(startRoute, topLevelRoutes) {
        // Wraps the saved state objects without copying them.
        NavigationState(startRoute, currentRoute, backStacks)
    }
}

/**
 * The entries of the stacks in use, start tab first, each entry decorated so its saveable state
 * survives while it stays on its stack.
 */
@Composable
fun rememberNavigationEntries(
    state: NavigationState,
    entryProvider: (NavKey) -> NavEntry<NavKey>
): List<NavEntry<NavKey>> {
    // Every tab is decorated, not only those in use, so a hidden tab's entries keep their state.
    // This relies on the same stable order of calls.
    val decoratedEntries = state.backStacks.mapValues { (_, stack) ->
        rememberDecoratedNavEntries(
            backStack = stack,
            entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator()),
            entryProvider = entryProvider
        )
    }
    // A route without a stack adds nothing.
    return state.stacksInUse.flatMap { decoratedEntries[it].orEmpty() }
}

/**
 * Moves between tabs and pushes or pops keys on the current tab's stack.
 */
class Navigator(private val navigationState: NavigationState) {

    /**
     * Read live from the state, so it follows tab switches.
     */
    val currentRoute: NavKey
        get() = navigationState.currentRoute

    /**
     * Returns the same instance the navigator changes.
     */
    fun state(): NavigationState = navigationState

    /**
     * The key on top of the current tab's stack.
     */
    fun lastItem(): NavKey? = navigationState.backStacks[navigationState.currentRoute]?.lastOrNull()

    /**
     * A top-level route switches tab; any other key is pushed onto the current tab's stack.
     */
    fun navigateTo(route: NavKey) {
        // Switching tab keeps the target tab's stack as it was left. Nothing is pushed.
        if (route in navigationState.backStacks.keys) {
            navigationState.currentRoute = route
        } else {
            // Does nothing if the current tab has no stack.
            navigationState.backStacks[navigationState.currentRoute]?.add(route)
        }
    }

    /**
     * Pops the current tab's stack; at a tab's root it returns to the start tab.
     */
    fun navigateBack() {
        // Does nothing when the current tab has no stack.
        val currentStack = navigationState.backStacks[navigationState.currentRoute] ?: return
        // A tab's root is its own route. At the start tab's root this changes nothing, so back is
        // a no-op there.
        if (currentStack.lastOrNull() == navigationState.currentRoute) {
            navigationState.currentRoute = navigationState.startRoute
        } else {
            // An empty stack is left unchanged.
            currentStack.removeLastOrNull()
        }
    }
}
