/*
 * Adapts a per-game key selector into an index-based key lookup over a fixed game list.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import com.telbevel.valberel.domain.local.model.Game

class GameListScrollAreaKey(
    private val keySelector: (Game) -> Any?,
    private val items: List<Game>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
