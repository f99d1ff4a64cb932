/*
 * Maps rows of the SQLite table TransactionTBL to and from TransactionTable objects, and reads
 * TransactionSlaveTBL rows joined to it, all through one RoomDatabase. Writes go through three
 * statement adapters built once in init. Each adapter binds an entity's fields to ? slots by
 * position, and the writes run inside a write transaction through performSuspending. Reads prepare
 * a SELECT, bind their arguments, step through the rows and rebuild objects column by column.
 * Timestamp columns travel as Long values produced by toEpochMillis and read back through
 * toInstant on one shared converter instance. Flow-returning queries re-run whenever Room reports
 * a change to the tables they name.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.TransactionSlaveTable
import com.telbevel.valberel.data.model.TransactionTable

import kotlin.reflect.KClass
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow

/**
 * Implements TransactionTableDao on top of the given RoomDatabase. All state is fixed at
 * construction: the database handle, three statement adapters and one converter instance. Every
 * method obtains its connection through performSuspending or createFlow and holds no connection
 * between calls.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TransactionTableDao_Impl(
  __db: RoomDatabase,
) : TransactionTableDao {
  /**
   * Source of connections for every method; each call passes it to performSuspending or
   * createFlow, which decide how to obtain a connection and whether to wrap the work in a
   * transaction.
   */
  private val __db: RoomDatabase

  /**
   * Used by both insert methods; it owns the INSERT statement text and the rule for binding a
   * TransactionTable to its eleven placeholders.
   */
  private val __insertAdapterOfTransactionTable: EntityInsertAdapter<TransactionTable>

  /**
   * Shared by all adapters and read methods, so the timestamp encoding on write and the decoding
   * on read always use the same toEpochMillis and toInstant pair.
   */
  private val __converters: DateTimeConverters = DateTimeConverters()

  /**
   * Used by deleteTransaction and deleteTransactions; it matches rows by TransactionID alone, so
   * every other field of the passed entity is ignored.
   */
  private val __deleteAdapterOfTransactionTable: EntityDeleteOrUpdateAdapter<TransactionTable>

  /**
   * Used by both update methods; it rewrites all eleven columns of the row whose TransactionID
   * equals the entity's.
   */
  private val __updateAdapterOfTransactionTable: EntityDeleteOrUpdateAdapter<TransactionTable>
  /**
   * Adapters are built here, before any method can run, so the query text and bind order are fixed
   * for the lifetime of the instance.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfTransactionTable = object : EntityInsertAdapter<TransactionTable>() {
      // OR REPLACE means that when a row with a conflicting unique value already exists, SQLite
      // deletes it and inserts the new one instead of failing. Re-inserting an existing
      // TransactionID therefore overwrites that row rather than throwing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `TransactionTBL` (`TransactionID`,`ResultID`,`PartyID`,`IsEdit`,`DeviceID`,`GameName`,`OriginalNumber`,`IsUpdate`,`IsDelete`,`DeleteTime`,`UpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Slot numbers follow the column list in createQuery, from 1 to 11; reordering either side
      // without the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: TransactionTable) {
        statement.bindText(1, entity.transactionID)
        statement.bindText(2, entity.resultID)
        statement.bindText(3, entity.partyID)
        // isEdit is nullable, so a null becomes SQL NULL rather than a number; the read methods
        // reverse this with isNull before calling getLong.
        if (entity.isEdit == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.isEdit.toLong())
        }
        statement.bindText(5, entity.deviceID)
        statement.bindText(6, entity.gameName)
        statement.bindText(7, entity.originalNumber)
        // isUpdate and isDelete are non-null Int values stored as INTEGER. The read side narrows
        // them back with Long.toInt, which keeps only the low 32 bits, so stored values must fit
        // in Int to round-trip.
        statement.bindLong(8, entity.isUpdate.toLong())
        statement.bindLong(9, entity.isDelete.toLong())
        // The converter decides the encoding. Whenever it yields null, column 10 receives SQL
        // NULL; otherwise it receives the Long it returned.
        val _tmpDeleteTime: Long? = __converters.toEpochMillis(entity.deleteTime)
        if (_tmpDeleteTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDeleteTime)
        }
        val _tmpUpdateTime: Long? = __converters.toEpochMillis(entity.updateTime)
        if (_tmpUpdateTime == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpUpdateTime)
        }
      }
    }
    // A single ? slot keyed on TransactionID; handle reports how many rows the statement changed,
    // so deleting an id that is not present yields 0.
    this.__deleteAdapterOfTransactionTable = object : EntityDeleteOrUpdateAdapter<TransactionTable>() {
      protected override fun createQuery(): String =
          "DELETE FROM `TransactionTBL` WHERE `TransactionID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TransactionTable) {
        // Only the key is bound. Two entities with the same transactionID but different other
        // fields delete the same row.
        statement.bindText(1, entity.transactionID)
      }
    }
    // Binds twelve slots: the first eleven carry the new column values, and the twelfth identifies
    // the row to change.
    this.__updateAdapterOfTransactionTable = object : EntityDeleteOrUpdateAdapter<TransactionTable>() {
      // OR ABORT makes a constraint violation abort the statement and raise an error. Because the
      // update methods run inside a transaction, changes made by that statement are undone, and
      // the exception reaches the caller.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `TransactionTBL` SET `TransactionID` = ?,`ResultID` = ?,`PartyID` = ?,`IsEdit` = ?,`DeviceID` = ?,`GameName` = ?,`OriginalNumber` = ?,`IsUpdate` = ?,`IsDelete` = ?,`DeleteTime` = ?,`UpdateTime` = ? WHERE `TransactionID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TransactionTable) {
        // Slots 1 to 11 use the same order and null handling as the insert adapter, so a value
        // written by either path reads back identically.
        statement.bindText(1, entity.transactionID)
        statement.bindText(2, entity.resultID)
        statement.bindText(3, entity.partyID)
        if (entity.isEdit == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.isEdit.toLong())
        }
        statement.bindText(5, entity.deviceID)
        statement.bindText(6, entity.gameName)
        statement.bindText(7, entity.originalNumber)
        statement.bindLong(8, entity.isUpdate.toLong())
        statement.bindLong(9, entity.isDelete.toLong())
        val _tmpDeleteTime: Long? = __converters.toEpochMillis(entity.deleteTime)
        if (_tmpDeleteTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDeleteTime)
        }
        val _tmpUpdateTime: Long? = __converters.toEpochMillis(entity.updateTime)
        if (_tmpUpdateTime == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpUpdateTime)
        }
        // Slot 12 feeds the WHERE clause. Because slot 1 also binds transactionID, the key column
        // is set to its own value and the row keeps its identity. For example, an entity with id
        // "T5" updates only the row whose TransactionID is "T5".
        statement.bindText(12, entity.transactionID)
      }
    }
  }

  /**
   * Runs as a write transaction, because performSuspending is called with read-only false and
   * in-transaction true. It returns SQLite's rowid for the inserted row, which is an internal
   * integer, not the TransactionID text.
   */
  public override suspend fun insertTransaction(transaction: TransactionTable): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfTransactionTable.insertAndReturnId(_connection,
        transaction)
    _result
  }

  /**
   * The whole list is inserted inside one transaction, and the returned list holds one rowid per
   * input entity in input order. An empty list performs no inserts and returns an empty list.
   */
  public override suspend fun insertTransactions(transactions: List<TransactionTable>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfTransactionTable.insertAndReturnIdsList(_connection,
        transactions)
    _result
  }

  /**
   * Returns the number of rows removed: 1 when a row with that TransactionID existed, 0 when none
   * did.
   */
  public override suspend fun deleteTransaction(transaction: TransactionTable): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfTransactionTable.handle(_connection, transaction)
    _result
  }

  /**
   * handleMultiple runs the keyed DELETE once per entity and sums the changed-row counts, all
   * inside one transaction. For example, three entities of which two exist yield 2.
   */
  public override suspend fun deleteTransactions(transactions: List<TransactionTable>): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfTransactionTable.handleMultiple(_connection, transactions)
    _result
  }

  /**
   * Returns 0 when no row has the entity's TransactionID, so a missing row is reported by the
   * count rather than by an exception.
   */
  public override suspend fun updateTransaction(transaction: TransactionTable): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfTransactionTable.handle(_connection, transaction)
    _result
  }

  /**
   * Each entity is updated in turn within one transaction, and the result is the total changed-row
   * count. If one statement aborts, the exception propagates from inside that transaction.
   */
  public override suspend fun updateTransactions(transactions: List<TransactionTable>): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfTransactionTable.handleMultiple(_connection, transactions)
    _result
  }

  /**
   * Returns a Flow that emits the full table as a list, and emits again after any write that Room
   * tracks on TransactionTBL. An empty table emits an empty list.
   */
  public override fun getAllTransactions(): Flow<List<TransactionTable>> {
    val _sql: String = "SELECT * FROM TransactionTBL"
    // The array names the tables whose invalidation triggers a re-query. The false argument asks
    // createFlow not to wrap each query run in a transaction.
    return createFlow(__db, false, arrayOf("TransactionTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * leaves column positions to the table definition, so each index is looked up by
        // name; a missing column makes the lookup throw before any row is read.
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "IsEdit")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfOriginalNumber: Int = getColumnIndexOrThrow(_stmt, "OriginalNumber")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionTable> = mutableListOf()
        // step advances one row per call and returns false after the last one, so the loop builds
        // exactly one object per row in table order.
        while (_stmt.step()) {
          val _item: TransactionTable
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          // IsEdit is the only nullable Int column in this table, so it alone is checked with
          // isNull before reading; the non-null Int columns are read directly.
          val _tmpIsEdit: Int?
          if (_stmt.isNull(_columnIndexOfIsEdit)) {
            _tmpIsEdit = null
          } else {
            _tmpIsEdit = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpOriginalNumber: String
          _tmpOriginalNumber = _stmt.getText(_columnIndexOfOriginalNumber)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          // NULL in the column is passed on as a null Long, and the converter decides what
          // Instant, if any, comes back.
          _tmpDeleteTime = __converters.toInstant(_tmp)
          val _tmpUpdateTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_1)
          // Constructor arguments are positional and must match TransactionTable's parameter
          // order; the same order appears in every read method below.
          _item = TransactionTable(_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpIsEdit,_tmpDeviceID,_tmpGameName,_tmpOriginalNumber,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or
        // conversion throws partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with the greatest TransactionID, or null when the table is empty.
   */
  public override suspend fun getLastTransaction(): TransactionTable? {
    // Ordering follows SQLite's comparison of the stored TransactionID values; when they are
    // stored as text the order is lexicographic, so "9" ranks above "10".
    val _sql: String = "SELECT * FROM TransactionTBL ORDER BY TransactionID DESC LIMIT 1"
    // Read-only and outside a transaction, matching the true and false arguments; a single
    // statement needs no transaction to see a consistent result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "IsEdit")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfOriginalNumber: Int = getColumnIndexOrThrow(_stmt, "OriginalNumber")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: TransactionTable?
        if (_stmt.step()) {
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          val _tmpIsEdit: Int?
          if (_stmt.isNull(_columnIndexOfIsEdit)) {
            _tmpIsEdit = null
          } else {
            _tmpIsEdit = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpOriginalNumber: String
          _tmpOriginalNumber = _stmt.getText(_columnIndexOfOriginalNumber)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          _tmpDeleteTime = __converters.toInstant(_tmp)
          val _tmpUpdateTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_1)
          _result = TransactionTable(_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpIsEdit,_tmpDeviceID,_tmpGameName,_tmpOriginalNumber,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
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
   * Emits the matching row, or null when no row has that id. It emits again after any tracked
   * write to TransactionTBL, including writes that do not touch this row.
   */
  public override fun observeTransactionById(transactionId: String): Flow<TransactionTable?> {
    val _sql: String = "SELECT * FROM TransactionTBL WHERE TransactionID = ?"
    return createFlow(__db, false, arrayOf("TransactionTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound on every re-run of the flow, because the statement is prepared afresh inside the
        // block each time.
        _stmt.bindText(_argIndex, transactionId)
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "IsEdit")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfOriginalNumber: Int = getColumnIndexOrThrow(_stmt, "OriginalNumber")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: TransactionTable?
        if (_stmt.step()) {
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          val _tmpIsEdit: Int?
          if (_stmt.isNull(_columnIndexOfIsEdit)) {
            _tmpIsEdit = null
          } else {
            _tmpIsEdit = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpOriginalNumber: String
          _tmpOriginalNumber = _stmt.getText(_columnIndexOfOriginalNumber)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          _tmpDeleteTime = __converters.toInstant(_tmp)
          val _tmpUpdateTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_1)
          _result = TransactionTable(_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpIsEdit,_tmpDeviceID,_tmpGameName,_tmpOriginalNumber,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
        } else {
          // Reaching here means step found no row, so the flow emits null rather than failing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a row only when both TransactionID and ResultID match; a matching id with a different
   * ResultID yields null.
   */
  public override suspend fun getTransactionByIdAndResult(transactionId: String,
      resultId: String): TransactionTable? {
    // If several rows matched, only the first one stepped would be returned, since there is no
    // ORDER BY.
    val _sql: String = "SELECT * FROM TransactionTBL WHERE TransactionID = ? And ResultID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, transactionId)
        _argIndex = 2
        // Slot numbers follow the order of the ? marks in the SQL: transactionId takes slot 1 and
        // resultId takes slot 2.
        _stmt.bindText(_argIndex, resultId)
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "IsEdit")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfOriginalNumber: Int = getColumnIndexOrThrow(_stmt, "OriginalNumber")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: TransactionTable?
        if (_stmt.step()) {
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          val _tmpIsEdit: Int?
          if (_stmt.isNull(_columnIndexOfIsEdit)) {
            _tmpIsEdit = null
          } else {
            _tmpIsEdit = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpOriginalNumber: String
          _tmpOriginalNumber = _stmt.getText(_columnIndexOfOriginalNumber)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          _tmpDeleteTime = __converters.toInstant(_tmp)
          val _tmpUpdateTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_1)
          _result = TransactionTable(_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpIsEdit,_tmpDeviceID,_tmpGameName,_tmpOriginalNumber,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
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
   * Looks up many rows by id in one query, restricted to a single ResultID. Rows come back in
   * whatever order SQLite yields them, not in the order of ids.
   */
  public override suspend fun getTransactionsByIdsAndResult(ids: List<String>,
      resultId: String): List<TransactionTable> {
    // The SQL text depends on the size of ids, so it is assembled per call rather than held as a
    // constant.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM TransactionTBL")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE TransactionID IN (")
    val _inputSize: Int = ids.size
    // Writes one ? per id, separated by commas; for ids = ["A", "B", "C"] the clause becomes IN
    // (?,?,?). An empty list produces IN (), which SQLite evaluates as false, giving an empty
    // result.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND ResultID = ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // The number of placeholders, ids.size plus 1, is bounded by SQLite's limit on host parameters
    // per statement, so very long id lists cannot be sent in one call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // resultId follows the last id slot. With three ids it is bound at 1 + 3 = 4, matching the
        // fourth ? in the assembled SQL.
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, resultId)
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "IsEdit")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfOriginalNumber: Int = getColumnIndexOrThrow(_stmt, "OriginalNumber")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionTable> = mutableListOf()
        // Duplicate entries in ids do not duplicate results, because IN matches each table row at
        // most once.
        while (_stmt.step()) {
          val _item_1: TransactionTable
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          val _tmpIsEdit: Int?
          if (_stmt.isNull(_columnIndexOfIsEdit)) {
            _tmpIsEdit = null
          } else {
            _tmpIsEdit = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpOriginalNumber: String
          _tmpOriginalNumber = _stmt.getText(_columnIndexOfOriginalNumber)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          _tmpDeleteTime = __converters.toInstant(_tmp)
          val _tmpUpdateTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_1)
          _item_1 = TransactionTable(_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpIsEdit,_tmpDeviceID,_tmpGameName,_tmpOriginalNumber,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose TransactionID appears in ids, with no ResultID filter. An empty ids
   * list yields an empty list, and no ORDER BY is applied.
   */
  public override suspend fun getTransactionsByIds(ids: List<String>): List<TransactionTable> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM TransactionTBL WHERE TransactionID IN (")
    val _inputSize: Int = ids.size
    // Same placeholder rule as above: for two ids the statement ends in IN (?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Slots are filled in list order starting at 1, so slot n holds ids[n - 1].
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "IsEdit")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfOriginalNumber: Int = getColumnIndexOrThrow(_stmt, "OriginalNumber")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: MutableList<TransactionTable> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TransactionTable
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          val _tmpIsEdit: Int?
          if (_stmt.isNull(_columnIndexOfIsEdit)) {
            _tmpIsEdit = null
          } else {
            _tmpIsEdit = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpOriginalNumber: String
          _tmpOriginalNumber = _stmt.getText(_columnIndexOfOriginalNumber)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          _tmpDeleteTime = __converters.toInstant(_tmp)
          val _tmpUpdateTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_1)
          _item_1 = TransactionTable(_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpIsEdit,_tmpDeviceID,_tmpGameName,_tmpOriginalNumber,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of observeTransactionById: same SQL and mapping, but it suspends and
   * returns once instead of streaming.
   */
  public override suspend fun getTransactionByTransactionId(transactionId: String): TransactionTable? {
    val _sql: String = "SELECT * FROM TransactionTBL WHERE TransactionID = ?"
    // Returns null when no row matches; when several match, only the first row stepped is
    // returned.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, transactionId)
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "IsEdit")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfOriginalNumber: Int = getColumnIndexOrThrow(_stmt, "OriginalNumber")
        val _columnIndexOfIsUpdate: Int = getColumnIndexOrThrow(_stmt, "IsUpdate")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "IsDelete")
        val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "DeleteTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "UpdateTime")
        val _result: TransactionTable?
        if (_stmt.step()) {
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          val _tmpIsEdit: Int?
          if (_stmt.isNull(_columnIndexOfIsEdit)) {
            _tmpIsEdit = null
          } else {
            _tmpIsEdit = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpOriginalNumber: String
          _tmpOriginalNumber = _stmt.getText(_columnIndexOfOriginalNumber)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          _tmpDeleteTime = __converters.toInstant(_tmp)
          val _tmpUpdateTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_1)
          _result = TransactionTable(_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpIsEdit,_tmpDeviceID,_tmpGameName,_tmpOriginalNumber,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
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
   * Streams the slave rows belonging to every transaction whose ResultID equals resultId. The
   * filter applies to TransactionTBL.ResultID, not to the slave row's own ResultID column.
   */
  public override fun observeSlavesByResultId(resultId: String): Flow<List<TransactionSlaveTable>> {
    // The columns are listed explicitly, so their positions are known, and trimMargin strips each
    // line up to and including the | marker. A slave row appears once for each TransactionTBL row
    // sharing its TransactionID.
    val _sql: String = """
        |
        |    SELECT
        |        TransactionSlaveTBL.TSlaveID,
        |        TransactionSlaveTBL.TransactionID,
        |        TransactionSlaveTBL.ResultID,
        |        TransactionSlaveTBL.PartyID,
        |        TransactionSlaveTBL.NumberID,
        |        TransactionSlaveTBL.Number,
        |        TransactionSlaveTBL.IsLagai,
        |        TransactionSlaveTBL.BettingRate,
        |        TransactionSlaveTBL.BettingAmount,
        |        TransactionSlaveTBL.CommiAmount,
        |        TransactionSlaveTBL.WinAmount,
        |        TransactionSlaveTBL.TSlaveDate,
        |        TransactionSlaveTBL.DeviceID,
        |        TransactionSlaveTBL.IsUpdate,
        |        TransactionSlaveTBL.IsDelete,
        |        TransactionSlaveTBL.DeleteTime,
        |        TransactionSlaveTBL.UpdateTime
        |    FROM TransactionSlaveTBL 
        |    INNER JOIN TransactionTBL 
        |        ON TransactionTBL.TransactionID = TransactionSlaveTBL.TransactionID
        |    WHERE TransactionTBL.ResultID = ?
        |    
        """.trimMargin()
    // Both joined tables are named, so a write to either one re-runs the query and emits a fresh
    // list.
    return createFlow(__db, false, arrayOf("TransactionSlaveTBL", "TransactionTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // resultId fills the single ? in the WHERE clause.
        _stmt.bindText(_argIndex, resultId)
        // Column positions follow the order of the SELECT list above
        val _columnIndexOfTSlaveID: Int = 0
        val _columnIndexOfTransactionID: Int = 1
        val _columnIndexOfResultID: Int = 2
        val _columnIndexOfPartyID: Int = 3
        val _columnIndexOfNumberID: Int = 4
        val _columnIndexOfNumber: Int = 5
        val _columnIndexOfIsLagai: Int = 6
        val _columnIndexOfBettingRate: Int = 7
        val _columnIndexOfBettingAmount: Int = 8
        val _columnIndexOfCommiAmount: Int = 9
        val _columnIndexOfWinAmount: Int = 10
        val _columnIndexOfTSlaveDate: Int = 11
        val _columnIndexOfDeviceID: Int = 12
        val _columnIndexOfIsUpdate: Int = 13
        val _columnIndexOfIsDelete: Int = 14
        val _columnIndexOfDeleteTime: Int = 15
        val _columnIndexOfUpdateTime: Int = 16
        val _result: MutableList<TransactionSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransactionSlaveTable
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          // ResultID on the slave row is nullable, so SQL NULL becomes a Kotlin null instead of
          // going through getText.
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          val _tmpNumberID: Int
          _tmpNumberID = _stmt.getLong(_columnIndexOfNumberID).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpIsLagai: Int?
          if (_stmt.isNull(_columnIndexOfIsLagai)) {
            _tmpIsLagai = null
          } else {
            _tmpIsLagai = _stmt.getLong(_columnIndexOfIsLagai).toInt()
          }
          // Each money and rate column is nullable REAL; a NULL value stays null instead of being
          // read as 0.0 by getDouble.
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
          val _tmpTSlaveDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfTSlaveDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfTSlaveDate)
          }
          // TSlaveDate uses the same Long-to-Instant conversion as DeleteTime and UpdateTime, so
          // all three timestamps share one encoding.
          _tmpTSlaveDate = __converters.toInstant(_tmp)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsUpdate: Int
          _tmpIsUpdate = _stmt.getLong(_columnIndexOfIsUpdate).toInt()
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDeleteTime: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfDeleteTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleteTime)
          }
          _tmpDeleteTime = __converters.toInstant(_tmp_1)
          val _tmpUpdateTime: Instant?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdateTime)
          }
          _tmpUpdateTime = __converters.toInstant(_tmp_2)
          // The seventeen arguments follow TransactionSlaveTable's parameter order, which also
          // matches the SELECT list positions 0 to 16.
          _item = TransactionSlaveTable(_tmpTSlaveID,_tmpTransactionID,_tmpResultID,_tmpPartyID,_tmpNumberID,_tmpNumber,_tmpIsLagai,_tmpBettingRate,_tmpBettingAmount,_tmpCommiAmount,_tmpWinAmount,_tmpTSlaveDate,_tmpDeviceID,_tmpIsUpdate,_tmpIsDelete,_tmpDeleteTime,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by key without needing a full entity, and returns the number of rows removed: 0 when
   * the id is absent.
   */
  public override suspend fun deleteTransactionById(transactionId: String): Int {
    val _sql: String = "DELETE FROM TransactionTBL WHERE TransactionID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, transactionId)
        // A DELETE returns no rows, so one step executes it completely.
        _stmt.step()
        // Reads SQLite's changed-row count for the statement just run; it must be called on the
        // same connection, before any other write, to report this DELETE.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of TransactionTBL inside one write transaction and returns how many rows
   * were removed; an empty table yields 0.
   */
  public override suspend fun deleteAllTransactions(): Int {
    val _sql: String = "DELETE FROM TransactionTBL"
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
   * Room uses this to learn which converter instances the caller must supply to the database.
   */
  public companion object {
    /**
     * The list is empty, so none need to be supplied; the class builds its own DateTimeConverters
     * in the __converters field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
