/*
 * Maps one row of GameTBL, indexed on GameName, and can also be encoded through
 * kotlinx.serialization.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Immutable
@Entity(
    tableName = "GameTBL", indices = [Index(value = ["GameName"], name = "idx_game_name")]
)
/**
 * The key is not generated, so the default 0 is stored unchanged and two rows built without a
 * gameID share key 0.
 */
data class GameTable(

    @PrimaryKey(
        autoGenerate = false
    )
    @ColumnInfo(name = "GameID")
    val gameID: Int = 0,

    @ColumnInfo(name = "GameName")
    val gameName: String,

    @ColumnInfo(name = "GameRate")
    val gameRate: Double?,

    @ColumnInfo(name = "GameDesc")
    val gameDesc: String?,

    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String = "",
) {
    /**
     * Ignores gameID and compares the other columns, where gameRate is a nullable Double checked
     * by exact equality.
     */
    fun hasChangedComparedTo(other: GameTable): Boolean =
        gameName != other.gameName ||
            gameRate != other.gameRate ||
            gameDesc != other.gameDesc ||
            deviceID != other.deviceID
}
