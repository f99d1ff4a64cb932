package com.telbevel.valberel.data.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import kotlin.time.Instant

/**
 * One row of the ResultTBL / BazaarTBL join the result queries select, in their column order.
 */
@Immutable
data class ResultWithBazaar(
    @ColumnInfo(name = "ResultID")
    val resultID: String,
    @ColumnInfo(name = "BazaarID")
    val bazaarID: String,
    @ColumnInfo(name = "ResultStatus")
    val resultStatus: Int,
    @ColumnInfo(name = "IsGameCommi")
    val isGameCommission: Int,
    @ColumnInfo(name = "IsJodi")
    val isJodi: Int,
    @ColumnInfo(name = "GameDate")
    val gameDate: Instant?,
    @ColumnInfo(name = "BazaarName")
    val bazaarName: String,
    @ColumnInfo(name = "DeviceID")
    val deviceID: String
)
