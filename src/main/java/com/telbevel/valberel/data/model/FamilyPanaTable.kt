/*
 * Maps one row of FamilyPanaTBL, indexed on FamilyGroupID so rows sharing a group can be looked up
 * quickly. Each new row takes a random UUID string as its key unless one is given, and
 * hasChangedComparedTo reports whether content differs.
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
    tableName = "FamilyPanaTBL",
    indices = [Index(value = ["FamilyGroupID"], name = "idx_familypana_group")]
)
data class FamilyPanaTable
    @OptIn(ExperimentalUuidApi::class)
    constructor(
        @PrimaryKey
        @ColumnInfo(name = "FamilyID")
        val familyID: String = Uuid.random().toString(),

        @ColumnInfo(name = "FamilyPana")
        val familyPana: String,

        @ColumnInfo(name = "FamilyGroupID")
        val familyGroupID: Int,

        @ColumnInfo(name = "FamilyPanaTotal")
        val familyPanaTotal: Int,

        @ColumnInfo(name = "DeviceID", defaultValue = "")
        val deviceID: String = "",
    ) {
        // Checks the four non-key columns only, so a row compared with a copy holding another
        // familyID still returns false.
        fun hasChangedComparedTo(other: FamilyPanaTable): Boolean =
            familyPana != other.familyPana ||
                familyGroupID != other.familyGroupID ||
                familyPanaTotal != other.familyPanaTotal ||
                deviceID != other.deviceID
    }
