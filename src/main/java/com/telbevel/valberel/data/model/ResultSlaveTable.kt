/*
 * Defines a Room table of rows that each link one ResultID to a GameID and WinNumID, with an
 * optional amount and a device tag. The three link columns are indexed for lookups, and the class
 * is also serializable. hasChangedComparedTo compares two rows by content while ignoring their
 * keys.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@Serializable
@Immutable
@Entity(
    tableName = "ResultSlaveTBL",
    indices = [
        Index(value = ["ResultID"], name = "idx_resultslave_result"),
        Index(value = ["GameID"], name = "idx_resultslave_game"),
        Index(value = ["WinNumID"], name = "idx_resultslave_winnum")
    ]
)
data class ResultSlaveTable(
    @PrimaryKey
    @ColumnInfo(name = "ResultSlaveID")
    val resultSlaveId: String = Uuid.random().toString(),

    @ColumnInfo(name = "ResultID")
    val resultId: String,

    @ColumnInfo(name = "GameID")
    val gameId: Int,

    @ColumnInfo(name = "WinNumID")
    val winNumId: Int,

    @ColumnInfo(name = "Amount")
    val amount: Double?,

    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String = ""
) {
    /**
     * The primary key is excluded, so two rows with different ResultSlaveIDs but equal columns
     * return false; amounts null and null count as equal.
     */
    fun hasChangedComparedTo(other: ResultSlaveTable): Boolean =
        resultId != other.resultId ||
                gameId != other.gameId ||
                winNumId != other.winNumId ||
                amount != other.amount ||
                deviceID != other.deviceID
}
