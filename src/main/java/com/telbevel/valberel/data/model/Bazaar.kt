/*
 * Maps one row of BazaarTBL for Room, with lookup indexes on BazaarName and IsJodi, and is marked
 * stable for Compose. A new row gets a random UUID string as its key unless one is passed.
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
    tableName = "BazaarTBL",
    indices = [
        Index(value = ["BazaarName"], name = "idx_bazaar_bazaarname"),
        Index(value = ["IsJodi"], name = "idx_bazaar_isjodi"),
    ]
)
data class Bazaar
    /**
     * The opt-in is needed for the experimental Uuid.random, whose default runs on each
     * construction, while copy keeps the existing ID.
     */
    @OptIn(ExperimentalUuidApi::class)
    constructor(
        @PrimaryKey
        @ColumnInfo(name = "BazaarID")
        val bazaarID: String = Uuid.random().toString(),

        @ColumnInfo(name = "BazaarName")
        val bazaarName: String,

        @ColumnInfo(name = "BazaarDesc")
        val bazaarDesc: String?,

        @ColumnInfo(name = "BazaarDate")
        val bazaarDate: Instant?,

        @ColumnInfo(name = "IsJodi")
        val isJodi: Int,

        @ColumnInfo(name = "DeviceID", defaultValue = "")
        val deviceID: String = "",
    ) {
        // Compares every column except the key, so equal content under different IDs counts as
        // unchanged, unlike data-class equals.
        fun hasChangedComparedTo(other: Bazaar): Boolean =
            isJodi != other.isJodi ||
                bazaarName != other.bazaarName ||
                bazaarDesc != other.bazaarDesc ||
                bazaarDate != other.bazaarDate ||
                deviceID != other.deviceID
    }
