/*
 * Adapts a per-game content type selector into an index-based lookup over a fixed list of games.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import com.telbevel.valberel.domain.local.model.Game

class GameListScrollAreaContentType(
    private val contentTypeSelector: (Game) -> Any?,
    private val items: List<Game>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentTypeSelector(items[index])
}
