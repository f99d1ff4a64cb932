/*
 * Maps rows of the NumberTBL table (NumberID, Number, GameID) to NumberTable objects for a Room
 * database. The two observe methods return Flows that Room re-runs whenever NumberTBL changes,
 * while the suspend methods each perform one read through performSuspending. Every query prepares
 * a statement on the connection Room hands in, binds its arguments starting at index 1, steps
 * through the result rows and closes the statement in a finally block. The insert adapter built in
 * init holds the INSERT text and the binding order for writing NumberTable rows.
 */
package com.telbevel.valberel.data.daos

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.telbevel.valberel.data.model.NumberTable

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
@StabilityInferred(parameters = 0)
public class NumberTableDao_Impl(
  __db: RoomDatabase,
) : NumberTableDao {
  /**
   * Database every query runs against; it is assigned once in init together with the insert
   * adapter.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfNumberTable: EntityInsertAdapter<NumberTable>
  init {
    this.__db = __db
    this.__insertAdapterOfNumberTable = object : EntityInsertAdapter<NumberTable>() {
      // OR ABORT makes a constraint conflict fail the statement with an error instead of replacing
      // or skipping the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `NumberTBL` (`NumberID`,`Number`,`GameID`) VALUES (?,?,?)"

      // Bind positions follow the column list in createQuery: 1 is NumberID, 2 is Number and 3 is
      // GameID; the Int fields are widened to Long because SQLite binds integers as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: NumberTable) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.number)
        statement.bindLong(3, entity.gameID.toLong())
      }
    }
  }

  public override fun observeAll(): Flow<List<NumberTable>> {
    val _sql: String = "SELECT * FROM NumberTBL"
    // Passing NumberTBL as the observed table makes Room run this block again and emit a fresh
    // list after each change to that table; an empty table emits an empty list rather than
    // nothing.
    return createFlow(__db, false, arrayOf("NumberTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once before stepping, so the column order produced by
        // SELECT * does not matter, and a column missing from the result throws before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        // Rows are appended in the order they are stepped; a query with no matches returns this
        // list empty.
        val _result: MutableList<NumberTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: NumberTable
          val _tmpId: Int
          // SQLite integers come back as Long and are narrowed to Int to match the NumberTable
          // fields.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          _item = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement both after the last row and when
        // reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same re-query behaviour as observeAll, but only rows with the given GameID are emitted; a
   * change to any NumberTBL row, even one of another game, triggers a new emission.
   */
  public override fun observeByGameId(gameId: Int): Flow<List<NumberTable>> {
    val _sql: String = "SELECT * FROM NumberTBL WHERE GameID = ?"
    return createFlow(__db, false, arrayOf("NumberTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, gameId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _result: MutableList<NumberTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: NumberTable
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          _item = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose Number text matches exactly, or an empty list; getByPana runs the same
   * SQL but keeps only the first row.
   */
  public override suspend fun getByNumber(number: String): List<NumberTable> {
    val _sql: String = "SELECT * FROM NumberTBL WHERE Number = ?"
    // The two flags ask for a read-only connection and no transaction, which is enough for this
    // single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, number)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _result: MutableList<NumberTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: NumberTable
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          _item = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByGameId(gameId: Int): List<NumberTable> {
    val _sql: String = "SELECT * FROM NumberTBL WHERE GameID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, gameId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _result: MutableList<NumberTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: NumberTable
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          _item = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list at call time with one placeholder per id: for ids [4, 7, 9] the SQL ends in
   * IN (?,?,?) and 4, 7 and 9 are bound to indexes 1 to 3. Rows come back in the database's order,
   * not the order of ids, and an id repeated in the list still matches its row only once.
   */
  public override suspend fun getByIds(ids: List<Int>): List<NumberTable> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM NumberTBL")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE NumberID IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each element is treated as a Number and converted through Int to Long, and the bind
        // index advances by one per id, in list order.
        for (_item: Number in ids) {
          _stmt.bindLong(_argIndex, _item.toInt().toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _result: MutableList<NumberTable> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: NumberTable
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          _item_1 = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The subquery finds the FamilyGroupID of the FamilyPanaTBL row whose FamilyPana equals number;
   * the outer query then returns each NumberTBL row whose Number equals any FamilyPana in that
   * group. When no family row matches, the subquery yields NULL and the result is empty.
   */
  public override suspend fun getOnlyPanaFromFamilyPanaTable(number: String): List<NumberTable> {
    val _sql: String = "SELECT f.FamilyPana AS Number, n.NumberID,  n.GameID From FamilyPanaTBL f  INNER JOIN NumberTBL n ON  n.Number = f.FamilyPana WHERE f.FamilyGroupID = (SELECT  FamilyGroupID FROM FamilyPanaTBL WHERE FamilyPana = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, number)
        val _result: MutableList<NumberTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: NumberTable
          val _tmpNumber: String
          // Columns are read by position rather than by name, so this mapping depends on the
          // SELECT list order Number, NumberID, GameID; reordering that list would put values into
          // the wrong fields.
          _tmpNumber = _stmt.getText(0)
          val _tmpId: Int
          _tmpId = _stmt.getLong(1).toInt()
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(2).toInt()
          _item = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the Number column at position 0; duplicate numbers are kept and an empty table
   * gives an empty list.
   */
  public override suspend fun getAllNumbers(): List<String> {
    val _sql: String = "Select Number From NumberTBL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getNumbersExcludingGameFive(): List<String> {
    // Same as getAllNumbers except that rows whose GameID equals 5 are left out.
    val _sql: String = "Select Number From NumberTBL WHERE GameID != 5"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only the first result row is read; when several rows share the number, which one is returned
   * depends on SQLite's row order, and null means no match.
   */
  public override suspend fun getByPana(number: String): NumberTable? {
    val _sql: String = "SELECT * FROM NumberTBL WHERE Number = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, number)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _result: NumberTable?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          _result = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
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
   * Looks up one row by NumberID, returning null when none exists; only the first row is stepped.
   */
  public override suspend fun getById(id: Int): NumberTable? {
    val _sql: String = "SELECT * FROM NumberTBL WHERE NumberID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "NumberID")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "Number")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _result: NumberTable?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          _result = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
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
   * The caller supplies both the SQL and its binding function, so result columns are resolved by
   * name on each row instead of being required up front. A missing NumberID or GameID falls back
   * to 0, while a missing Number throws IllegalStateException; for example SELECT Number FROM
   * NumberTBL yields items with id 0 and gameID 0.
   */
  public override suspend fun rawQuery(query: RoomRawQuery): List<NumberTable> {
    val _sql: String = query.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding runs before the first step so the placeholders in the caller's SQL have values
        // when the query executes.
        query.getBindingFunction().invoke(_stmt)
        val _result: MutableList<NumberTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: NumberTable
          val _tmpId: Int
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "NumberID")
          if (_columnIndexOfId == -1) {
            _tmpId = 0
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpNumber: String
          val _columnIndexOfNumber: Int = getColumnIndex(_stmt, "Number")
          if (_columnIndexOfNumber == -1) {
            error("Missing column 'Number' for a NON-NULL value, column not found in result.".toString())
          } else {
            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          }
          val _tmpGameID: Int
          val _columnIndexOfGameId: Int = getColumnIndex(_stmt, "GameID")
          if (_columnIndexOfGameId == -1) {
            _tmpGameID = 0
          } else {
            _tmpGameID = _stmt.getLong(_columnIndexOfGameId).toInt()
          }
          _item = NumberTable(_tmpId,_tmpNumber,_tmpGameID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports that this DAO requires no type converters; the returned list is always empty.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
