/*
 * Room row for NumberTBL linking a Number string to an integer GameID, with an index on each
 * column.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Immutable
@Entity(
    tableName = "NumberTBL",
    indices = [
        Index(value = ["GameID"], name = "idx_number_game"),
        Index(value = ["Number"], name = "idx_number_number")
    ]
)
data class NumberTable(
    @PrimaryKey
    @ColumnInfo(name = "NumberID") val id: Int = 0,
    @ColumnInfo(name = "Number") val number: String,
    @ColumnInfo(name = "GameID") val gameID: Int
) {
    /**
     * Checks only number and gameID and leaves out id, so a copy with another NumberID still
     * reports no change.
     */
    fun hasChangedComparedTo(other: NumberTable): Boolean {
        return this.number != other.number ||
                this.gameID != other.gameID
    }
}
