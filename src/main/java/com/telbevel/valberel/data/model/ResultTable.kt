/*
 * Defines a Room table of result headers, each tied to a BazaarID with optional status, commission
 * flag and game date, plus an active flag and device tag. BazaarID and ResultStatus are indexed
 * for filtering. hasChangedComparedTo reports content differences between two headers.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlin.uuid.Uuid

@Immutable
@Entity(
    tableName = "ResultTBL",
    indices = [
        Index(value = ["BazaarID"], name = "idx_result_bazaar"),
        Index(value = ["ResultStatus"], name = "idx_result_status")
    ]
)
data class ResultTable(

    @PrimaryKey
    @ColumnInfo(name = "ResultID")
    val resultID: String = Uuid.random().toString(),

    @ColumnInfo(name = "BazaarID")
    val bazaarID: String,

    @ColumnInfo(name = "ResultStatus")
    val resultStatus: Int?,

    @ColumnInfo(name = "IsActive")
    val isActive: Int,

    @ColumnInfo(name = "IsGameCommi")
    val isGameCommi: Int?,

    @ColumnInfo(name = "GameDate")
    val gameDate: Instant?,

    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String = ""
) {
    /**
     * Both resultID and isActive are left out, so two headers differing only in isActive, for
     * example 1 versus 0, return false.
     */
    fun hasChangedComparedTo(other: ResultTable): Boolean =
        bazaarID != other.bazaarID || resultStatus != other.resultStatus ||
                isGameCommi != other.isGameCommi ||
                gameDate != other.gameDate ||
                deviceID != other.deviceID
}
