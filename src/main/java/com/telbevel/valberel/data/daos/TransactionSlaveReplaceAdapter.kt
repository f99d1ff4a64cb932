/*
 * Writes a TransactionSlaveTable into TransactionSlaveTBL with INSERT OR REPLACE, so a row whose
 * key already exists is removed and the new values take its place. Binding matches the insert
 * adapter field for field; only the conflict clause differs. Placeholder order must track the
 * column list in the query.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.TransactionSlaveTable
import kotlin.time.Instant

public class TransactionSlaveReplaceAdapter(
  dao: TransactionSlaveTableDao_Impl,
) : EntityInsertAdapter<TransactionSlaveTable>() {
  /**
   * Same converter instance the DAO holds, so Instants here get the same epoch-millisecond mapping
   * as in the insert and update adapters.
   */
  private val __dateTimeConverters: DateTimeConverters = dao.__dateTimeConverters

  /**
   * REPLACE resolves a conflict by deleting the clashing row first, so every column is rewritten
   * from the entity. Fields left null become NULL, not their old values.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TransactionSlaveTBL` (`TSlaveID`,`TransactionID`,`ResultID`,`PartyID`,`NumberID`,`Number`,`IsLagai`,`BettingRate`,`BettingAmount`,`CommiAmount`,`WinAmount`,`TSlaveDate`,`DeviceID`,`IsUpdate`,`IsDelete`,`DeleteTime`,`UpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TransactionSlaveTable) {
    statement.bindText(1, entity.tSlaveId)
    statement.bindText(2, entity.transactionId)
    // ResultID may be null; a missing value is bound as NULL at index 3.
    val _tmpResultId: String? = entity.resultId
    if (_tmpResultId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpResultId)
    }
    statement.bindText(4, entity.partyId)
    statement.bindLong(5, entity.numberId.toLong())
    statement.bindText(6, entity.number)
    // IsLagai and the four Double amounts each take NULL when absent, which keeps indices 7
    // through 11 aligned.
    val _tmpIsLagai: Int? = entity.isLagai
    if (_tmpIsLagai == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpIsLagai.toLong())
    }
    val _tmpBettingRate: Double? = entity.bettingRate
    if (_tmpBettingRate == null) {
      statement.bindNull(8)
    } else {
      statement.bindDouble(8, _tmpBettingRate)
    }
    val _tmpBettingAmount: Double? = entity.bettingAmount
    if (_tmpBettingAmount == null) {
      statement.bindNull(9)
    } else {
      statement.bindDouble(9, _tmpBettingAmount)
    }
    val _tmpCommiAmount: Double? = entity.commiAmount
    if (_tmpCommiAmount == null) {
      statement.bindNull(10)
    } else {
      statement.bindDouble(10, _tmpCommiAmount)
    }
    val _tmpWinAmount: Double? = entity.winAmount
    if (_tmpWinAmount == null) {
      statement.bindNull(11)
    } else {
      statement.bindDouble(11, _tmpWinAmount)
    }
    val _tmpTSlaveDate: Instant? = entity.tSlaveDate
    // Example: an Instant the converter maps to 1000 binds 1000 at index 12, while a null result
    // binds NULL.
    val _tmp_1: Long? = __dateTimeConverters.toEpochMillis(_tmpTSlaveDate)
    if (_tmp_1 == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmp_1)
    }
    statement.bindText(13, entity.deviceID)
    statement.bindLong(14, entity.isUpdate.toLong())
    statement.bindLong(15, entity.isDelete.toLong())
    val _tmpDeleteTime: Instant? = entity.deleteTime
    val _tmp_4: Long? = __dateTimeConverters.toEpochMillis(_tmpDeleteTime)
    if (_tmp_4 == null) {
      statement.bindNull(16)
    } else {
      statement.bindLong(16, _tmp_4)
    }
    val _tmpUpdateTime: Instant? = entity.updateTime
    val _tmp_5: Long? = __dateTimeConverters.toEpochMillis(_tmpUpdateTime)
    if (_tmp_5 == null) {
      statement.bindNull(17)
    } else {
      statement.bindLong(17, _tmp_5)
    }
  }
}
