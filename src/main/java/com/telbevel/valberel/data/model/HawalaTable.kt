/*
 * Defines the Room entity for rows in HawalaTBL, with indexes on FromPartyID, ToPartyID and
 * ResultID so that queries filtering on a party or a result can use an index instead of scanning
 * the table. Each new instance gets a random UUID string as its key unless one is passed in.
 * hasChangedComparedTo lets a caller tell whether two rows differ in content, whatever their keys.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@Immutable
@Entity(
    tableName = "HawalaTBL",
    indices = [
        Index(value = ["FromPartyID"], name = "idx_hawala_fromparty"),
        Index(value = ["ToPartyID"], name = "idx_hawala_toparty"),
        Index(value = ["ResultID"], name = "idx_hawala_result")
    ]
)
/**
 * Because hawalaID defaults to a fresh random UUID, two instances built from the same values
 * without an explicit ID get different keys. The generated equals would then report them as
 * unequal, even when every other column matches.
 */
data class HawalaTable @OptIn(ExperimentalUuidApi::class) constructor(
    @PrimaryKey
    @ColumnInfo(name = "HawalaID")
    val hawalaID: String = Uuid.random().toString(),

    @ColumnInfo(name = "FromPartyID")
    val fromPartyID: String,

    @ColumnInfo(name = "ToPartyID")
    val toPartyID: String,

    @ColumnInfo(name = "Amount")
    val amount: Double?,

    @ColumnInfo(name = "IsManualEntry")
    val isManualEntry: Int?,

    @ColumnInfo(name = "ResultID")
    val resultID: String?,

    @ColumnInfo(name = "Description")
    val description: String?,

    @ColumnInfo(name = "HawalaDate")
    val hawalaDate: Instant?,

    @ColumnInfo(name = "IsVisible")
    val isVisible: Int?,

    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String = ""
) {
    // Compares every column except the primary key.
    fun hasChangedComparedTo(other: HawalaTable): Boolean {
        // Returns true as soon as any one column differs. For example, two rows that differ only
        // in hawalaID return false, while a change to description alone returns true.
        return fromPartyID != other.fromPartyID ||
                toPartyID != other.toPartyID ||
                amount != other.amount ||
                isManualEntry != other.isManualEntry ||
                resultID != other.resultID ||
                description != other.description ||
                hawalaDate != other.hawalaDate ||
                isVisible != other.isVisible ||
                deviceID != other.deviceID
    }
}
