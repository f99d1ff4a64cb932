/*
 * Turns a TransactionSlaveTable into a plain insert of all seventeen TransactionSlaveTBL columns.
 * The query string fixes the column order, and bind fills each placeholder in that same order, so
 * the two must change together. Time values go through the converter shared with the DAO. The
 * ABORT conflict clause makes a duplicate key fail the statement instead of overwriting the row.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.TransactionSlaveTable
import kotlin.time.Instant

public class TransactionSlaveInsertAdapter(
  dao: TransactionSlaveTableDao_Impl,
) : EntityInsertAdapter<TransactionSlaveTable>() {
  /**
   * Taken from the DAO, so this adapter uses the same converter instance for every Instant column.
   */
  private val __dateTimeConverters: DateTimeConverters = dao.__dateTimeConverters

  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `TransactionSlaveTBL` (`TSlaveID`,`TransactionID`,`ResultID`,`PartyID`,`NumberID`,`Number`,`IsLagai`,`BettingRate`,`BettingAmount`,`CommiAmount`,`WinAmount`,`TSlaveDate`,`DeviceID`,`IsUpdate`,`IsDelete`,`DeleteTime`,`UpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TransactionSlaveTable) {
    // Placeholder indices are 1-based and follow the column list: TSlaveID is 1 and UpdateTime is
    // 17.
    statement.bindText(1, entity.tSlaveId)
    statement.bindText(2, entity.transactionId)
    // Nullable fields bind SQL NULL explicitly rather than a default value, so the column stays
    // empty.
    val _tmpResultId: String? = entity.resultId
    if (_tmpResultId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpResultId)
    }
    statement.bindText(4, entity.partyId)
    // The statement binds integers only as Long, so Int fields are widened first.
    statement.bindLong(5, entity.numberId.toLong())
    statement.bindText(6, entity.number)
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
    // Instants are stored as epoch milliseconds; whenever the converter returns null, index 12
    // receives NULL.
    val _tmp_1: Long? = __dateTimeConverters.toEpochMillis(_tmpTSlaveDate)
    if (_tmp_1 == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmp_1)
    }
    statement.bindText(13, entity.deviceID)
    // Non-null flags are bound directly as integers, so isUpdate and isDelete never become NULL.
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
