/*
 * Implements ResultSlaveTableDao on Room's connection API and maps each ResultSlaveTable to and
 * from the six ResultSlaveTBL columns. The constructor builds three statement adapters once, and
 * the insert, update and delete methods pass the entity to them inside a write transaction.
 * Queries prepare SQL on the connection Room supplies, bind the id, step through rows and build
 * entities field by field. getAllResultSlaves wraps the same mapping in a Flow that reruns when
 * the table changes. Each statement the methods prepare themselves is closed in a finally block.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.telbevel.valberel.data.model.ResultSlaveTable

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
public class ResultSlaveTableDao_Impl(
  __db: RoomDatabase,
) : ResultSlaveTableDao {
  /**
   * Passed to every performSuspending and createFlow call, which supply the connection each block
   * runs on.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so an existing row with the same ResultSlaveID is removed and the new
   * one written.
   */
  private val __insertAdapterOfResultSlaveTable: EntityInsertAdapter<ResultSlaveTable>

  /**
   * Deletes by ResultSlaveID alone; the other fields of the entity passed in do not affect which
   * row goes.
   */
  private val __deleteAdapterOfResultSlaveTable: EntityDeleteOrUpdateAdapter<ResultSlaveTable>

  private val __updateAdapterOfResultSlaveTable: EntityDeleteOrUpdateAdapter<ResultSlaveTable>
  init {
    this.__db = __db
    this.__insertAdapterOfResultSlaveTable = object : EntityInsertAdapter<ResultSlaveTable>() {
      // Column order here must match the bind indexes 1 to 6 below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ResultSlaveTBL` (`ResultSlaveID`,`ResultID`,`GameID`,`WinNumID`,`Amount`,`DeviceID`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ResultSlaveTable) {
        statement.bindText(1, entity.resultSlaveId)
        statement.bindText(2, entity.resultId)
        // GameID and WinNumID are Int in the entity but bound as SQLite integers through toLong.
        statement.bindLong(3, entity.gameId.toLong())
        statement.bindLong(4, entity.winNumId.toLong())
        // A null amount is written as SQL NULL, not 0.0, and reads turn NULL back into null.
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpAmount)
        }
        statement.bindText(6, entity.deviceID)
      }
    }
    this.__deleteAdapterOfResultSlaveTable = object : EntityDeleteOrUpdateAdapter<ResultSlaveTable>() {
      protected override fun createQuery(): String = "DELETE FROM `ResultSlaveTBL` WHERE `ResultSlaveID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ResultSlaveTable) {
        statement.bindText(1, entity.resultSlaveId)
      }
    }
    this.__updateAdapterOfResultSlaveTable = object : EntityDeleteOrUpdateAdapter<ResultSlaveTable>() {
      // UPDATE OR REPLACE: if the new values clash with a unique constraint on another row, that
      // row is deleted so the update can go through.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `ResultSlaveTBL` SET `ResultSlaveID` = ?,`ResultID` = ?,`GameID` = ?,`WinNumID` = ?,`Amount` = ?,`DeviceID` = ? WHERE `ResultSlaveID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ResultSlaveTable) {
        statement.bindText(1, entity.resultSlaveId)
        statement.bindText(2, entity.resultId)
        statement.bindLong(3, entity.gameId.toLong())
        statement.bindLong(4, entity.winNumId.toLong())
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpAmount)
        }
        statement.bindText(6, entity.deviceID)
        // The seventh parameter is the WHERE key. It uses the same ResultSlaveID as the SET, so
        // the matching row keeps its key and only the other columns change.
        statement.bindText(7, entity.resultSlaveId)
      }
    }
  }

  /**
   * The block runs read-write inside a transaction. The value returned is the SQLite rowid of the
   * written row, not ResultSlaveID.
   */
  public override suspend fun insertResultSlave(resultSlave: ResultSlaveTable): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfResultSlaveTable.insertAndReturnId(_connection, resultSlave)
    _result
  }

  /**
   * handle returns the rows affected, so the total is 1 when the key existed and 0 otherwise.
   */
  public override suspend fun deleteResultSlave(resultSlave: ResultSlaveTable): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __deleteAdapterOfResultSlaveTable.handle(_connection, resultSlave)
    _total
  }

  public override suspend fun updateResultSlave(resultSlave: ResultSlaveTable): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfResultSlaveTable.handle(_connection, resultSlave)
    _total
  }

  public override fun getAllResultSlaves(): Flow<List<ResultSlaveTable>> {
    val _sql: String = "SELECT * FROM ResultSlaveTBL"
    // Room reruns this block whenever ResultSlaveTBL is invalidated, and each run emits a fresh
    // list.
    return createFlow(__db, false, arrayOf("ResultSlaveTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once, before the loop, so the column order of SELECT *
        // does not matter. A missing column throws instead of reading the wrong field.
        val _columnIndexOfResultSlaveId: Int = getColumnIndexOrThrow(_stmt, "ResultSlaveID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _columnIndexOfWinNumId: Int = getColumnIndexOrThrow(_stmt, "WinNumID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<ResultSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultSlaveTable
          val _tmpResultSlaveId: String
          _tmpResultSlaveId = _stmt.getText(_columnIndexOfResultSlaveId)
          val _tmpResultId: String
          _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          val _tmpGameId: Int
          // The stored integer is narrowed to Int, so a value outside the Int range would wrap.
          _tmpGameId = _stmt.getLong(_columnIndexOfGameId).toInt()
          val _tmpWinNumId: Int
          _tmpWinNumId = _stmt.getLong(_columnIndexOfWinNumId).toInt()
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpDeviceID: String?
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultSlaveTable(_tmpResultSlaveId,_tmpResultId,_tmpGameId,_tmpWinNumId,_tmpAmount,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getResultSlaveById(id: String): ResultSlaveTable? {
    val _sql: String = "SELECT * FROM ResultSlaveTBL WHERE ResultSlaveID = ?"
    // The read-only flag is true and no transaction is opened, because a single SELECT needs
    // neither.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind positions start at 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfResultSlaveId: Int = getColumnIndexOrThrow(_stmt, "ResultSlaveID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _columnIndexOfWinNumId: Int = getColumnIndexOrThrow(_stmt, "WinNumID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: ResultSlaveTable?
        if (_stmt.step()) {
          val _tmpResultSlaveId: String
          _tmpResultSlaveId = _stmt.getText(_columnIndexOfResultSlaveId)
          val _tmpResultId: String
          _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          val _tmpGameId: Int
          _tmpGameId = _stmt.getLong(_columnIndexOfGameId).toInt()
          val _tmpWinNumId: Int
          _tmpWinNumId = _stmt.getLong(_columnIndexOfWinNumId).toInt()
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpDeviceID: String?
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = ResultSlaveTable(_tmpResultSlaveId,_tmpResultId,_tmpGameId,_tmpWinNumId,_tmpAmount,_tmpDeviceID)
        } else {
          // No match gives null rather than throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No match gives an empty list, never null.
   */
  public override suspend fun getAllResultSlavesByResultId(id: String): MutableList<ResultSlaveTable> {
    val _sql: String = "SELECT * FROM ResultSlaveTBL WHERE ResultID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfResultSlaveId: Int = getColumnIndexOrThrow(_stmt, "ResultSlaveID")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _columnIndexOfWinNumId: Int = getColumnIndexOrThrow(_stmt, "WinNumID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<ResultSlaveTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: ResultSlaveTable
          val _tmpResultSlaveId: String
          _tmpResultSlaveId = _stmt.getText(_columnIndexOfResultSlaveId)
          val _tmpResultId: String
          _tmpResultId = _stmt.getText(_columnIndexOfResultId)
          val _tmpGameId: Int
          _tmpGameId = _stmt.getLong(_columnIndexOfGameId).toInt()
          val _tmpWinNumId: Int
          _tmpWinNumId = _stmt.getLong(_columnIndexOfWinNumId).toInt()
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpDeviceID: String?
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = ResultSlaveTable(_tmpResultSlaveId,_tmpResultId,_tmpGameId,_tmpWinNumId,_tmpAmount,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteResultSlavesByResultId(id: String): Int {
    val _sql: String = "DELETE FROM ResultSlaveTBL WHERE ResultID = ?"
    // Runs as a write inside a transaction, like the adapter-based writes.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // The DELETE returns no rows, so the result of step is ignored.
        _stmt.step()
        // Counts the rows changed by the statement just run. It must come right after step on the
        // same connection, before any other write.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity's fields map straight to SQLite types, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
