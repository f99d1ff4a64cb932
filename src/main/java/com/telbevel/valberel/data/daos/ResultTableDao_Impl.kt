/*
 * Stores and reads rows of the ResultTBL table through Room on behalf of the ResultTableDao
 * interface. Three statement adapters are built once in the constructor and hold the insert,
 * delete and update SQL; the suspend write methods send one entity through them inside a
 * transaction. The eight list queries join each result to BazaarTBL and differ only in their
 * IsActive/ResultStatus filter and an optional GameDate range; each returns a Flow that runs the
 * query again when either table changes. Every GameDate value, whether written or read, passes
 * through one shared DateTimeConverters instance, so the stored Long and the range arguments have
 * to use the unit that converter produces.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.ResultTable
import com.telbevel.valberel.data.model.ResultWithBazaar
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Implements every ResultTableDao operation against the RoomDatabase passed to the constructor;
 * the same database is used for the lifetime of the instance.
 */
@Suppress("ANNOTATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class ResultTableDao_Impl(
  __db: RoomDatabase,
) : ResultTableDao {
  /**
   * The database that every write and query in this class runs on; it is assigned first in init,
   * before the adapters are built.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by the insert and update binders and by every row reader, so
   * GameDate is turned into a Long and back in the same way on all paths.
   */
  private val __dateTimeConverters: DateTimeConverters = DateTimeConverters()

  /**
   * Holds the INSERT statement and the binding of all seven ResultTable fields, and is used only
   * by insertResult.
   */
  private val __insertAdapterOfResultTable: EntityInsertAdapter<ResultTable>

  /**
   * Deletes by primary key only and is used by deleteResult; no other field of the entity affects
   * which row is removed.
   */
  private val __deleteAdapterOfResultTable: EntityDeleteOrUpdateAdapter<ResultTable>

  /**
   * Rewrites all seven columns of the row whose ResultID matches the entity, and is used by
   * updateResult.
   */
  private val __updateAdapterOfResultTable: EntityDeleteOrUpdateAdapter<ResultTable>
  /**
   * The four fields are vals without initializers, so each must be assigned exactly once here;
   * __db comes first because the later methods depend on it.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfResultTable = object : EntityInsertAdapter<ResultTable>() {
      // With OR ABORT, a constraint conflict such as a duplicate ResultID makes SQLite abort this
      // statement and report an error rather than replace or skip the row; earlier changes in the
      // same transaction stay in place.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ResultTBL` (`ResultID`,`BazaarID`,`ResultStatus`,`IsActive`,`IsGameCommi`,`GameDate`,`DeviceID`) VALUES (?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 7 follow the column list of the INSERT text, so adding or
      // reordering a column means changing both the SQL and these indexes together.
      protected override fun bind(statement: SQLiteStatement, entity: ResultTable) {
        statement.bindText(1, entity.resultID)
        statement.bindText(2, entity.bazaarID)
        // ResultStatus is nullable in the entity; null is written as SQL NULL and any other value
        // is widened to Long, because SQLite integers are bound as 64-bit.
        val _tmpResultStatus: Int? = entity.resultStatus
        if (_tmpResultStatus == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpResultStatus.toLong())
        }
        // isActive is non-null and is always bound as an integer, which the list queries later
        // test against 0 or 1.
        statement.bindLong(4, entity.isActive.toLong())
        val _tmpIsGameCommi: Int? = entity.isGameCommi
        if (_tmpIsGameCommi == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIsGameCommi.toLong())
        }
        val _tmp: Instant? = entity.gameDate
        // GameDate goes through the converter; a null Instant, or a null returned by the
        // converter, becomes SQL NULL in column 6, and such a row can never fall inside any
        // BETWEEN range in the queries below.
        val _tmp_1: Long? = __dateTimeConverters.toEpochMillis(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
        // ResultID, BazaarID and DeviceID are bound as text without a null branch, because the
        // entity declares them non-null.
        statement.bindText(7, entity.deviceID)
      }
    }
    this.__deleteAdapterOfResultTable = object : EntityDeleteOrUpdateAdapter<ResultTable>() {
      // Only ResultID is used in the WHERE clause, so a stale copy of an entity still deletes the
      // current row that has the same key.
      protected override fun createQuery(): String = "DELETE FROM `ResultTBL` WHERE `ResultID` = ?"

      // The single placeholder takes the entity's resultID; if no row has that key, the statement
      // changes nothing and handle reports 0.
      protected override fun bind(statement: SQLiteStatement, entity: ResultTable) {
        statement.bindText(1, entity.resultID)
      }
    }
    this.__updateAdapterOfResultTable = object : EntityDeleteOrUpdateAdapter<ResultTable>() {
      // The SET list has seven placeholders and the WHERE clause an eighth; OR ABORT makes a
      // constraint conflict fail this statement instead of skipping it.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ResultTBL` SET `ResultID` = ?,`BazaarID` = ?,`ResultStatus` = ?,`IsActive` = ?,`IsGameCommi` = ?,`GameDate` = ?,`DeviceID` = ? WHERE `ResultID` = ?"

      // Positions 1 to 7 mirror the insert binder exactly, including the null handling for
      // ResultStatus, IsGameCommi and GameDate.
      protected override fun bind(statement: SQLiteStatement, entity: ResultTable) {
        statement.bindText(1, entity.resultID)
        statement.bindText(2, entity.bazaarID)
        val _tmpResultStatus: Int? = entity.resultStatus
        if (_tmpResultStatus == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpResultStatus.toLong())
        }
        statement.bindLong(4, entity.isActive.toLong())
        val _tmpIsGameCommi: Int? = entity.isGameCommi
        if (_tmpIsGameCommi == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIsGameCommi.toLong())
        }
        val _tmp: Instant? = entity.gameDate
        val _tmp_1: Long? = __dateTimeConverters.toEpochMillis(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
        statement.bindText(7, entity.deviceID)
        // The WHERE key is bound from the same resultID as SET position 1, so an update finds a
        // row by its current ID and writes that same ID back.
        statement.bindText(8, entity.resultID)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id SQLite assigns to the new row; if
   * OR ABORT fires on a conflict, the error propagates to the caller and no id is returned.
   */
  public override suspend fun insertResult(resultTable: ResultTable): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfResultTable.insertAndReturnId(_connection, resultTable)
  }

  /**
   * Returns the number of rows deleted: 1 when a row with that ResultID existed, and 0 otherwise.
   */
  public override suspend fun deleteResult(resultTable: ResultTable): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // Starting from 0 and adding handle's count keeps a single return shape whether one row or
    // none was affected.
    _result += __deleteAdapterOfResultTable.handle(_connection, resultTable)
    _result
  }

  /**
   * Returns the number of rows updated; 0 means no row had the entity's ResultID, and nothing was
   * inserted in its place.
   */
  public override suspend fun updateResult(resultTable: ResultTable): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // handle both binds the entity and runs the UPDATE, so the returned count reflects this one
    // call.
    _result += __updateAdapterOfResultTable.handle(_connection, resultTable)
    _result
  }

  /**
   * Lists active rows (IsActive = 1) with ResultStatus = 1 whose GameDate lies within
   * [startMillis, endMillis], newest first. Each row is joined with its bazaar's IsJodi flag and
   * BazaarName.
   */
  public override fun getStatusOneResultsInRange(startMillis: Long, endMillis: Long): Flow<List<ResultWithBazaar>> {
    // BETWEEN is inclusive at both ends; with startMillis = 1000 and endMillis = 2000, GameDate
    // values 1000, 1500 and 2000 all match, while 999 and 2001 do not. If startMillis is greater
    // than endMillis, no row matches.
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.ResultStatus = 1 AND r.IsActive = 1 AND (r.GameDate BETWEEN ? AND ?)
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    // createFlow watches ResultTBL and BazaarTBL, so a change to either table, such as renaming a
    // bazaar, makes the query run again and emit a new list. The first false argument means the
    // read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Argument 1 is the lower bound and argument 2 the upper bound; passing them the other way
        // round yields an empty list, not a reversed range.
        _stmt.bindLong(_argIndex, startMillis)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endMillis)
        // The indexes are fixed positions in the SELECT list: ResultID is 0, BazaarID 1,
        // ResultStatus 2, IsGameCommi 3, IsJodi 4, GameDate 5, BazaarName 6 and DeviceID 7.
        // Reordering the SELECT without renumbering these would read the wrong columns.
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        // Each step() moves to the next joined row until none remain. A result whose BazaarID has
        // no row in BazaarTBL is dropped by the INNER JOIN, and no matches gives an empty list
        // rather than null.
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          // ResultStatus is read as a plain Int here, unlike in getResultById, because the WHERE
          // clause only lets rows with ResultStatus = 1 through.
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          // The constructor arguments are positional and follow the SELECT order, with IsJodi and
          // BazaarName coming from the bazaar table between the result columns.
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when reading a column or
        // converting a date throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same join, filter and order as getStatusOneResultsInRange but with no date bound, so rows with
   * a NULL GameDate are included here and sort to the end.
   */
  public override fun getStatusOneResults(): Flow<List<ResultWithBazaar>> {
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.ResultStatus = 1 AND r.IsActive = 1
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    // Without range arguments nothing is bound; the column positions and the mapping that follow
    // match the ranged variant exactly.
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists active rows (IsActive = 1) with ResultStatus = 0 whose GameDate lies within the
   * inclusive range, newest first. Only the status value differs from getStatusOneResultsInRange.
   */
  public override fun getStatusZeroResultsInRange(startMillis: Long, endMillis: Long): Flow<List<ResultWithBazaar>> {
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.ResultStatus = 0 AND r.IsActive = 1 AND (r.GameDate BETWEEN ? AND ?)
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    // This query watches the same two tables, so it re-emits on changes to bazaars as well as
    // results.
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // startMillis fills the first BETWEEN placeholder and endMillis the second, so the same
        // bound order applies as in the status-one query.
        _stmt.bindLong(_argIndex, startMillis)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endMillis)
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every active row with ResultStatus = 0 joined to its bazaar, with no date filter,
   * ordered by GameDate descending.
   */
  public override fun getStatusZeroResults(): Flow<List<ResultWithBazaar>> {
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.ResultStatus = 0 AND r.IsActive = 1
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The filter is reversed from the active queries: rows with IsActive = 0 and ResultStatus = 1 in
   * the inclusive GameDate range. A row whose IsActive is any value other than 0 or 1 is returned
   * by none of the eight list queries.
   */
  public override fun getInactiveStatusOneResultsInRange(startMillis: Long, endMillis: Long): Flow<List<ResultWithBazaar>> {
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.IsActive = 0 AND r.ResultStatus = 1 AND (r.GameDate BETWEEN ? AND ?)
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    // Re-emits whenever either joined table changes, including when an update flips IsActive from
    // 1 to 0 and so moves a row into this list.
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startMillis)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endMillis)
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with IsActive = 0 and ResultStatus = 1, joined to its bazaar, with no date
   * bound, newest first.
   */
  public override fun getInactiveStatusOneResults(): Flow<List<ResultWithBazaar>> {
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.IsActive = 0 AND r.ResultStatus = 1
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows with IsActive = 0 and ResultStatus = 0 in the inclusive GameDate range, newest first.
   * Together with the other three ranged queries, this covers each combination of the two flags at
   * 0 or 1.
   */
  public override fun getInactiveStatusZeroResultsInRange(startMillis: Long, endMillis: Long): Flow<List<ResultWithBazaar>> {
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.IsActive = 0 AND r.ResultStatus = 0 AND (r.GameDate BETWEEN ? AND ?)
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same bound order applies: start first, end second, and both ends are inclusive.
        _stmt.bindLong(_argIndex, startMillis)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endMillis)
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with IsActive = 0 and ResultStatus = 0, joined to its bazaar, with no date
   * bound, ordered by GameDate descending.
   */
  public override fun getInactiveStatusZeroResults(): Flow<List<ResultWithBazaar>> {
    val _sql: String = """
        |
        |    SELECT r.ResultID,
        |           r.BazaarID,
        |           r.ResultStatus,
        |           r.IsGameCommi,
        |           b.IsJodi,
        |           r.GameDate,
        |           b.BazaarName,
        |           r.DeviceID
        |    FROM ResultTBL r
        |    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID
        |    WHERE r.IsActive = 0 AND r.ResultStatus = 0
        |    ORDER BY r.GameDate DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("ResultTBL", "BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the single ResultTable row for id, or null when there is none. It watches only
   * ResultTBL, because no other table is read.
   */
  public override fun getResultById(id: Int): Flow<ResultTable?> {
    // SELECT * gives no fixed column order in the SQL text, so the column positions below are
    // looked up by name.
    val _sql: String = "SELECT * FROM ResultTBL WHERE ResultID = ?"
    return createFlow(__db, false, arrayOf("ResultTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is widened to Long and bound as an integer, unlike the text binding of
        // ResultID used by the adapters.
        _stmt.bindLong(_argIndex, id.toLong())
        // getColumnIndexOrThrow fails immediately if a named column is missing from the result, so
        // a renamed column surfaces here rather than as a value read from the wrong column.
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfBazaarID: Int = getColumnIndexOrThrow(_stmt, "BazaarID")
        val _columnIndexOfResultStatus: Int = getColumnIndexOrThrow(_stmt, "ResultStatus")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "IsActive")
        val _columnIndexOfIsGameCommi: Int = getColumnIndexOrThrow(_stmt, "IsGameCommi")
        val _columnIndexOfGameDate: Int = getColumnIndexOrThrow(_stmt, "GameDate")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: ResultTable?
        if (_stmt.step()) {
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int?
          if (_stmt.isNull(_columnIndexOfResultStatus)) {
            _tmpResultStatus = null
          } else {
            _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          }
          val _tmpIsActive: Int
          // IsActive is read without a null check, because the entity declares it a non-null Int.
          _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt()
          val _tmpIsGameCommi: Int?
          if (_stmt.isNull(_columnIndexOfIsGameCommi)) {
            _tmpIsGameCommi = null
          } else {
            _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          }
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = ResultTable(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsActive,_tmpIsGameCommi,_tmpGameDate,_tmpDeviceID)
        } else {
          // No matching row gives a null emission rather than an error, and the flow keeps
          // emitting as ResultTBL changes.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches the joined rows whose ResultID appears in ids, in a single query, returned once as a
   * list rather than as a Flow.
   */
  public override suspend fun getResultsByIds(ids: List<String>): List<ResultWithBazaar> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("    SELECT r.ResultID,")
    _stringBuilder.append("\n")
    _stringBuilder.append("           r.BazaarID,")
    _stringBuilder.append("\n")
    _stringBuilder.append("           r.ResultStatus,")
    _stringBuilder.append("\n")
    _stringBuilder.append("           r.IsGameCommi,")
    _stringBuilder.append("\n")
    _stringBuilder.append("           b.IsJodi,")
    _stringBuilder.append("\n")
    _stringBuilder.append("           r.GameDate,")
    _stringBuilder.append("\n")
    _stringBuilder.append("           b.BazaarName,")
    _stringBuilder.append("\n")
    _stringBuilder.append("           r.DeviceID")
    _stringBuilder.append("\n")
    _stringBuilder.append("    FROM ResultTBL r")
    _stringBuilder.append("\n")
    _stringBuilder.append("    INNER JOIN BazaarTBL b ON r.BazaarID = b.BazaarID")
    _stringBuilder.append("\n")
    _stringBuilder.append("    WHERE r.ResultID IN (")
    // The number of placeholders depends on the size of the list, so the SQL is built for each
    // call. For ids = ["a", "b", "c"], the clause becomes IN (?,?,?).
    val _inputSize: Int = ids.size
    // With an empty ids list, the clause becomes IN (), which SQLite treats as matching no row, so
    // the call returns an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ORDER BY r.GameDate DESC")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // The first flag marks the work as read-only and the second as outside a transaction, the
    // reverse of the three write methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order to placeholders 1 to n, so the number of bound values always
        // equals the count appended above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfResultID: Int = 0
        val _columnIndexOfBazaarID: Int = 1
        val _columnIndexOfResultStatus: Int = 2
        val _columnIndexOfIsGameCommi: Int = 3
        val _columnIndexOfIsJodi: Int = 4
        val _columnIndexOfGameDate: Int = 5
        val _columnIndexOfBazaarName: Int = 6
        val _columnIndexOfDeviceID: Int = 7
        val _result: MutableList<ResultWithBazaar> = mutableListOf()
        // Rows come back ordered by GameDate descending, not in the order of ids. Ids with no row,
        // or with no matching bazaar, are skipped, and an id listed twice still yields its row
        // only once.
        while (_stmt.step()) {
          val _item_1: ResultWithBazaar
          val _tmpResultID: String
          _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpResultStatus: Int
          _tmpResultStatus = _stmt.getLong(_columnIndexOfResultStatus).toInt()
          val _tmpIsGameCommi: Int
          _tmpIsGameCommi = _stmt.getLong(_columnIndexOfIsGameCommi).toInt()
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpGameDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfGameDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfGameDate)
          }
          _tmpGameDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          // The loop variable is named _item_1 so it does not clash with _item, the loop variable
          // used for binding the ids above.
          _item_1 = ResultWithBazaar(_tmpResultID,_tmpBazaarID,_tmpResultStatus,_tmpIsGameCommi,_tmpIsJodi,_tmpGameDate,_tmpBazaarName,_tmpDeviceID)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list, so no converter instance has to be supplied from
   * outside; this class builds its own DateTimeConverters in the __dateTimeConverters field.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
