package com.telbevel.valberel.ui.screens.setting.route

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

/**
 * One game's number list; the game is carried in the key, so equality follows the game's fields.
 */
@Serializable
data class Game(val gameTable: com.telbevel.valberel.domain.local.model.Game) : NavKey
