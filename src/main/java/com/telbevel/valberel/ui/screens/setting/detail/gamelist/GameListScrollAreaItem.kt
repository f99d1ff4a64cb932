/*
 * Renders one game row of a lazy list by index, marking it selected when the current navigation
 * key is a game route for the same game ID. The row passes on the shared transition and visibility
 * scopes and both callbacks unchanged, and animates its placement through the lazy item scope.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.ui.screens.setting.route.Game as GameRoute

class GameListScrollAreaItem(
    private val items: List<Game>,
    private val navKey: NavKey,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val onGameClick: (Game) -> Unit,
    private val onGameAction: (Game) -> Unit,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val game = items[index]
        // The smart cast to GameRoute works because navKey is a private val; any other key type
        // leaves every row unselected.
        val selected =
            navKey is GameRoute && navKey.gameTable.gameID == game.gameID
        // animateItem is only reachable inside LazyItemScope, hence the with block.
        with(lazyItemScope) {
            GameListItem(
                game = game,
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItem(),
                isSelected = selected,
                scope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                onGameClick = onGameClick,
                onGameAction = onGameAction
            )
        }
    }
}
