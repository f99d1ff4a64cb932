/*
 * Maps rows of TransactionSlaveTBL to TransactionSlaveTable objects and back, giving Room-backed
 * insert, update, delete, one-shot read and observable read operations over that table. Writes go
 * through adapter objects built once in init, whose bind methods fill the statement's positional
 * parameters in the exact column order of their SQL text. Suspending writes call performSuspending
 * with a read-write connection inside a transaction, while one-shot reads use a read-only
 * connection without one, and Flow-returning reads use createFlow, which runs the query when
 * collected and again whenever a listed table is written. Every read decodes a row the same way:
 * it finds each column's index by name, turns SQL NULL into Kotlin null for nullable fields, and
 * converts the three epoch-millisecond columns to Instant through the single shared
 * __dateTimeConverters. Each prepared statement is closed in a finally block, so a throw while
 * binding or reading still closes it.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.TransactionSlaveTable
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Implements TransactionSlaveTableDao on top of the RoomDatabase passed to the constructor. Every
 * field is a val set once, either by its initializer or in init, so an instance holds no state
 * that changes between calls. Every method reaches the database only through __db.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TransactionSlaveTableDao_Impl(
  __db: RoomDatabase,
) : TransactionSlaveTableDao {
  /**
   * Database that every method hands to performSuspending or createFlow. Those helpers pick the
   * connection and open any transaction, so no method here opens or releases a connection itself.
   */
  private val __db: RoomDatabase

  /**
   * Single converter instance used by every bind method and every row reader. Writes turn an
   * Instant into epoch milliseconds with toEpochMillis, and reads turn the stored long back with
   * toInstant, so a value written and then read back passes through both functions.
   */
  internal val __dateTimeConverters: DateTimeConverters = DateTimeConverters()

  private val __insertAdapterOfTransactionSlaveTable: EntityInsertAdapter<TransactionSlaveTable>

  /**
   * Insert adapter used by insertTransactionSlave and insertTransactionSlaves. Its SQL lists 17
   * columns in a fixed order, and its bind method must fill placeholders 1 to 17 in that same
   * order. Moving a column in one without the other stores values in the wrong columns.
   */
  private val __insertAdapterOfTransactionSlaveTable_1: EntityInsertAdapter<TransactionSlaveTable>

  private val __deleteAdapterOfTransactionSlaveTable: EntityDeleteOrUpdateAdapter<TransactionSlaveTable>

  private val __updateAdapterOfTransactionSlaveTable: EntityDeleteOrUpdateAdapter<TransactionSlaveTable>
  init {
    // __db is assigned before the adapters are built. The bind bodies below read
    // __dateTimeConverters, which already holds its instance because its initializer is declared
    // above this init block, and Kotlin runs initializers and init blocks in declaration order.
    this.__db = __db
    this.__insertAdapterOfTransactionSlaveTable = object : EntityInsertAdapter<TransactionSlaveTable>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `TransactionSlaveTBL` (`TSlaveID`,`TransactionID`,`ResultID`,`PartyID`,`NumberID`,`Number`,`IsLagai`,`BettingRate`,`BettingAmount`,`CommiAmount`,`WinAmount`,`TSlaveDate`,`DeviceID`,`IsUpdate`,`IsDelete`,`DeleteTime`,`UpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TransactionSlaveTable) {
        statement.bindText(1, entity.tSlaveId)
        statement.bindText(2, entity.transactionId)
        val _tmpResultId: String? = entity.resultId
        if (_tmpResultId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpResultId)
        }
        statement.bindText(4, entity.partyId)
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
        // toEpochMillis maps a null Instant to null, which is stored as SQL NULL. Non-null Instants
        // are stored as a long in column 12.
        val _tmp: Long? = __dateTimeConverters.toEpochMillis(entity.tSlaveDate)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp)
        }
        statement.bindText(13, entity.deviceID)
        statement.bindLong(14, entity.isUpdate.toLong())
        statement.bindLong(15, entity.isDelete.toLong())
        val _tmp_1: Long? = __dateTimeConverters.toEpochMillis(entity.deleteTime)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_1)
        }
        val _tmp_2: Long? = __dateTimeConverters.toEpochMillis(entity.updateTime)
        if (_tmp_2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_2)
        }
      }
    }
    // createQuery supplies the SQL for the adapter to prepare, and bind is called for each entity
    // before the statement is stepped. OR ABORT makes a constraint violation throw and undo this
    // one statement. Both insert methods run inside a transaction, so that throw then rolls back
    // the whole call.
    this.__insertAdapterOfTransactionSlaveTable_1 = object : EntityInsertAdapter<TransactionSlaveTable>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `TransactionSlaveTBL` (`TSlaveID`,`TransactionID`,`ResultID`,`PartyID`,`NumberID`,`Number`,`IsLagai`,`BettingRate`,`BettingAmount`,`CommiAmount`,`WinAmount`,`TSlaveDate`,`DeviceID`,`IsUpdate`,`IsDelete`,`DeleteTime`,`UpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based. Non-null String fields are bound directly. Each
      // nullable field is checked first and bound with bindNull when it is null, so absence is
      // stored as SQL NULL rather than as some default value.
      protected override fun bind(statement: SQLiteStatement, entity: TransactionSlaveTable) {
        statement.bindText(1, entity.tSlaveId)
        statement.bindText(2, entity.transactionId)
        val _tmpResultId: String? = entity.resultId
        if (_tmpResultId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpResultId)
        }
        statement.bindText(4, entity.partyId)
        // numberId is an Int widened to Long for bindLong. Widening never loses information, so
        // any Int value, negative ones included, is stored exactly as given.
        statement.bindLong(5, entity.numberId.toLong())
        statement.bindText(6, entity.number)
        // isLagai is a nullable Int, stored as NULL when absent and otherwise as the integer
        // widened to Long. The readers below reverse this with isNull followed by
        // getLong(...).toInt().
        val _tmpIsLagai: Int? = entity.isLagai
        if (_tmpIsLagai == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpIsLagai.toLong())
        }
        // Positions 8 to 11 hold the four nullable Double fields. Each is bound with bindDouble,
        // or with bindNull when it is null, and the readers use the same isNull check before
        // getDouble.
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
        val _tmp: Long? = __dateTimeConverters.toEpochMillis(entity.tSlaveDate)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp)
        }
        statement.bindText(13, entity.deviceID)
        // isUpdate and isDelete are non-null Ints bound as integers at positions 14 and 15.
        // Nothing here limits them to 0 or 1: whatever value the entity holds is stored, and the
        // readers return it unchanged.
        statement.bindLong(14, entity.isUpdate.toLong())
        statement.bindLong(15, entity.isDelete.toLong())
        val _tmp_1: Long? = __dateTimeConverters.toEpochMillis(entity.deleteTime)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_1)
        }
        val _tmp_2: Long? = __dateTimeConverters.toEpochMillis(entity.updateTime)
        if (_tmp_2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_2)
        }
      }
    }
    // Deletes by key only. bind fills the single placeholder with tSlaveId and ignores every other
    // field. An entity whose other fields differ from the stored row still deletes that row, and
    // one whose id is absent deletes nothing.
    this.__deleteAdapterOfTransactionSlaveTable = object : EntityDeleteOrUpdateAdapter<TransactionSlaveTable>() {
      protected override fun createQuery(): String = "DELETE FROM `TransactionSlaveTBL` WHERE `TSlaveID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TransactionSlaveTable) {
        statement.bindText(1, entity.tSlaveId)
      }
    }
    // Writes every column of the row keyed by entity.tSlaveId. TSlaveID is set to the same id it is
    // matched on, so this adapter cannot change a row's key. An entity whose id is not stored
    // matches no row, and the update counts 0. OR ABORT makes a constraint failure throw and undo
    // this statement.
    this.__updateAdapterOfTransactionSlaveTable = object : EntityDeleteOrUpdateAdapter<TransactionSlaveTable>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `TransactionSlaveTBL` SET `TSlaveID` = ?,`TransactionID` = ?,`ResultID` = ?,`PartyID` = ?,`NumberID` = ?,`Number` = ?,`IsLagai` = ?,`BettingRate` = ?,`BettingAmount` = ?,`CommiAmount` = ?,`WinAmount` = ?,`TSlaveDate` = ?,`DeviceID` = ?,`IsUpdate` = ?,`IsDelete` = ?,`DeleteTime` = ?,`UpdateTime` = ? WHERE `TSlaveID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TransactionSlaveTable) {
        statement.bindText(1, entity.tSlaveId)
        statement.bindText(2, entity.transactionId)
        val _tmpResultId: String? = entity.resultId
        if (_tmpResultId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpResultId)
        }
        statement.bindText(4, entity.partyId)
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
        val _tmp: Long? = __dateTimeConverters.toEpochMillis(entity.tSlaveDate)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp)
        }
        statement.bindText(13, entity.deviceID)
        statement.bindLong(14, entity.isUpdate.toLong())
        statement.bindLong(15, entity.isDelete.toLong())
        val _tmp_1: Long? = __dateTimeConverters.toEpochMillis(entity.deleteTime)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_1)
        }
        val _tmp_2: Long? = __dateTimeConverters.toEpochMillis(entity.updateTime)
        if (_tmp_2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_2)
        }
        // Position 18 is the WHERE key, bound after the 17 SET values. Adding a column to the SET
        // list shifts this index, so the SQL string and these bind calls must change together.
        statement.bindText(18, entity.tSlaveId)
      }
    }
  }

  /**
   * Runs the insert in a read-write transaction. It returns the SQLite rowid that
   * insertAndReturnId reports for the new row, which is an integer separate from the TSlaveID
   * string.
   */
  public override suspend fun insertTransactionSlave(transactionSlave: TransactionSlaveTable):
      Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfTransactionSlaveTable_1.insertAndReturnId(_connection,
        transactionSlave)
    _result
  }

  /**
   * Inserts the entities one at a time in list order and returns their rowids in the same order.
   * An empty list inserts nothing and yields an empty list. All inserts share one transaction, so
   * if the third of five entities fails its constraint, the two already inserted are rolled back
   * and the call throws.
   */
  public override suspend fun insertTransactionSlaves(transactionSlaves: List<TransactionSlaveTable>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfTransactionSlaveTable_1.insertAndReturnIdsList(_connection,
        transactionSlaves)
    _result
  }

  /**
   * Returns the number of rows removed for this entity's TSlaveID, which is 0 when no row has that
   * id. _total starts at 0 and receives the single handle result.
   */
  public override suspend fun deleteTransactionSlave(transactionSlave: TransactionSlaveTable): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __deleteAdapterOfTransactionSlaveTable.handle(_connection, transactionSlave)
    _total
  }

  /**
   * handleMultiple runs the delete once per entity and sums the counts, all inside one
   * transaction. Duplicates are not counted twice: for [a, a, b] with a and b both stored, the
   * results are 1, 0 and 1, giving 2. An empty list returns 0.
   */
  public override suspend fun deleteTransactionSlaves(transactionSlaves: List<TransactionSlaveTable>): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __deleteAdapterOfTransactionSlaveTable.handleMultiple(_connection, transactionSlaves)
    _total
  }

  /**
   * Returns the number of rows changed: 1 when entity.tSlaveId exists, otherwise 0.
   */
  public override suspend fun updateTransactionSlave(transactionSlave: TransactionSlaveTable): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfTransactionSlaveTable.handle(_connection, transactionSlave)
    _total
  }

  /**
   * Runs the full-row update once per entity inside one transaction and returns the summed row
   * count. Entities whose id is not stored add 0, so three entities of which two exist give 2. A
   * constraint failure throws and undoes every update made by the call.
   */
  public override suspend fun updateTransactionSlaves(transactionSlaves: List<TransactionSlaveTable>): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfTransactionSlaveTable.handleMultiple(_connection, transactionSlaves)
    _total
  }

  /**
   * Observes the whole table, newest TSlaveDate first. createFlow with inTransaction false runs
   * the query when collected and again after any write to TransactionSlaveTBL, emitting a fresh
   * full list each time. TSlaveDate holds epoch milliseconds, so a larger value is later. Rows
   * with a NULL TSlaveDate come last, because SQLite orders NULL below every other value.
   */
  public override fun getAllTransactionSlaves(): Flow<List<TransactionSlaveTable>> {
    val _sql: String = "SELECT * FROM TransactionSlaveTBL ORDER BY TSlaveDate DESC"
    return createFlow(__db, false, arrayOf("TransactionSlaveTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement on every exit, including a throw from a
      // missing column or a failed read, so no statement outlives this emission.
      try {
        // getColumnIndexOrThrow fails at once when the result lacks a named column. With SELECT *,
        // every entity column must exist in the table, so a missing column shows up here before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        // The list is built in full before it is returned, so each emission is a complete snapshot
        // read while this statement was open.
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        // step returns true while a row is available and false at the end. An empty table
        // therefore yields an empty list, not null.
        while (_stmt.step()) {
          val _item: TransactionSlaveTable
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          // NumberID is read as a Long and narrowed with toInt, which keeps only the low 32 bits,
          // so a stored 4294967297 would come back as 1. Values bound from an Int, as the adapters
          // bind them, round-trip exactly.
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          // TSlaveDate is read into a nullable Long first, so a NULL column reaches toInstant as
          // null. Calling getLong directly would report 0 for NULL.
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          // IsUpdate and IsDelete are read without an isNull check because their fields are
          // non-null Ints. SQLite's getLong reports 0 for a NULL in these columns.
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          // The constructor is called positionally, so this argument order must match
          // TransactionSlaveTable's parameter order exactly. Swapping two parameters of the same
          // type there, such as two of the Double fields, would still compile and would mix up the
          // values.
          _item = TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        // The finished list is the lambda's value and becomes the Flow's next emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes a single row by TSlaveID. The Flow emits null while no row matches. It re-runs after
   * any write to TransactionSlaveTBL, including writes to unrelated rows, so collectors may
   * receive the same value again.
   */
  public override fun getTransactionSlaveById(id: String): Flow<TransactionSlaveTable?> {
    val _sql: String = "SELECT * FROM TransactionSlaveTBL WHERE TSlaveID = ?"
    return createFlow(__db, false, arrayOf("TransactionSlaveTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound to the only placeholder after prepare and before the first step. Each
        // emission prepares a new statement, so the binding is repeated on every run.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: TransactionSlaveTable?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          _result =
              TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes all rows of one transaction, newest TSlaveDate first. The SQL writes transactionId in
   * lower case, and SQLite matches identifiers without regard to case, so it refers to the
   * TransactionID column. Like the other Flows, it re-runs on any write to TransactionSlaveTBL.
   */
  public override fun observeTransactionSlavesByTransactionId(transactionId: String):
      Flow<List<TransactionSlaveTable>> {
    val _sql: String =
        "SELECT * FROM TransactionSlaveTBL WHERE transactionId = ? ORDER BY TSlaveDate DESC"
    return createFlow(__db, false, arrayOf("TransactionSlaveTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // transactionId is bound as text, so only rows whose TransactionID equals it under
        // SQLite's comparison are returned. No match gives an empty list.
        _stmt.bindText(_argIndex, transactionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransactionSlaveTable
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          _item = TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of a transaction's rows. performSuspending with read-only true and no
   * transaction runs the query once on a reader connection, and the result is not observed. The
   * SQL has no ORDER BY, so rows come in whatever order SQLite returns, which may differ from the
   * Flow version that sorts by TSlaveDate.
   */
  public override suspend fun getTransactionSlavesByTransactionId(transactionId: String):
      List<TransactionSlaveTable> {
    val _sql: String = "SELECT * FROM TransactionSlaveTBL WHERE transactionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // When no row has this TransactionID, the loop body never runs and an empty list is
        // returned.
        _stmt.bindText(_argIndex, transactionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransactionSlaveTable
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          _item = TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns at most limit rows of one transaction, ordered by TSlaveID descending rather than by
   * date. tSlaveId in the SQL resolves to TSlaveID because SQLite identifiers ignore case. When
   * the ids are stored as text they compare as strings, so '9' ranks above '10'.
   */
  public override suspend fun getRecentTransactionSlaves(
    transactionId: String,
    limit: Int,
  ): List<TransactionSlaveTable> {
    val _sql: String =
        "SELECT * FROM TransactionSlaveTBL WHERE transactionId = ? ORDER BY tSlaveId DESC LIMIT ?"
    // Read-only and without a transaction: the query runs once per call and is not observed.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, transactionId)
        _argIndex = 2
        // limit fills the second placeholder. SQLite treats a LIMIT of 0 as no rows and a negative
        // LIMIT as no limit, so limit = 0 returns an empty list and limit = -1 returns every row
        // of the transaction.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransactionSlaveTable
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          _item = TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with the greatest TSlaveID, or null when the table is empty. The choice
   * follows SQLite's ordering of the stored ids, not TSlaveDate, so it is the most recently dated
   * row only when ids grow in the same order as dates.
   */
  public override suspend fun getLastTransactionSlave(): TransactionSlaveTable? {
    val _sql: String = "SELECT * FROM TransactionSlaveTBL ORDER BY TSlaveID DESC LIMIT 1"
    // A one-shot read on a read-only connection. LIMIT 1 already caps the result, so a single step
    // is enough.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: TransactionSlaveTable?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          _result =
              TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns slave rows whose parent row in TransactionTBL has the given ResultID. The filter reads
   * the parent's ResultID, not the slave's own ResultID column, so a slave with a NULL or
   * different ResultID is still returned when its parent matches. This is a one-shot read on a
   * read-only connection and has no ORDER BY.
   */
  public override suspend fun getTransactionSlavesByResultId(resultId: String):
      List<TransactionSlaveTable> {
    // trimMargin removes everything up to and including each line's '|' marker, and the spaces and
    // blank lines left over do not change the SQL. Selecting TransactionSlaveTBL.* keeps only the
    // slave table's columns, so the TransactionID and ResultID read below are the slave's values,
    // not the joined table's.
    val _sql: String = """
        |
        |        SELECT TransactionSlaveTBL.* 
        |        FROM TransactionSlaveTBL 
        |        INNER JOIN TransactionTBL 
        |            ON TransactionTBL.TransactionID = TransactionSlaveTBL.TransactionID
        |        WHERE TransactionTBL.ResultID = ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The inner join yields one output row per matching pair. If several TransactionTBL rows
        // shared a TransactionID and had this ResultID, the same slave row would appear once for
        // each of them.
        _stmt.bindText(_argIndex, resultId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransactionSlaveTable
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          _item = TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds one party's rows whose ResultID is in resultIds. The SQL is built on each call because
   * the IN list needs one placeholder per id. Rows with a NULL ResultID never match, since NULL IN
   * (...) is not true in SQL.
   */
  public override suspend fun getTransactionSlavesByPartyAndResults(partyId: String,
      resultIds: List<String>): List<TransactionSlaveTable> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM TransactionSlaveTBL WHERE PartyID = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND ResultID IN (")
    val _inputSize: Int = resultIds.size
    // appendPlaceholders writes one '?' per element, separated by commas, so for three ids the
    // text ends with 'ResultID IN (?,?,?)'. An empty list gives 'IN ()', which SQLite accepts as
    // an always-false test, so the result is empty. The number of ids is bounded by SQLite's limit
    // on host parameters per statement.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs once on a read-only connection without a transaction. The SQL string was built before
    // this call, so its placeholder count is fixed for this call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, partyId)
        // partyId takes placeholder 1, so the ids start at 2 and fill positions 2 to size + 1;
        // with three ids they fill 2, 3 and 4. The loop binds in list order, matching the
        // placeholders appended above. A duplicate id only repeats a value and does not duplicate
        // rows.
        _argIndex = 2
        for (_item: String in resultIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndexOrThrow(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndexOrThrow(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndexOrThrow(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndexOrThrow(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndexOrThrow(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndexOrThrow(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TransactionSlaveTable
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionId: String
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          val _tmpResultId: String?
          if (_stmt.isNull(_columnIndexOfResultId)) {
            _tmpResultId = null
          } else {
            _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          }
          val _tmpPartyId: String
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          val _tmpNumberId: Int
          _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          val _tmpBettingRate: Double?
          if (_stmt.isNull(_columnIndexOfBettingRate)) {
            _tmpBettingRate = null
          } else {
            _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
          }
          val _tmpBettingAmount: Double?
          if (_stmt.isNull(_columnIndexOfBettingAmount)) {
            _tmpBettingAmount = null
          } else {
            _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
          }
          val _tmpCommiAmount: Double?
          if (_stmt.isNull(_columnIndexOfCommiAmount)) {
            _tmpCommiAmount = null
          } else {
            _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
          }
          val _tmpWinAmount: Double?
          if (_stmt.isNull(_columnIndexOfWinAmount)) {
            _tmpWinAmount = null
          } else {
            _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
          }
          val _tmpSlaveDate: Long?
          if (_stmt.isNull(_columnIndexOfSlaveDate)) {
            _tmpSlaveDate = null
          } else {
            _tmpSlaveDate = _stmt.getLong(_columnIndexOfSlaveDate)
          }
          val _tmp: Instant?
          _tmp = __dateTimeConverters.toInstant(_tmpSlaveDate)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmpDeleteTime = null
          } else {
            _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          val _tmp_1: Instant?
          _tmp_1 = __dateTimeConverters.toInstant(_tmpDeleteTime)
          val _tmpUpdateTime: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          val _tmp_2: Instant?
          _tmp_2 = __dateTimeConverters.toInstant(_tmpUpdateTime)
          _item_1 = TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmp,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmp_1,_tmp_2)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this TSlaveID and returns how many rows were removed. A DELETE returns no
   * result rows, so one step runs it to completion. getTotalChangedRows then reads the change
   * count for that statement on the same connection, which is 0 when the id is absent. The whole
   * call runs in a read-write transaction.
   */
  public override suspend fun deleteTransactionSlaveById(id: String): Int {
    val _sql: String = "DELETE FROM TransactionSlaveTBL WHERE TSlaveID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of one transaction and returns the count, which is 0 when none match. This
   * statement does not touch rows of other transactions or the TransactionTBL row.
   */
  public override suspend fun deleteTransactionSlavesByTransactionId(transactionId: String): Int {
    val _sql: String = "DELETE FROM TransactionSlaveTBL WHERE TransactionID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, transactionId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose TSlaveID is in ids, using one statement built on each call. For ids
   * [a, b] the SQL ends with 'IN (?,?)', with a at position 1 and b at position 2. An empty list
   * gives 'IN ()', which matches nothing and returns 0. Duplicate ids match the same row once, so
   * [a, a] with a stored returns 1.
   */
  public override suspend fun deleteTransactionSlavesByIds(ids: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM TransactionSlaveTBL WHERE TSlaveID IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the whole DELETE, however many ids were bound.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table in one statement inside a transaction and returns the number of rows
   * removed, which is 0 for a table that is already empty. Active Flows on TransactionSlaveTBL
   * re-run afterwards and emit empty results.
   */
  public override suspend fun deleteAllTransactionSlaves(): Int {
    val _sql: String = "DELETE FROM TransactionSlaveTBL"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes the rows of a query supplied by the caller. The SQL and its argument binding come
   * from the RoomRawQuery. createFlow re-runs it after writes to TransactionSlaveTBL or
   * TransactionTBL, so a query that joins both tables stays current. Writes to any other table the
   * query reads do not trigger a re-run.
   */
  public override fun observeRawQuery(query: RoomRawQuery): Flow<List<TransactionSlaveTable>> {
    val _sql: String = query.sql
    return createFlow(__db, false, arrayOf("TransactionSlaveTBL", "TransactionTBL")) { _connection
        ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getBindingFunction applies the caller's arguments to the newly prepared statement before
        // any step. The arguments it binds must match the placeholders in the query's SQL.
        query.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 instead of throwing when a name is absent, because a query
        // supplied by the caller may select only some columns. Each -1 is handled per field below:
        // required String fields fail, non-null Int fields become 0, and nullable fields become
        // null.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "TSlaveID")
        val _columnIndexOfTransactionId: Int = getColumnIndex(_stmt, "TransactionID")
        val _columnIndexOfResultId: Int = getColumnIndex(_stmt, "ResultID")
        val _columnIndexOfPartyId: Int = getColumnIndex(_stmt, "PartyID")
        val _columnIndexOfNumberId: Int = getColumnIndex(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndex(_stmt, "Number")
        val _columnIndexOfIsLagai: Int = getColumnIndex(_stmt, "IsLagai")
        val _columnIndexOfBettingRate: Int = getColumnIndex(_stmt, "BettingRate")
        val _columnIndexOfBettingAmount: Int = getColumnIndex(_stmt, "BettingAmount")
        val _columnIndexOfCommiAmount: Int = getColumnIndex(_stmt, "CommiAmount")
        val _columnIndexOfWinAmount: Int = getColumnIndex(_stmt, "WinAmount")
        val _columnIndexOfSlaveDate: Int = getColumnIndex(_stmt, "TSlaveDate")
        val _columnIndexOfDeviceId: Int = getColumnIndex(_stmt, "DeviceID")
        val _columnIndexOfIsUpdate: Int = getColumnIndex(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndex(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndex(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndex(_stmt, "UpdateTime")
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransactionSlaveTable
          val _tmpId: String
          // error throws IllegalStateException, which ends this emission and reaches the Flow's
          // collector. The check sits inside the loop, so a query that returns no rows never fails
          // here, even when the column is absent.
          if (_columnIndexOfId == -1) {
            error("Missing column 'TSlaveID' for a NON-NULL value, column not found in result.")
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpTransactionId: String
          if (_columnIndexOfTransactionId == -1) {
            error("Missing column 'TransactionID' for a NON-NULL value, column not found in result.")
          } else {
            _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
          }
          val _tmpResultId: String?
          if (_columnIndexOfResultId == -1) {
            // An absent ResultID column and a NULL value both give null, so the resulting entity
            // cannot tell the two apart.
            _tmpResultId = null
          } else {
            if (_stmt.isNull(_columnIndexOfResultId)) {
              _tmpResultId = null
            } else {
              _tmpResultId = _stmt.getText(_columnIndexOfResultId)
            }
          }
          val _tmpPartyId: String
          if (_columnIndexOfPartyId == -1) {
            error("Missing column 'PartyID' for a NON-NULL value, column not found in result.")
          } else {
            _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
          }
          val _tmpNumberId: Int
          if (_columnIndexOfNumberId == -1) {
            // NumberID has no null form, so an absent column yields 0 rather than a failure. A
            // result without NumberID therefore produces entities whose numberId is 0.
            _tmpNumberId = 0
          } else {
            _tmpNumberId = _stmt.getLong(_columnIndexOfNumberId).toInt()
          }
          val _tmpNumber: String
          if (_columnIndexOfNumber == -1) {
            error("Missing column 'Number' for a NON-NULL value, column not found in result.")
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          }
          val _tmpIsLagai: Int?
          if (_columnIndexOfIsLagai == -1) {
            _tmpIsLagai = null
          } else {
            if (_stmt.isNull(_columnIndexOfIsLagai)) {
              _tmpIsLagai = null
            } else {
              _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
            }
          }
          val _tmpBettingRate: Double?
          if (_columnIndexOfBettingRate == -1) {
            _tmpBettingRate = null
          } else {
            if (_stmt.isNull(_columnIndexOfBettingRate)) {
              _tmpBettingRate = null
            } else {
              _tmpBettingRate = _stmt.getDouble(_columnIndexOfBettingRate)
            }
          }
          val _tmpBettingAmount: Double?
          if (_columnIndexOfBettingAmount == -1) {
            _tmpBettingAmount = null
          } else {
            if (_stmt.isNull(_columnIndexOfBettingAmount)) {
              _tmpBettingAmount = null
            } else {
              _tmpBettingAmount = _stmt.getDouble(_columnIndexOfBettingAmount)
            }
          }
          val _tmpCommiAmount: Double?
          if (_columnIndexOfCommiAmount == -1) {
            _tmpCommiAmount = null
          } else {
            if (_stmt.isNull(_columnIndexOfCommiAmount)) {
              _tmpCommiAmount = null
            } else {
              _tmpCommiAmount = _stmt.getDouble(_columnIndexOfCommiAmount)
            }
          }
          val _tmpWinAmount: Double?
          if (_columnIndexOfWinAmount == -1) {
            _tmpWinAmount = null
          } else {
            if (_stmt.isNull(_columnIndexOfWinAmount)) {
              _tmpWinAmount = null
            } else {
              _tmpWinAmount = _stmt.getDouble(_columnIndexOfWinAmount)
            }
          }
          // When the column exists, the millis pass through toInstant as in the other queries.
          // When it is absent, toInstant is skipped and the field is plain null.
          val _tmpSlaveDate: Instant?
          if (_columnIndexOfSlaveDate == -1) {
            _tmpSlaveDate = null
          } else {
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfSlaveDate)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfSlaveDate)
            }
            _tmpSlaveDate = __dateTimeConverters.toInstant(_tmp)
          }
          val _tmpDeviceId: String
          if (_columnIndexOfDeviceId == -1) {
            error("Missing column 'DeviceID' for a NON-NULL value, column not found in result.")
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpIsUpdate: Int
          if (_columnIndexOfIsUpdate == -1) {
            // IsUpdate and IsDelete default to 0 when the query omits them, the same value getLong
            // reports for a NULL.
            _tmpIsUpdate = 0
          } else {
            _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          }
          val _tmpIsDelete: Int
          if (_columnIndexOfIsDelete == -1) {
            _tmpIsDelete = 0
          } else {
            _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          }
          val _tmpDeleteTime: Instant?
          if (_columnIndexOfDeleteTime == -1) {
            _tmpDeleteTime = null
          } else {
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfDeleteTime)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDeleteTime)
            }
            _tmpDeleteTime = __dateTimeConverters.toInstant(_tmp_1)
          }
          val _tmpUpdateTime: Instant?
          if (_columnIndexOfUpdateTime == -1) {
            _tmpUpdateTime = null
          } else {
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfUpdateTime)
            }
            _tmpUpdateTime = __dateTimeConverters.toInstant(_tmp_2)
          }
          _item =
              TransactionSlaveTable(_tmpId,_tmpTransactionId,_tmpResultId,_tmpPartyId,_tmpNumberId,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmpSlaveDate,_tmpDeviceId,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
          _result.add(_item)
        }
        // As in the other Flows, the complete list is the emission. A throw on a later row drops
        // the rows already decoded along with it.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * An empty list means this DAO asks Room for no converter instances. The only converter it
     * uses is created in its own field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
