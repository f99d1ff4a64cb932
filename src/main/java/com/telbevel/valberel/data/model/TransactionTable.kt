/*
 * Maps each transaction to a Room table row with soft-delete and update flags plus optional
 * timestamps. Two indexes let rows be looked up by result or by party. A new row gets a random
 * UUID string as its key unless one is passed in, and a comparison method decides whether a row
 * differs from another copy.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.serialization.SerialName

@Immutable
@Entity(
    tableName = "TransactionTBL",
    indices = [
        Index(value = ["ResultID"], name = "idx_tx_result"),
        Index(value = ["PartyID"], name = "idx_tx_party"),
    ]
)
/**
 * Default arguments let callers omit the optional columns, but isEdit has no default and must
 * always be passed, even if only as null.
 */
data class TransactionTable(

    @PrimaryKey
    @ColumnInfo(name = "TransactionID")
    val transactionID: String = Uuid.random().toString(),

    @ColumnInfo(name = "ResultID")
    val resultID: String,

    @ColumnInfo(name = "PartyID")
    val partyID: String,

    @ColumnInfo(name = "IsEdit")
    val isEdit: Int?,

    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String = "",

    @ColumnInfo(name = "GameName", defaultValue = "")
    val gameName: String = "",

    @ColumnInfo(name = "OriginalNumber", defaultValue = "")
    val originalNumber: String = "",

    @SerialName("IsUpdate")
    @ColumnInfo(name = "IsUpdate", defaultValue = "0")
    val isUpdate: Int=0,

    @SerialName("IsDelete")
    @ColumnInfo(name = "IsDelete", defaultValue = "0")
    val isDelete: Int=0,

    @SerialName("DeleteTime")
    @ColumnInfo(name= "DeleteTime")
    val deleteTime: Instant? = null,

    @SerialName("UpdateTime")
    @ColumnInfo(name= "UpdateTime")
    val updateTime: Instant?=null

) {
    /**
     * Returns true if any of resultID, partyID, isEdit, deviceID, isUpdate, isDelete or deleteTime
     * differ; transactionID, gameName, originalNumber and updateTime are not compared, so rows
     * differing only in those count as unchanged.
     */
    fun hasChangedComparedTo(other: TransactionTable): Boolean {
        return this.resultID != other.resultID ||
                this.partyID != other.partyID ||
                this.isEdit != other.isEdit ||
                this.deviceID != other.deviceID ||
                this.isUpdate != other.isUpdate ||
                this.isDelete != other.isDelete ||
                this.deleteTime != other.deleteTime

    }

}
