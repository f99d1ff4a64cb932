/*
 * A key selector that returns null for every game, giving no key.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import com.telbevel.valberel.domain.local.model.Game

object GameListScrollAreaNoKey : (Game) -> Nothing? {
    override fun invoke(game: Game): Nothing? = null
}
