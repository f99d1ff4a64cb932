/*
 * Shows one game's numbers in a scrolling grid with five columns. NumberList collects state from a
 * view model (from Koin by default), sends a LoadNumbers intent for the game's ID and passes the
 * game and that state to NumberListContent, which does not load anything itself. NumberListContent
 * builds a Scaffold with the game name in the top bar. The body follows the numberList result: a
 * spinner while it loads, the grid with an overlaid scrollbar on success, and an empty body on
 * error. When both animation scopes are supplied, the whole screen and the title take part in
 * shared transitions keyed by the game ID.
 */
package com.telbevel.valberel.ui.screens.setting.extra.numberlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.screens.setting.extra.numberlist.viewmodel.NumberListContract
import com.telbevel.valberel.ui.screens.setting.extra.numberlist.viewmodel.NumberListViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * One grid cell: the number's text with 12dp padding on every side, on a background-coloured
 * medium shape centred in the cell, so the cell grows with the text.
 */
@Composable
fun NumberListItem(
    number: GameNumber,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.background,
                MaterialTheme.shapes.medium
            ),
        contentAlignment = Alignment.Center
    ) {
        CustomBodyText(number.number, modifier = Modifier.padding(12.dp))
    }
}

@Composable
fun NumberList(
    game: Game,
    showBackIcon: Boolean,
    onBack: () -> Unit,
    modifier: Modifier=Modifier,
    requestFocusOnDesktop: Boolean=false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    model: NumberListViewModel = koinViewModel(),
) {
    // The state is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below its active state, and the delegate keeps the latest State for each recomposition.
    val state by model.state.collectAsStateWithLifecycle()

    // The effect is keyed on gameID only, so recomposing with the same game does not reload the
    // numbers. A Game with a different ID cancels this effect and sends a new LoadNumbers.
    LaunchedEffect(game.gameID) {
        model.onIntent(NumberListContract.Intent.LoadNumbers(game.gameID))
    }
    NumberListContent(
        game,
        state,
        showBackIcon,
        onBack,
        modifier,
        requestFocusOnDesktop,
        sharedTransitionScope,
        animatedVisibilityScope,
    )
}
@Composable
fun NumberListContent(
    game: Game,
    state: NumberListContract.State,
    showBackIcon: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    requestFocusOnDesktop: Boolean=false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // It is remembered so the same requester survives recomposition. It is attached to the
    // Scaffold below, so RequestFocusOnDesktop acts on the screen's root.
    val requester = remember { FocusRequester() }
    RequestFocusOnDesktop(requester, enabled = requestFocusOnDesktop)
    
    // Both scopes are needed, and if either is null the screen uses a plain Modifier with no
    // shared animation. For gameID 7 the key is "game_card_7", which pairs these bounds with any
    // element using that same key in the same SharedTransitionScope.
    val sharedModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        with(sharedTransitionScope) {
            Modifier.sharedBounds(
                rememberSharedContentState(key = "game_card_${game.gameID}"),
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    } else Modifier

    // The focus requester comes before the shared-bounds modifier in the chain, so focus targets
    // the same node that the transition animates.
    Scaffold(
        modifier = modifier.focusRequester(requester).then(sharedModifier),
        topBar = {
            val titleModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null) {
                // Under the key "game_<id>" the title moves as a shared element, and
                // skipToLookaheadSize lays it out at its target size while the animation runs.
                with(sharedTransitionScope) {
                    Modifier.sharedElement(
                        rememberSharedContentState(key = "game_${game.gameID}"),
                        animatedVisibilityScope = animatedVisibilityScope
                    ).skipToLookaheadSize()
                }
            } else Modifier

            TopBarNav(
                title = game.gameName,
                onClick = onBack,
                showNavIcon = showBackIcon,
                modifier = titleModifier
            )
        },
        content = { values ->
            state.numberList.DisplayResult(
                onLoading = {
                    Column(
                        modifier = Modifier
                            .padding(values)
                            .fillMaxSize()
                            .padding(horizontal = 12.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The spinner sits in a full-size Column inside the Scaffold's padding, so
                        // it stays centred below the top bar.
                        CircularProgressIndicator()
                    }
                },
                onSuccess = { numbers ->
                    val gridState = rememberLazyGridState()
                    val scrollbarState = rememberScrollbarState(gridState)

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(values)
                    ) {
                        // Each row holds exactly five cells, so 12 numbers give rows of 5, 5 and
                        // 2. Column width is what remains after the 12dp side padding and four 8dp
                        // gaps, split equally.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 12.dp),
                            state = gridState,
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Every number's id must be unique in the list, because a lazy grid
                            // throws when a key repeats. Stable keys also keep each cell's state
                            // attached to its number when the list changes.
                            items(numbers, key = { it.id }) { number ->
                                NumberListItem(number)
                            }
                        }

                        // The scrollbar is declared after the grid in the same Box, so it draws on
                        // top of it at the right edge. Its state comes from gridState, so the
                        // thumb follows the grid's scroll position.
                        UnstyledVerticalScrollbar(
                            state = scrollbarState,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .width(8.dp),
                        ) {
                            // Simple scrollbar thumb
                            Box(
                                modifier = Modifier
                                    .widthIn(min = 4.dp)
                                    .heightIn(min = 32.dp)
                                    .background(
                                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
                                        shape = MaterialTheme.shapes.small
                                    )
                            )
                        }
                    }
                },
                onError = {}
            )
        }
    )
}
