/*
 * Room entity for the PartyGameTBL table, also serializable and marked stable for Compose, holding
 * one row of per-party rate and commission values. hasChangedComparedTo lets callers compare two
 * rows by content rather than by identity.
 */
package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

/**
 * The non-unique index on PartyID speeds up lookups by party and still allows several rows per
 * party.
 */
@Serializable
@Entity(
    tableName = "PartyGameTBL",
    indices = [Index(value = ["PartyID"], name = "idx_partygame_party")]
)
@Immutable
data class PartyGameTable(
    @PrimaryKey
    @ColumnInfo(name = "PartyGameID")
    val partyGameID: String = Uuid.random().toString(),
    @ColumnInfo(name = "PartyID") val partyID: String?,
    @ColumnInfo(name = "HajarWarli") val hajarWarli: Double?,
    @ColumnInfo(name = "SinglePana") val singlePana: Double?,
    @ColumnInfo(name = "DoublePana") val doublePana: Double?,
    @ColumnInfo(name = "TriplePana") val triplePana: Double?,
    @ColumnInfo(name = "Jodi") val jodi: Double?,
    @ColumnInfo(name = "IsTakeCommission")
    val isTakeCommission: Int?,
    @ColumnInfo(name = "HWCommission") val hwCommission: Double?,
    @ColumnInfo(name = "OtherCommission") val otherCommission: Double?,
    @ColumnInfo(name = "TPID") val tpid: String?,
    @ColumnInfo(name = "TPBhag") val tpBhag: Double?,
    @ColumnInfo(name = "TPHWCommission") val tpHWCommission: Double?,
    @ColumnInfo(name = "TPOtherCommission") val tpOtherCommission: Double?,
    @ColumnInfo(name = "DeviceID", defaultValue = "") val deviceID: String = ""
) {
    /**
     * Returns true at the first differing column. partyGameID is deliberately not compared, so a
     * copy that has a new random ID but the same values counts as unchanged. Nulls compare equal
     * to each other, but null against 0.0 counts as a change.
     */
    fun hasChangedComparedTo(other: PartyGameTable): Boolean {
        if (partyID != other.partyID) return true
        if (hajarWarli != other.hajarWarli) return true
        if (singlePana != other.singlePana) return true
        if (doublePana != other.doublePana) return true
        if (triplePana != other.triplePana) return true
        if (jodi != other.jodi) return true
        if (isTakeCommission != other.isTakeCommission) return true
        if (hwCommission != other.hwCommission) return true
        if (otherCommission != other.otherCommission) return true
        if (tpid != other.tpid) return true
        if (tpBhag != other.tpBhag) return true
        if (tpHWCommission != other.tpHWCommission) return true
        if (tpOtherCommission != other.tpOtherCommission) return true
        if (deviceID != other.deviceID) return true
        // Reached only when all fourteen non-key columns match.
        return false
    }
}
