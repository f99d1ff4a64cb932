/*
 * Maps between Kotlin party objects and the SQLite tables PartyTBL and PartyGameTBL through Room's
 * connection API, with a hand-written SQL statement for each operation. Writes go through three
 * adapters built once in init; each binds a PartyTable's fields to numbered placeholders in its
 * SQL. Reads prepare a statement, look up column indexes, step through rows and rebuild each
 * nullable field, converting PartyDate through the shared DateTimeConverters. Queries that return
 * PartyWithGame make two passes over the same statement: first they collect every PartyID, then
 * one batched lookup fills in the game rows, and then they build the results. One aggregate query
 * returns PartyNumShow rows that split betting totals between a party and its TP.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.PartyGameTable
import com.telbevel.valberel.data.model.PartyNumShow
import com.telbevel.valberel.data.model.PartyTable
import com.telbevel.valberel.data.model.PartyWithGame

import kotlin.reflect.KClass
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow

/**
 * Needs the RoomDatabase that owns PartyTBL and PartyGameTBL; every method below runs its
 * statements through that database rather than opening connections itself.
 */
public class PartyTableDao_Impl(
  database: RoomDatabase,
) : PartyTableDao {
  /**
   * Assigned once in init and passed to every performSuspending and createFlow call, so all
   * operations share this database's connection handling and table invalidation.
   */
  private val __db: RoomDatabase

  /**
   * A single converter instance that every method uses to turn PartyDate between Instant and the
   * Long column value, so reads and writes always use the same conversion.
   */
  private val __converters: DateTimeConverters = DateTimeConverters()

  /**
   * Built once in init and reused by insertParty; it holds the INSERT text and the order in which
   * fields are bound.
   */
  private val __insertAdapterOfPartyTable: EntityInsertAdapter<PartyTable>

  /**
   * Reused by deleteParty; it binds only PartyID, so only the key of the passed object matters for
   * a delete.
   */
  private val __deleteAdapterOfPartyTable: EntityDeleteOrUpdateAdapter<PartyTable>

  /**
   * Reused by updateParty; it binds all six columns plus PartyID again for the WHERE clause.
   */
  private val __updateAdapterOfPartyTable: EntityDeleteOrUpdateAdapter<PartyTable>
  init {
    this.__db = database
    // The placeholder positions in createQuery and the bindText/bindLong indexes in bind must stay
    // in step; if a column is added to one and not the other, values shift into the wrong columns.
    this.__insertAdapterOfPartyTable = object : EntityInsertAdapter<PartyTable>() {
      // With OR ABORT, a constraint conflict such as an existing PartyID rolls back this statement
      // and raises an error; it does not replace or skip the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `PartyTBL` (`PartyID`,`PartyName`,`PartyCode`,`PartyDate`,`Remarks`,`DeviceID`) VALUES (?,?,?,?,?,?)"

      // Nullable fields bind SQL NULL when null; PartyID and DeviceID are non-null properties and
      // are bound directly as text.
      protected override fun bind(statement: SQLiteStatement, entity: PartyTable) {
        statement.bindText(1, entity.partyID)
        val _tmpPartyName: String? = entity.partyName
        if (_tmpPartyName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPartyName)
        }
        val _tmpPartyCode: String? = entity.partyCode
        if (_tmpPartyCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPartyCode)
        }
        // The Instant goes through the converter first, and the converter's Long result decides
        // the binding, so a null Long stores NULL in PartyDate.
        val __tmpPartyDate: Instant? = entity.partyDate
        // Readers call toInstant on the same column, so this method and toInstant must stay
        // inverses or dates would change on a round trip.
        val _tmp: Long? = __converters.toEpochMillis(__tmpPartyDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        val _tmpRemarks: String? = entity.remarks
        if (_tmpRemarks == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpRemarks)
        }
        statement.bindText(6, entity.deviceID)
      }
    }
    this.__deleteAdapterOfPartyTable = object : EntityDeleteOrUpdateAdapter<PartyTable>() {
      // Matches on PartyID alone; the other fields of the passed object are ignored.
      protected override fun createQuery(): String = "DELETE FROM `PartyTBL` WHERE `PartyID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PartyTable) {
        statement.bindText(1, entity.partyID)
      }
    }
    this.__updateAdapterOfPartyTable = object : EntityDeleteOrUpdateAdapter<PartyTable>() {
      // PartyID appears both in SET and in WHERE, and bind fills both from the same entity, so the
      // row keeps its key and the SET of PartyID has no effect.
      protected override fun createQuery(): String = "UPDATE OR ABORT `PartyTBL` SET `PartyID` = ?,`PartyName` = ?,`PartyCode` = ?,`PartyDate` = ?,`Remarks` = ?,`DeviceID` = ? WHERE `PartyID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PartyTable) {
        statement.bindText(1, entity.partyID)
        val _tmpPartyName: String? = entity.partyName
        if (_tmpPartyName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPartyName)
        }
        val _tmpPartyCode: String? = entity.partyCode
        if (_tmpPartyCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPartyCode)
        }
        val __tmpPartyDate: Instant? = entity.partyDate
        val _tmp: Long? = __converters.toEpochMillis(__tmpPartyDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        val _tmpRemarks: String? = entity.remarks
        if (_tmpRemarks == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpRemarks)
        }
        statement.bindText(6, entity.deviceID)
        // Parameter 7 is the WHERE key; if no row has this PartyID, nothing is updated and handle
        // reports 0.
        statement.bindText(7, entity.partyID)
      }
    }
  }

  /**
   * Runs writable inside a transaction (isReadOnly false, inTransaction true). The returned Long
   * is the SQLite row id of the new row, which is separate from the text PartyID key.
   */
  public override suspend fun insertParty(party: PartyTable): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _result: Long = __insertAdapterOfPartyTable.insertAndReturnId(_connection, party)
    _result
  }

  /**
   * handle returns how many rows the DELETE touched, so the result is 1 when a row with this
   * PartyID existed and 0 when none did.
   */
  public override suspend fun deleteParty(party: PartyTable): Int = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    var _total: Int = 0
    _total += __deleteAdapterOfPartyTable.handle(_connection, party)
    _total
  }

  /**
   * Returns the count of updated rows, 0 when the PartyID is not in the table; a conflict under OR
   * ABORT throws instead of returning.
   */
  public override suspend fun updateParty(party: PartyTable): Int = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    var _total: Int = 0
    _total += __updateAdapterOfPartyTable.handle(_connection, party)
    _total
  }

  /**
   * Returns an observable list: createFlow runs the query once and again each time PartyTBL or
   * PartyGameTBL is invalidated. The query runs inside a transaction, so the party scan and the
   * game lookup see the same data.
   */
  public override fun getPartiesWithGames(): Flow<List<PartyWithGame>> {
    // Rows whose PartyID is '1' or '2' are always left out of this list. DESC puts the largest
    // stored PartyDate first, and SQLite puts NULL dates last.
    val _sql: String = "SELECT * FROM PartyTBL WHERE PartyID NOT IN ('1', '2') ORDER BY PartyDate DESC"
    // PartyGameTBL is listed because the result embeds game rows; with only PartyTBL here, game
    // edits would not emit a new list.
    return createFlow(__db, true, arrayOf("PartyGameTBL", "PartyTBL")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        // Keys are the party IDs and start mapped to null. The relationship helper then overwrites
        // each key that has a game row, so a key left at null means no game row.
        val _resultMap: MutableMap<String, PartyGameTable?> = mutableMapOf()
        // First pass: only collects keys so that all related game rows can be fetched in one
        // batched query instead of one query per party.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_cursorIndexOfPartyID)
          _resultMap[_key] = null
        }
        // Rewinds the statement so the second loop sees the same rows again; bound values are not
        // cleared by reset.
        _stmt.reset()
        // Must run after the key pass and before the build pass, since the build pass reads the
        // filled-in map.
        __fetchRelationshipPartyGameTableAscomTelbevelVarlimatkahisabkittabDataModelPartyGameTable(_connection, _resultMap)
        val _res: MutableList<PartyWithGame> = mutableListOf()
        // Second pass: builds the PartyTable for each row and pairs it with its game. Example:
        // parties A and B, where only A has a game row, give [PartyWithGame(A, gameA),
        // PartyWithGame(B, null)].
        while (_stmt.step()) {
          val _tmpParty: PartyTable
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _tmpParty = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
          val _tmpPartyGame: PartyGameTable?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_cursorIndexOfPartyID)
          // getValue cannot throw here, because the first pass put every PartyID of this same
          // result into the map.
          _tmpPartyGame = _resultMap.getValue(_tmpKey)
          _res.add(PartyWithGame(_tmpParty,_tmpPartyGame))
        }
        _res
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes only PartyTBL and does not embed games, so it runs without a transaction and emits
   * again only when PartyTBL changes. Unlike getPartiesWithGames, it keeps IDs '1' and '2'.
   */
  public override fun getParties(): Flow<List<PartyTable>> {
    val _sql: String = "SELECT * FROM PartyTBL ORDER BY PartyDate DESC"
    return createFlow(__db, false, arrayOf("PartyTBL")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<PartyTable> = mutableListOf()
        // Each stepped row becomes one PartyTable, in the ORDER BY order; an empty table yields an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: PartyTable
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _item = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read of every party with its game, with no ID filter and no ORDER BY, so row order
   * is whatever SQLite returns. It is read-only inside a transaction so the two queries agree.
   */
  public override suspend fun loadAllParty(): List<PartyWithGame> {
    val _sql: String = "SELECT * FROM PartyTBL"
    return performSuspending(__db, true, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _resultMap: MutableMap<String, PartyGameTable?> = mutableMapOf()
        // Same two-pass scheme as getPartiesWithGames: collect keys, rewind, fetch games in one
        // batch, then build.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_cursorIndexOfPartyID)
          _resultMap[_key] = null
        }
        _stmt.reset()
        __fetchRelationshipPartyGameTableAscomTelbevelVarlimatkahisabkittabDataModelPartyGameTable(_connection, _resultMap)
        val _res: MutableList<PartyWithGame> = mutableListOf()
        while (_stmt.step()) {
          val _tmpParty: PartyTable
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _tmpParty = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
          val _tmpPartyGame: PartyGameTable?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_cursorIndexOfPartyID)
          _tmpPartyGame = _resultMap.getValue(_tmpKey)
          _res.add(PartyWithGame(_tmpParty,_tmpPartyGame))
        }
        _res
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of all party rows without game data. It is read-only with no transaction,
   * because only a single statement runs. Row order is not specified.
   */
  public override suspend fun getAllParties(): List<PartyTable> {
    val _sql: String = "SELECT * FROM PartyTBL"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<PartyTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: PartyTable
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _item = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds partyId once and then uses the two-pass relationship scheme, even though LIMIT 1 allows
   * at most one key. Returns null when no party has this ID.
   */
  public override suspend fun getPartyWithGameById(partyId: String): PartyWithGame? {
    val _sql: String = "SELECT * FROM PartyTBL WHERE PartyID = ? LIMIT 1"
    return performSuspending(__db, true, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound before the first pass; reset keeps this binding, so the second pass reruns the
        // query for the same ID.
        _stmt.bindText(_argIndex, partyId)
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _resultMap: MutableMap<String, PartyGameTable?> = mutableMapOf()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_cursorIndexOfPartyID)
          _resultMap[_key] = null
        }
        _stmt.reset()
        __fetchRelationshipPartyGameTableAscomTelbevelVarlimatkahisabkittabDataModelPartyGameTable(_connection, _resultMap)
        val _result: PartyWithGame?
        if (_stmt.step()) {
          val _tmpParty: PartyTable
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _tmpParty = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
          val _tmpPartyGame: PartyGameTable?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_cursorIndexOfPartyID)
          _tmpPartyGame = _resultMap.getValue(_tmpKey)
          _result = PartyWithGame(_tmpParty,_tmpPartyGame)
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
   * Finds the party that owns a given PartyGameID and returns it with its game row. When no game
   * has that ID, the subquery yields NULL, PartyID = NULL matches no row, and the result is null.
   */
  public override suspend fun getPartyWithGameByGameId(gameId: String): PartyWithGame? {
    // The inner LIMIT 1 keeps the subquery scalar if the same PartyGameID is found more than once.
    val _sql: String = "\n    SELECT * FROM PartyTBL\n    WHERE PartyID = (SELECT PartyID FROM PartyGameTBL WHERE PartyGameID = ? LIMIT 1)\n"
    return performSuspending(__db, true, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, gameId)
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _resultMap: MutableMap<String, PartyGameTable?> = mutableMapOf()
        // The subquery result can match at most one PartyID value, so this pass collects at most
        // one key unless PartyTBL holds duplicate IDs.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_cursorIndexOfPartyID)
          _resultMap[_key] = null
        }
        _stmt.reset()
        __fetchRelationshipPartyGameTableAscomTelbevelVarlimatkahisabkittabDataModelPartyGameTable(_connection, _resultMap)
        val _result: PartyWithGame?
        if (_stmt.step()) {
          val _tmpParty: PartyTable
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _tmpParty = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
          val _tmpPartyGame: PartyGameTable?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_cursorIndexOfPartyID)
          _tmpPartyGame = _resultMap.getValue(_tmpKey)
          _result = PartyWithGame(_tmpParty,_tmpPartyGame)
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
   * Reads a single column, so the value is at result index 0. Null is returned both when no party
   * has this ID and when the party's PartyName is NULL; callers cannot tell these apart.
   */
  public override suspend fun getPartyName(partyId: String): String? {
    val _sql: String = "SELECT PartyName FROM PartyTBL WHERE PartyID = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, partyId)
        val _result: String?
        if (_stmt.step()) {
          // A stored NULL is checked before getText so that the null reaches the caller.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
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
   * An unknown name returns null. With duplicate names, SQLite decides which ID is returned. The
   * lowercase column name still matches PartyName, because SQLite identifiers are case-insensitive.
   */
  public override suspend fun getPartyIdByName(partyName: String): String? {
    val _sql: String = "SELECT PartyID FROM PartyTBL WHERE partyName = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, partyName)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String
          // PartyID is read with getText without a NULL check, since the mapping always treats it
          // as a non-null String.
          _tmp = _stmt.getText(0)
          _result = _tmp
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
   * Has no LIMIT, but only the first stepped row is used, so at most one PartyTable is returned
   * and null when the ID is absent.
   */
  public override suspend fun getPartyById(partyId: String): PartyTable? {
    val _sql: String = "SELECT * FROM PartyTBL WHERE PartyID = ?"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, partyId)
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: PartyTable?
        if (_stmt.step()) {
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _result = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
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
   * Builds an IN list with one placeholder per element. The result has no ORDER BY, so row order
   * need not match ids, and duplicate ids return a matching row only once.
   */
  public override suspend fun getPartiesByIds(ids: List<String>): List<PartyTable> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM PartyTBL")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE PartyID IN (")
    // The placeholder count comes from the list size before the statement is prepared; ids must
    // not change size between here and the binding loop, or bind indexes no longer match the SQL.
    val _inputSize: Int = ids.size
    // With an empty list this gives IN (), which SQLite accepts, so the result is an empty list.
    // Each element uses one host parameter, and unlike the relationship helper nothing splits
    // large lists into chunks.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind indexes start at 1 and follow list order, one per placeholder written above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _cursorIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _cursorIndexOfPartyName: Int = getColumnIndexOrThrow(_stmt, "PartyName")
        val _cursorIndexOfPartyCode: Int = getColumnIndexOrThrow(_stmt, "PartyCode")
        val _cursorIndexOfPartyDate: Int = getColumnIndexOrThrow(_stmt, "PartyDate")
        val _cursorIndexOfRemarks: Int = getColumnIndexOrThrow(_stmt, "Remarks")
        val _cursorIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<PartyTable> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: PartyTable
          val _tmpPartyID: String
          _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
          val _tmpPartyName: String?
          if (_stmt.isNull(_cursorIndexOfPartyName)) {
            _tmpPartyName = null
          } else {
            _tmpPartyName = _stmt.getText(_cursorIndexOfPartyName)
          }
          val _tmpPartyCode: String?
          if (_stmt.isNull(_cursorIndexOfPartyCode)) {
            _tmpPartyCode = null
          } else {
            _tmpPartyCode = _stmt.getText(_cursorIndexOfPartyCode)
          }
          val _tmpPartyDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfPartyDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfPartyDate)
          }
          _tmpPartyDate = __converters.toInstant(_tmp)
          val _tmpRemarks: String?
          if (_stmt.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null
          } else {
            _tmpRemarks = _stmt.getText(_cursorIndexOfRemarks)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
          _item_1 = PartyTable(_tmpPartyID,_tmpPartyName,_tmpPartyCode,_tmpPartyDate,_tmpRemarks,_tmpDeviceID)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one row per party for a party's own share, plus one row per party and TP pair for the
   * TP share of the same bets. Amounts are summed over TransactionSlaveTBL rows that pass all
   * joins and the two WHERE filters.
   */
  public override suspend fun getPartyNumShowList(type: Int, partyId: String):
      List<PartyNumShow> {
    // Worked example: a BettingAmount of 200 with TPBhag 25 gives a Self row of 200 × (1 − 25/100)
    // = 150 and a TP row of 200 × 25/100 = 50, so the two rows add back to 200. With no
    // PartyGameTBL row, COALESCE makes TPBhag 0, so Self gets all 200 and the TP branch is dropped
    // by TPID IS NOT NULL. hex(randomblob(16)) gives a new 32-character id on every run, so ids
    // are not stable between calls. Rows are grouped by PartyName, so two parties with the same
    // name merge into one row.
    val _sql: String = "\n" +
        "    -- Self share row (Name = original party, Party = \"Self\")\n" +
        "    SELECT *\n" +
        "    FROM (\n" +
        "        SELECT\n" +
        "        hex(randomblob(16)) AS id,\n" +
        "        p.PartyName AS name,\n" +
        "        'Self' AS party,\n" +
        "        SUM(ts.BettingAmount * (1.0 - COALESCE(pg.TPBhag, 0.0)/100.0)) AS finalAmount,\n" +
        "        COUNT(ts.TSlaveID) AS totalEntry\n" +
        "        FROM PartyTBL p\n" +
        "        INNER JOIN TransactionTBL tm ON tm.PartyID = p.PartyID\n" +
        "        INNER JOIN TransactionSlaveTBL ts ON tm.TransactionID = ts.TransactionID\n" +
        "        INNER JOIN NumberTBL n ON n.NumberID = ts.NumberID\n" +
        "        INNER JOIN ResultTBL r ON r.ResultID = tm.ResultID\n" +
        "        LEFT JOIN PartyGameTBL pg ON pg.PartyID = p.PartyID\n" +
        "        WHERE n.NumberID = ?\n" +
        "        AND r.ResultID = ?\n" +
        "        GROUP BY p.PartyName\n" +
        "    \n" +
        "    \n" +
        "        UNION ALL\n" +
        "    \n" +
        "    \n" +
        "    -- TP share row (Name = original party, Party = TP party name)\n" +
        "        SELECT\n" +
        "        hex(randomblob(16)) AS id,\n" +
        "        p.PartyName AS name,           -- original party (keeps name same)\n" +
        "        tp.PartyName AS party,         -- TP's name (shows Ravi etc.)\n" +
        "        SUM(ts.BettingAmount * (COALESCE(pg.TPBhag, 0.0)/100.0)) AS finalAmount,\n" +
        "        COUNT(ts.TSlaveID) AS totalEntry\n" +
        "        FROM PartyTBL p\n" +
        "        INNER JOIN TransactionTBL tm ON tm.PartyID = p.PartyID\n" +
        "        INNER JOIN TransactionSlaveTBL ts ON tm.TransactionID = ts.TransactionID\n" +
        "        INNER JOIN NumberTBL n ON n.NumberID = ts.NumberID\n" +
        "        INNER JOIN ResultTBL r ON r.ResultID = tm.ResultID\n" +
        "        LEFT JOIN PartyGameTBL pg ON pg.PartyID = p.PartyID\n" +
        "        LEFT JOIN PartyTBL tp ON tp.PartyID = pg.TPID\n" +
        "        WHERE n.NumberID = ?\n" +
        "        AND r.ResultID = ?\n" +
        "        AND pg.TPID IS NOT NULL\n" +
        "        GROUP BY p.PartyName, tp.PartyName\n" +
        "    ) AS combined\n" +
        "    ORDER BY\n" +
        "    name COLLATE NOCASE ASC,\n" +
        "    CASE WHEN party = 'Self' THEN 0 ELSE 1 END ASC,\n" +
        "  -- optional: within same name & same party-type, you can order TP rows by party name\n" +
        "    party COLLATE NOCASE ASC;\n"
    // Read-only and outside a transaction, because a single statement produces the whole result.
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The SQL has four placeholders: two per UNION branch, in the order NumberID then
        // ResultID. Positions 1 and 3 receive type, and positions 2 and 4 receive partyId.
        _stmt.bindLong(_argIndex, type.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, partyId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, type.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, partyId)
        // The columns are found by their SQL aliases, so renaming an alias in the query requires
        // changing the lookup here too.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfParty: Int = getColumnIndexOrThrow(_stmt, "party")
        val _cursorIndexOfFinalAmount: Int = getColumnIndexOrThrow(_stmt, "finalAmount")
        val _cursorIndexOfTotalEntry: Int = getColumnIndexOrThrow(_stmt, "totalEntry")
        val _result: MutableList<PartyNumShow> = mutableListOf()
        while (_stmt.step()) {
          val _item: PartyNumShow
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpParty: String
          _tmpParty = _stmt.getText(_cursorIndexOfParty)
          val _tmpFinalAmount: Double
          // SUM over a product that includes 1.0 or 100.0 yields a REAL, so it is read as a
          // Double.
          _tmpFinalAmount = _stmt.getDouble(_cursorIndexOfFinalAmount)
          val _tmpTotalEntry: Int
          // COUNT returns a 64-bit integer; toInt keeps the low 32 bits, which equals the count as
          // long as it fits in an Int.
          _tmpTotalEntry = _stmt.getLong(_cursorIndexOfTotalEntry).toInt()
          _item = PartyNumShow(_tmpId,_tmpName,_tmpParty,_tmpFinalAmount,_tmpTotalEntry)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each map value with the PartyGameTable whose PartyID equals the key, and leaves keys
   * without a game row at null. Callers must have put every key in the map first, because only
   * keys already present are filled.
   */
  private fun __fetchRelationshipPartyGameTableAscomTelbevelVarlimatkahisabkittabDataModelPartyGameTable(_connection: SQLiteConnection, _map: MutableMap<String, PartyGameTable?>) {
    // With no keys there is nothing to look up; returning here also avoids preparing a query with
    // an empty IN list.
    if (_map.isEmpty()) {
      return
    }
    // Above SQLite's bind parameter limit the keys are fetched in chunks
    if (_map.size > 999) {
      // recursiveFetchMap splits the map into chunks below the limit, calls this method on each
      // chunk, and writes the results back into _map; for example, 2500 keys become three smaller
      // batched queries.
      recursiveFetchMap(_map, false) { _tmpMap: MutableMap<String, PartyGameTable?> ->
        __fetchRelationshipPartyGameTableAscomTelbevelVarlimatkahisabkittabDataModelPartyGameTable(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes the constant indexes 0 to 14 used below; reordering this SELECT
    // without changing those constants would read the wrong columns.
    _stringBuilder.append("SELECT `PartyGameID`,`PartyID`,`HajarWarli`,`SinglePana`,`DoublePana`,`TriplePana`,`Jodi`,`IsTakeCommission`,`HWCommission`,`OtherCommission`,`TPID`,`TPBhag`,`TPHWCommission`,`TPOtherCommission`,`DeviceID` FROM `PartyGameTBL` WHERE `PartyID` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binding follows the key set's iteration order, and the values land in the IN list, where
    // order does not change which rows match.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The lookup is by column name for the key only; the other columns use fixed positions from
      // the SELECT above.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "PartyID")
      // Without a PartyID column the map is left untouched, so every party gets a null game; the
      // finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfPartyGameID: Int = 0
      val _cursorIndexOfPartyID: Int = 1
      val _cursorIndexOfHajarWarli: Int = 2
      val _cursorIndexOfSinglePana: Int = 3
      val _cursorIndexOfDoublePana: Int = 4
      val _cursorIndexOfTriplePana: Int = 5
      val _cursorIndexOfJodi: Int = 6
      val _cursorIndexOfIsTakeCommission: Int = 7
      val _cursorIndexOfHWCommission: Int = 8
      val _cursorIndexOfOtherCommission: Int = 9
      val _cursorIndexOfTPID: Int = 10
      val _cursorIndexOfTPBhag: Int = 11
      val _cursorIndexOfTPHWCommission: Int = 12
      val _cursorIndexOfTPOtherCommission: Int = 13
      val _cursorIndexOfDeviceID: Int = 14
      // If one party has several PartyGameTBL rows, each later row overwrites the earlier one in
      // the map, so the last row stepped wins.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        // Game rows with a NULL PartyID cannot be matched to any party and are skipped.
        if (_tmpKey != null) {
          // Guards against rows whose key is not among the requested keys, so the map never gains
          // entries that no caller asked for.
          if (_map.containsKey(_tmpKey)) {
            val _item_1: PartyGameTable?
            val _tmpPartyGameID: String
            _tmpPartyGameID = _stmt.getText(_cursorIndexOfPartyGameID)
            val _tmpPartyID: String?
            if (_stmt.isNull(_cursorIndexOfPartyID)) {
              _tmpPartyID = null
            } else {
              _tmpPartyID = _stmt.getText(_cursorIndexOfPartyID)
            }
            val _tmpHajarWarli: Double?
            if (_stmt.isNull(_cursorIndexOfHajarWarli)) {
              _tmpHajarWarli = null
            } else {
              _tmpHajarWarli = _stmt.getDouble(_cursorIndexOfHajarWarli)
            }
            val _tmpSinglePana: Double?
            if (_stmt.isNull(_cursorIndexOfSinglePana)) {
              _tmpSinglePana = null
            } else {
              _tmpSinglePana = _stmt.getDouble(_cursorIndexOfSinglePana)
            }
            val _tmpDoublePana: Double?
            if (_stmt.isNull(_cursorIndexOfDoublePana)) {
              _tmpDoublePana = null
            } else {
              _tmpDoublePana = _stmt.getDouble(_cursorIndexOfDoublePana)
            }
            val _tmpTriplePana: Double?
            if (_stmt.isNull(_cursorIndexOfTriplePana)) {
              _tmpTriplePana = null
            } else {
              _tmpTriplePana = _stmt.getDouble(_cursorIndexOfTriplePana)
            }
            val _tmpJodi: Double?
            if (_stmt.isNull(_cursorIndexOfJodi)) {
              _tmpJodi = null
            } else {
              _tmpJodi = _stmt.getDouble(_cursorIndexOfJodi)
            }
            val _tmpIsTakeCommission: Int?
            if (_stmt.isNull(_cursorIndexOfIsTakeCommission)) {
              _tmpIsTakeCommission = null
            } else {
              _tmpIsTakeCommission = _stmt.getLong(_cursorIndexOfIsTakeCommission).toInt()
            }
            val _tmpHWCommission: Double?
            if (_stmt.isNull(_cursorIndexOfHWCommission)) {
              _tmpHWCommission = null
            } else {
              _tmpHWCommission = _stmt.getDouble(_cursorIndexOfHWCommission)
            }
            val _tmpOtherCommission: Double?
            if (_stmt.isNull(_cursorIndexOfOtherCommission)) {
              _tmpOtherCommission = null
            } else {
              _tmpOtherCommission = _stmt.getDouble(_cursorIndexOfOtherCommission)
            }
            val _tmpTPID: String?
            if (_stmt.isNull(_cursorIndexOfTPID)) {
              _tmpTPID = null
            } else {
              _tmpTPID = _stmt.getText(_cursorIndexOfTPID)
            }
            val _tmpTPBhag: Double?
            if (_stmt.isNull(_cursorIndexOfTPBhag)) {
              _tmpTPBhag = null
            } else {
              _tmpTPBhag = _stmt.getDouble(_cursorIndexOfTPBhag)
            }
            val _tmpTPHWCommission: Double?
            if (_stmt.isNull(_cursorIndexOfTPHWCommission)) {
              _tmpTPHWCommission = null
            } else {
              _tmpTPHWCommission = _stmt.getDouble(_cursorIndexOfTPHWCommission)
            }
            val _tmpTPOtherCommission: Double?
            if (_stmt.isNull(_cursorIndexOfTPOtherCommission)) {
              _tmpTPOtherCommission = null
            } else {
              _tmpTPOtherCommission = _stmt.getDouble(_cursorIndexOfTPOtherCommission)
            }
            val _tmpDeviceID: String
            _tmpDeviceID = _stmt.getText(_cursorIndexOfDeviceID)
            _item_1 = PartyGameTable(_tmpPartyGameID,_tmpPartyID,_tmpHajarWarli,_tmpSinglePana,_tmpDoublePana,_tmpTriplePana,_tmpJodi,_tmpIsTakeCommission,_tmpHWCommission,_tmpOtherCommission,_tmpTPID,_tmpTPBhag,_tmpTPHWCommission,_tmpTPOtherCommission,_tmpDeviceID)
            // Replaces the null placeholder put there by the caller; the caller later reads it
            // with getValue.
            _map[_tmpKey] = _item_1
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, since this class creates its own DateTimeConverters at field
     * initialization and does not need a converter supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
