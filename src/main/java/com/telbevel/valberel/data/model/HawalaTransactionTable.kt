/*
 * Defines the Room entity for rows in HawalaTransactionTBL, indexed on FromPartyID and ToPartyID
 * for per-party lookups. It has a random UUID string key by default and a content comparison that
 * ignores that key.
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
    tableName = "HawalaTransactionTBL",
    indices = [
        Index(value = ["FromPartyID"], name = "idx_hawalatrx_fromparty"),
        Index(value = ["ToPartyID"], name = "idx_hawalatrx_toparty")
    ]
)
/**
 * A default hawalaTransactionID makes each new instance's key unique. Callers must pass the stored
 * ID to build an instance that refers to an existing row.
 */
data class HawalaTransactionTable @OptIn(ExperimentalUuidApi::class) constructor(
    @PrimaryKey
    @ColumnInfo(name = "HawalaTransactionID")
    val hawalaTransactionID: String = Uuid.random().toString(),

    @ColumnInfo(name = "FromPartyID")
    val fromPartyID: String,

    @ColumnInfo(name = "ToPartyID")
    val toPartyID: String,

    @ColumnInfo(name = "Amount")
    val amount: Double?,

    @ColumnInfo(name = "HawalaDesc")
    val hawalaDesc: String?,

    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String = ""
) {
    // Compares every column except the primary key.
    fun hasChangedComparedTo(other: HawalaTransactionTable): Boolean {
        // Same rows with different keys return false here, even though the generated equals would
        // call them unequal.
        return fromPartyID != other.fromPartyID ||
                toPartyID != other.toPartyID ||
                amount != other.amount ||
                hawalaDesc != other.hawalaDesc ||
                deviceID != other.deviceID
    }
}
