/*
 * Defines the Room table row for one posted number inside a transaction. Each row points by plain
 * string IDs to a transaction, party and optional result, and by an integer to a number record,
 * with an index on each of those four columns. Betting and payout amounts sit beside sync flags
 * and timestamps, and a change check compares two versions of the same row.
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
import kotlinx.serialization.SerialName

/**
 * The opt-in is needed because the primary key defaults to Uuid.random(), so any row built without
 * an explicit tSlaveId gets a fresh random key.
 */
@OptIn(ExperimentalUuidApi::class)
@Immutable
@Entity(
    tableName = "TransactionSlaveTBL",
    indices = [
        Index(value = ["TransactionID"],name = "idx_txslave_tx"),
        Index(value = ["PartyID"],name = "idx_txslave_party"),
        Index(value = ["NumberID"],name = "idx_txslave_number"),
        Index(value = ["ResultID"],name = "idx_txslave_result"),
    ]
)
/**
 * Because tSlaveId and updateTime take part in the generated equals, two rows with the same
 * business data usually differ under ==, which is why hasChangedComparedTo exists.
 */
data class TransactionSlaveTable(
    @PrimaryKey
    @ColumnInfo(name = "TSlaveID")
    val tSlaveId:String= Uuid.random().toString(),

    // Logical links, no foreign key constraints
    @ColumnInfo(name = "TransactionID")
    val transactionId: String,

    @ColumnInfo(name = "ResultID")
    val resultId: String?,

    @ColumnInfo(name = "PartyID")
    val partyId: String,

    @ColumnInfo(name = "NumberID")
    val numberId: Int,

    // Posted numbers (business fields)
    @ColumnInfo(name = "Number")
    val number:String,
    @ColumnInfo(name = "IsLagai")
    val isLagai: Int?,
    @ColumnInfo(name = "BettingRate")
    val bettingRate: Double?,
    @ColumnInfo(name = "BettingAmount")
    val bettingAmount: Double?,
    @ColumnInfo(name = "CommiAmount")
    val commiAmount: Double?,
    @ColumnInfo(name = "WinAmount")
    val winAmount: Double?,
    // CRM/Meta
    @ColumnInfo(name = "TSlaveDate")
    val tSlaveDate: Instant?,

    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String ="",

    @ColumnInfo(name = "IsUpdate", defaultValue = "0")
    @SerialName("IsUpdate")
    val isUpdate: Int = 0,

    @ColumnInfo(name = "IsDelete", defaultValue = "0")
    @SerialName("IsDelete")
    val isDelete: Int = 0,

    @ColumnInfo(name = "DeleteTime")
    @SerialName("DeleteTime")
    val deleteTime: Instant? = null,

    @ColumnInfo(name = "UpdateTime")
    @SerialName("UpdateTime")
    val updateTime: Instant? = null



){
    // Compares all fields except tSlaveId and updateTime
    fun hasChangedComparedTo(other: TransactionSlaveTable): Boolean {
        // All the compared fields must match for the conjunction to be true; negating it returns
        // true on the first difference. For example, winAmount null versus 0.0 gives true, while
        // rows differing only in updateTime give false.
        return !(this.transactionId == other.transactionId &&
                this.resultId == other.resultId &&
                this.partyId == other.partyId &&
                this.numberId == other.numberId &&
                this.number == other.number &&
                this.isLagai == other.isLagai &&
                this.bettingRate == other.bettingRate &&
                this.bettingAmount == other.bettingAmount &&
                this.commiAmount == other.commiAmount &&
                this.winAmount == other.winAmount &&
                this.tSlaveDate == other.tSlaveDate &&
                    this.deviceID == other.deviceID &&
                this.isUpdate == other.isUpdate &&
                this.isDelete == other.isDelete &&
                this.deleteTime == other.deleteTime )
    }

}
