/*
 * Room entity for a party row in PartyTBL, with separate indexes on PartyName and PartyCode so
 * lookups by either column avoid a full table scan.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlin.uuid.Uuid

/**
 * A party (customer) row of PartyTBL; its game rates and commissions live in PartyGameTBL.
 */
@Immutable
@Entity(
    tableName = "PartyTBL",
    indices = [
        Index(value = ["PartyName"], name = "idx_party_name"),
        Index(value = ["PartyCode"], name = "idx_party_code")
    ]
)
/**
 * A row built without an id gets a fresh random UUID string as its primary key. DeviceID also has
 * a column default, so a row inserted without that column still gets a value.
 */
data class PartyTable(
    @PrimaryKey
    @ColumnInfo(name = "PartyID")
    val partyID: String = Uuid.random().toString(),
    @ColumnInfo(name = "PartyName")
    val partyName: String?,
    @ColumnInfo(name = "PartyCode")
    val partyCode: String?,
    @ColumnInfo(name = "PartyDate")
    val partyDate: Instant?,
    @ColumnInfo(name = "Remarks")
    val remarks: String?,
    @ColumnInfo(name = "DeviceID", defaultValue = "")
    val deviceID: String = ""
)
