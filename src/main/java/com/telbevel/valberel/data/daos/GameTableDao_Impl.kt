/*
 * Implements GameTableDao over a RoomDatabase, mapping GameTBL rows to GameTable objects and back.
 * Three adapters built in init hold the INSERT, DELETE and UPDATE statements and their binding
 * order. insert, delete and update each run one adapter inside a read-write transaction. The three
 * queries follow one row-mapping pattern: look up columns by name, step through rows, turn SQL
 * NULL into Kotlin null for GameRate and GameDesc, and close the statement in finally. observeAll
 * and observeById return Flows that run again when GameTBL changes, while getById reads once.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.`data`.model.GameTable
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GameTableDao_Impl(
  __db: RoomDatabase,
) : GameTableDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGameTable: EntityInsertAdapter<GameTable>

  private val __deleteAdapterOfGameTable: EntityDeleteOrUpdateAdapter<GameTable>

  private val __updateAdapterOfGameTable: EntityDeleteOrUpdateAdapter<GameTable>
  init {
    this.__db = __db
    this.__insertAdapterOfGameTable = object : EntityInsertAdapter<GameTable>() {
      // OR ABORT makes any constraint conflict abort this statement and throw, so insert does not
      // silently replace an existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `GameTBL` (`GameID`,`GameName`,`GameRate`,`GameDesc`,`DeviceID`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GameTable) {
        statement.bindLong(1, entity.gameID.toLong())
        statement.bindText(2, entity.gameName)
        // Nullable fields need an explicit bindNull because bindDouble and bindText take non-null
        // values. A game with no rate therefore stores SQL NULL in column 3.
        val _tmpGameRate: Double? = entity.gameRate
        if (_tmpGameRate == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpGameRate)
        }
        val _tmpGameDesc: String? = entity.gameDesc
        if (_tmpGameDesc == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGameDesc)
        }
        statement.bindText(5, entity.deviceID)
      }
    }
    this.__deleteAdapterOfGameTable = object : EntityDeleteOrUpdateAdapter<GameTable>() {
      // Only GameID is bound, so delete removes the row whose key matches the entity's gameID,
      // whatever its other fields hold.
      protected override fun createQuery(): String = "DELETE FROM `GameTBL` WHERE `GameID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GameTable) {
        statement.bindLong(1, entity.gameID.toLong())
      }
    }
    this.__updateAdapterOfGameTable = object : EntityDeleteOrUpdateAdapter<GameTable>() {
      // The sixth placeholder is the WHERE key. SET also writes GameID from the same entity, so an
      // update can change the other columns but never moves a row to a new GameID.
      protected override fun createQuery(): String = "UPDATE OR ABORT `GameTBL` SET `GameID` = ?,`GameName` = ?,`GameRate` = ?,`GameDesc` = ?,`DeviceID` = ? WHERE `GameID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GameTable) {
        statement.bindLong(1, entity.gameID.toLong())
        statement.bindText(2, entity.gameName)
        val _tmpGameRate: Double? = entity.gameRate
        if (_tmpGameRate == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpGameRate)
        }
        val _tmpGameDesc: String? = entity.gameDesc
        if (_tmpGameDesc == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGameDesc)
        }
        statement.bindText(5, entity.deviceID)
        statement.bindLong(6, entity.gameID.toLong())
      }
    }
  }

  public override suspend fun insert(gameTable: GameTable): Long  {
    // false, true runs the write read-write inside a transaction. insertAndReturnId yields the new
    // row's rowid, and a conflict throws out of this call.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfGameTable.insertAndReturnId(_connection, gameTable)
    }
  }

  public override suspend fun delete(gameTable: GameTable): Int  {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      // handle returns the number of rows deleted, so the result is 0 when no row has this GameID.
      _result += __deleteAdapterOfGameTable.handle(_connection, gameTable)
      _result
    }
  }

  public override suspend fun update(gameTable: GameTable): Int  {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      // A result of 0 means no row had the entity's GameID, so nothing was changed.
      _result += __updateAdapterOfGameTable.handle(_connection, gameTable)
      _result
    }
  }

  public override fun observeAll(): Flow<List<GameTable>> {
    val _sql: String = "SELECT * FROM GameTBL"
    // The Flow runs this query again and emits a fresh list each time GameTBL is written, outside
    // any transaction.
    return createFlow(__db, false, arrayOf("GameTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfGameID: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfGameRate: Int = getColumnIndexOrThrow(_stmt, "GameRate")
        val _columnIndexOfGameDesc: Int = getColumnIndexOrThrow(_stmt, "GameDesc")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<GameTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: GameTable
          val _tmpGameID: Int
          // toInt keeps only the low 32 bits, so a stored GameID of 4294967297 reads back as 1.
          _tmpGameID = _stmt.getLong(_columnIndexOfGameID).toInt()
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpGameRate: Double?
          if (_stmt.isNull(_columnIndexOfGameRate)) {
            _tmpGameRate = null
          } else {
            _tmpGameRate = _stmt.getDouble(_columnIndexOfGameRate)
          }
          val _tmpGameDesc: String?
          if (_stmt.isNull(_columnIndexOfGameDesc)) {
            _tmpGameDesc = null
          } else {
            _tmpGameDesc = _stmt.getText(_columnIndexOfGameDesc)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = GameTable(_tmpGameID,_tmpGameName,_tmpGameRate,_tmpGameDesc,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeById(id: Int): Flow<GameTable?> {
    val _sql: String = "SELECT * FROM GameTBL WHERE GameID = ?"
    // Unlike getById, this Flow emits again whenever GameTBL changes. It emits null while no row
    // has the id and a new value once such a row is inserted.
    return createFlow(__db, false, arrayOf("GameTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfGameID: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfGameRate: Int = getColumnIndexOrThrow(_stmt, "GameRate")
        val _columnIndexOfGameDesc: Int = getColumnIndexOrThrow(_stmt, "GameDesc")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: GameTable?
        if (_stmt.step()) {
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameID).toInt()
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpGameRate: Double?
          if (_stmt.isNull(_columnIndexOfGameRate)) {
            _tmpGameRate = null
          } else {
            _tmpGameRate = _stmt.getDouble(_columnIndexOfGameRate)
          }
          val _tmpGameDesc: String?
          if (_stmt.isNull(_columnIndexOfGameDesc)) {
            _tmpGameDesc = null
          } else {
            _tmpGameDesc = _stmt.getText(_columnIndexOfGameDesc)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = GameTable(_tmpGameID,_tmpGameName,_tmpGameRate,_tmpGameDesc,_tmpDeviceID)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Int): GameTable?  {
    val _sql: String = "SELECT * FROM GameTBL WHERE GameID = ?"
    // true, false runs this one-shot lookup read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfGameID: Int = getColumnIndexOrThrow(_stmt, "GameID")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "GameName")
        val _columnIndexOfGameRate: Int = getColumnIndexOrThrow(_stmt, "GameRate")
        val _columnIndexOfGameDesc: Int = getColumnIndexOrThrow(_stmt, "GameDesc")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: GameTable?
        if (_stmt.step()) {
          val _tmpGameID: Int
          _tmpGameID = _stmt.getLong(_columnIndexOfGameID).toInt()
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpGameRate: Double?
          if (_stmt.isNull(_columnIndexOfGameRate)) {
            _tmpGameRate = null
          } else {
            _tmpGameRate = _stmt.getDouble(_columnIndexOfGameRate)
          }
          val _tmpGameDesc: String?
          if (_stmt.isNull(_columnIndexOfGameDesc)) {
            _tmpGameDesc = null
          } else {
            _tmpGameDesc = _stmt.getText(_columnIndexOfGameDesc)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = GameTable(_tmpGameID,_tmpGameName,_tmpGameRate,_tmpGameDesc,_tmpDeviceID)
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
   * Returns an empty list because every column maps to a type bound directly, so no type
   * converters are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
