/*
 * Defines the Room row for the LadgerBalance table: an amount passed from one party ID to another
 * under a TSlaveID, with integer commission, TPBhag and declare flags. Indices on FromPartyID,
 * ToPartyID and TSlaveID speed lookups by those columns.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@Immutable
@Entity(
    tableName = "LadgerBalance",
    indices = [
        Index(value = ["FromPartyID"], name = "idx_ladger_from"),
        Index(value = ["ToPartyID"], name = "idx_ladger_to"),
        Index(value = ["TSlaveID"], name = "idx_ladger_tslave")
    ]
)
data class LadgerBalance @OptIn(ExperimentalUuidApi::class) constructor(
    @PrimaryKey
    @ColumnInfo(name = "LBID") val lbID: String = Uuid.random().toString(),
    @ColumnInfo(name = "FromPartyID") val fromPartyID: String,
    @ColumnInfo(name = "ToPartyID") val toPartyID: String,
    @ColumnInfo("Amount") val amount: Double?,
    @ColumnInfo(name = "TSlaveID") val tSlaveID: String,
    @ColumnInfo(name = "IsCommission") val isCommission: Int,
    @ColumnInfo(name = "IsTPCommission") val isTPCommission: Int,
    @ColumnInfo(name = "IsTPBhag") val isTPBhag: Int?,
    @ColumnInfo(name = "DeviceID", defaultValue = "") val deviceID: String = "",
    @ColumnInfo(name = "IsDeclare", defaultValue = "0") val isDeclare: Int = 0

) {
    /**
     * Compares every column except lbID, so rows with different keys but equal data count as
     * unchanged; nullable amount and isTPBhag match only when both are null or both hold equal
     * values.
     */
    fun hasChangedComparedTo(other: LadgerBalance): Boolean {
        return this.fromPartyID != other.fromPartyID ||
                this.toPartyID != other.toPartyID ||
                this.amount != other.amount ||
                this.tSlaveID != other.tSlaveID ||
                this.isCommission != other.isCommission ||
                this.isTPCommission != other.isTPCommission ||
                this.isTPBhag != other.isTPBhag ||
                this.deviceID != other.deviceID ||
                this.isDeclare != other.isDeclare
    }
}
