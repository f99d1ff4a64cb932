/*
 * Room row for PartnershipTBL holding TPCommission and TPBhag values for a TransactionID and
 * optional TSlaveID, indexed on both IDs, with a change check that ignores the key.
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
    tableName = "PartnershipTBL",
    indices = [
        Index(value = ["TransactionID"], name = "idx_partnership_tx"),
        Index(value = ["TSlaveID"], name = "idx_partnership_tslave")
    ]
)
data class PartnershipTable @OptIn(ExperimentalUuidApi::class) constructor(
    @PrimaryKey
    @ColumnInfo(name = "PartnershipID") val id: String = Uuid.random().toString(),
    @ColumnInfo(name = "TransactionID") val transactionID: String,
    @ColumnInfo(name = "TSlaveID") val tSlaveID: String?,
    @ColumnInfo(name = "TPCommission") val tpCommi: Double?,
    @ColumnInfo(name = "TPBhag") val tpBhag: Double?,
    @ColumnInfo(name = "DeviceID", defaultValue = "") val deviceID: String = ""
) {
    /**
     * Compares all columns except PartnershipID; the nullable values match only when both are null
     * or both are equal.
     */
    fun hasChangedComparedTo(other: PartnershipTable): Boolean {
        return this.transactionID != other.transactionID ||
                this.tSlaveID != other.tSlaveID ||
                this.tpCommi != other.tpCommi ||
                this.tpBhag != other.tpBhag ||
                this.deviceID != other.deviceID
    }
}
