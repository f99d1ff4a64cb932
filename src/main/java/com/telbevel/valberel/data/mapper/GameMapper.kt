/*
 * Converts games between the stored table row and the domain model in both directions, copying
 * five named fields with no change.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.GameTable
import com.telbevel.valberel.domain.local.model.Game

fun GameTable.toDomain(): Game {
    return Game(
        gameID = this.gameID,
        gameName = this.gameName,
        gameRate = this.gameRate,
        gameDesc = this.gameDesc,
        deviceID = this.deviceID
    )
}


fun Game.toTable(): GameTable {
    return GameTable(
        gameID = this.gameID,
        gameName = this.gameName,
        gameRate = this.gameRate,
        gameDesc = this.gameDesc,
        deviceID = this.deviceID
    )
}
