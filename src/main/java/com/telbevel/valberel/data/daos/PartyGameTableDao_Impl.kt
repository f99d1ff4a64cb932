/*
 * Maps PartyGameTable objects to and from rows of the SQLite table PartyGameTBL through Room's
 * connection-based API. Inserts and updates go through two adapter objects built once in init.
 * Each adapter pairs an SQL string with a bind routine that writes the fifteen fields in the
 * table's column order. The two reads, observeAll and getPartyGameById, prepare a SELECT, look up
 * each column index by name and rebuild objects field by field, turning SQL NULL into Kotlin null.
 * Writes run through performSuspending as writable work inside a transaction, and the observing
 * Flow re-runs its query whenever Room reports PartyGameTBL as changed.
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

import com.telbevel.valberel.data.model.PartyGameTable

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PartyGameTableDao_Impl(
  private val __db: RoomDatabase
) : PartyGameTableDao {
  /**
   * Built once in init and reused by every insert call; it owns the INSERT text and the rule for
   * filling its fifteen placeholders.
   */
  private val __insertAdapterOfPartyGameTable: EntityInsertAdapter<PartyGameTable>
  /**
   * Used only by update; its statement matches the target row by PartyGameID.
   */
  private val __deleteOrUpdateAdapterOfPartyGameTable: EntityDeleteOrUpdateAdapter<PartyGameTable>
  init {
    // OR ABORT means a row that breaks a table constraint, such as a duplicate unique key, makes
    // the statement fail with an exception and inserts nothing.
    this.__insertAdapterOfPartyGameTable = object : EntityInsertAdapter<PartyGameTable>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `PartyGameTBL` (`PartyGameID`,`PartyID`,`HajarWarli`,`SinglePana`,`DoublePana`,`TriplePana`,`Jodi`,`IsTakeCommission`,`HWCommission`,`OtherCommission`,`TPID`,`TPBhag`,`TPHWCommission`,`TPOtherCommission`,`DeviceID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 15 follow the column list of the INSERT above, so adding,
      // removing or reordering a column means changing the SQL and this method together. Otherwise
      // values land in the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: PartyGameTable) {
        // partyGameID and deviceID are the only fields bound without a null check, because the
        // entity declares them as non-null Strings.
        statement.bindText(1, entity.partyGameID)
        val _tmpPartyID: String? = entity.partyID
        // Each nullable field follows the same pattern: a Kotlin null becomes SQL NULL, and any
        // other value is bound with the typed setter for its column.
        if (_tmpPartyID == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPartyID)
        }
        val _tmpHajarWarli: Double? = entity.hajarWarli
        if (_tmpHajarWarli == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpHajarWarli)
        }
        val _tmpSinglePana: Double? = entity.singlePana
        if (_tmpSinglePana == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpSinglePana)
        }
        val _tmpDoublePana: Double? = entity.doublePana
        if (_tmpDoublePana == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpDoublePana)
        }
        val _tmpTriplePana: Double? = entity.triplePana
        if (_tmpTriplePana == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpTriplePana)
        }
        val _tmpJodi: Double? = entity.jodi
        if (_tmpJodi == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpJodi)
        }
        val _tmpIsTakeCommission: Int? = entity.isTakeCommission
        if (_tmpIsTakeCommission == null) {
          statement.bindNull(8)
        } else {
          // SQLite binds integers as 64-bit values, so the Int is widened here. The read paths
          // narrow it back with toInt().
          statement.bindLong(8, _tmpIsTakeCommission.toLong())
        }
        val _tmpHWCommission: Double? = entity.hwCommission
        if (_tmpHWCommission == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpHWCommission)
        }
        val _tmpOtherCommission: Double? = entity.otherCommission
        if (_tmpOtherCommission == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpOtherCommission)
        }
        val _tmpTPID: String? = entity.tpid
        if (_tmpTPID == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpTPID)
        }
        val _tmpTPBhag: Double? = entity.tpBhag
        if (_tmpTPBhag == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpTPBhag)
        }
        val _tmpTPHWCommission: Double? = entity.tpHWCommission
        if (_tmpTPHWCommission == null) {
          statement.bindNull(13)
        } else {
          statement.bindDouble(13, _tmpTPHWCommission)
        }
        val _tmpTPOtherCommission: Double? = entity.tpOtherCommission
        if (_tmpTPOtherCommission == null) {
          statement.bindNull(14)
        } else {
          statement.bindDouble(14, _tmpTPOtherCommission)
        }
        statement.bindText(15, entity.deviceID)
      }
    }
    // Binds the same fifteen values as the insert adapter, plus the key for the WHERE clause.
    this.__deleteOrUpdateAdapterOfPartyGameTable = object :
        EntityDeleteOrUpdateAdapter<PartyGameTable>() {
      // The SET list also writes PartyGameID, and it receives the same value that the WHERE clause
      // matches on. The key is therefore rewritten to itself and never changes through this path.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `PartyGameTBL` SET `PartyGameID` = ?,`PartyID` = ?,`HajarWarli` = ?,`SinglePana` = ?,`DoublePana` = ?,`TriplePana` = ?,`Jodi` = ?,`IsTakeCommission` = ?,`HWCommission` = ?,`OtherCommission` = ?,`TPID` = ?,`TPBhag` = ?,`TPHWCommission` = ?,`TPOtherCommission` = ?,`DeviceID` = ? WHERE `PartyGameID` = ?"

      // Placeholders 1 to 15 must stay in the same order as the SET list. Placeholder 16 belongs
      // to the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: PartyGameTable) {
        statement.bindText(1, entity.partyGameID)
        val _tmpPartyID: String? = entity.partyID
        if (_tmpPartyID == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPartyID)
        }
        val _tmpHajarWarli: Double? = entity.hajarWarli
        if (_tmpHajarWarli == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpHajarWarli)
        }
        val _tmpSinglePana: Double? = entity.singlePana
        if (_tmpSinglePana == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpSinglePana)
        }
        val _tmpDoublePana: Double? = entity.doublePana
        if (_tmpDoublePana == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpDoublePana)
        }
        val _tmpTriplePana: Double? = entity.triplePana
        if (_tmpTriplePana == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpTriplePana)
        }
        val _tmpJodi: Double? = entity.jodi
        if (_tmpJodi == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpJodi)
        }
        val _tmpIsTakeCommission: Int? = entity.isTakeCommission
        if (_tmpIsTakeCommission == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpIsTakeCommission.toLong())
        }
        val _tmpHWCommission: Double? = entity.hwCommission
        if (_tmpHWCommission == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpHWCommission)
        }
        val _tmpOtherCommission: Double? = entity.otherCommission
        if (_tmpOtherCommission == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpOtherCommission)
        }
        val _tmpTPID: String? = entity.tpid
        if (_tmpTPID == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpTPID)
        }
        val _tmpTPBhag: Double? = entity.tpBhag
        if (_tmpTPBhag == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpTPBhag)
        }
        val _tmpTPHWCommission: Double? = entity.tpHWCommission
        if (_tmpTPHWCommission == null) {
          statement.bindNull(13)
        } else {
          statement.bindDouble(13, _tmpTPHWCommission)
        }
        val _tmpTPOtherCommission: Double? = entity.tpOtherCommission
        if (_tmpTPOtherCommission == null) {
          statement.bindNull(14)
        } else {
          statement.bindDouble(14, _tmpTPOtherCommission)
        }
        statement.bindText(15, entity.deviceID)
        // Placeholder 16 is the WHERE key. An entity whose partyGameID matches no row updates
        // nothing, and handle then reports 0.
        statement.bindText(16, entity.partyGameID)
      }
    }
  }

  /**
   * Runs in a writable transaction and returns the SQLite rowid of the new row, not the text
   * PartyGameID. Under OR ABORT, a constraint conflict throws instead of returning a value.
   */
  public override suspend fun insert(table: PartyGameTable): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfPartyGameTable.insertAndReturnId(_connection, table)
    _result
  }

  public override suspend fun update(table: PartyGameTable): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    // handle reports how many rows the UPDATE changed: 0 when no row has this PartyGameID,
    // otherwise the number matched. The accumulator starts at 0, so one call with no match returns
    // 0.
    _result += __deleteOrUpdateAdapterOfPartyGameTable.handle(_connection, table)
    _result
  }

  /**
   * createFlow runs the query outside a transaction, because its flag is false. It runs again each
   * time Room marks PartyGameTBL as invalidated, and every emission is a fresh full list. An empty
   * table emits an empty list, never null.
   */
  public override fun observeAll(): Flow<List<PartyGameTable>> {
    val _sql: String = "SELECT * FROM PartyGameTBL"
    return createFlow(__db, false, arrayOf("PartyGameTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name rather than by position, so the order that SELECT * returns
        // does not matter. A column missing from the table makes getColumnIndexOrThrow throw
        // before any row is read.
        val _columnIndexOfPartyGameID: Int = getColumnIndexOrThrow(_stmt, "PartyGameID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfHajarWarli: Int = getColumnIndexOrThrow(_stmt, "HajarWarli")
        val _columnIndexOfSinglePana: Int = getColumnIndexOrThrow(_stmt, "SinglePana")
        val _columnIndexOfDoublePana: Int = getColumnIndexOrThrow(_stmt, "DoublePana")
        val _columnIndexOfTriplePana: Int = getColumnIndexOrThrow(_stmt, "TriplePana")
        val _columnIndexOfJodi: Int = getColumnIndexOrThrow(_stmt, "Jodi")
        val _columnIndexOfIsTakeCommission: Int = getColumnIndexOrThrow(_stmt, "IsTakeCommission")
        val _columnIndexOfHWCommission: Int = getColumnIndexOrThrow(_stmt, "HWCommission")
        val _columnIndexOfOtherCommission: Int = getColumnIndexOrThrow(_stmt, "OtherCommission")
        val _columnIndexOfTPID: Int = getColumnIndexOrThrow(_stmt, "TPID")
        val _columnIndexOfTPBhag: Int = getColumnIndexOrThrow(_stmt, "TPBhag")
        val _columnIndexOfTPHWCommission: Int = getColumnIndexOrThrow(_stmt, "TPHWCommission")
        val _columnIndexOfTPOtherCommission: Int = getColumnIndexOrThrow(_stmt, "TPOtherCommission")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<PartyGameTable> = mutableListOf()
        // Each step() advances to the next row and returns false after the last one. The loop
        // therefore builds one PartyGameTable per row, in the order SQLite returns them.
        while (_stmt.step()) {
          val _item: PartyGameTable
          val _tmpPartyGameID: String
          // Read without an isNull check because the field is non-null in the entity. A NULL
          // stored in this column would not come back as a Kotlin null.
          _tmpPartyGameID = _stmt.getText(_columnIndexOfPartyGameID)
          val _tmpPartyID: String?
          if (_stmt.isNull(_columnIndexOfPartyID)) {
            _tmpPartyID = null
          } else {
            _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          }
          val _tmpHajarWarli: Double?
          if (_stmt.isNull(_columnIndexOfHajarWarli)) {
            _tmpHajarWarli = null
          } else {
            _tmpHajarWarli = _stmt.getDouble(_columnIndexOfHajarWarli)
          }
          val _tmpSinglePana: Double?
          if (_stmt.isNull(_columnIndexOfSinglePana)) {
            _tmpSinglePana = null
          } else {
            _tmpSinglePana = _stmt.getDouble(_columnIndexOfSinglePana)
          }
          val _tmpDoublePana: Double?
          if (_stmt.isNull(_columnIndexOfDoublePana)) {
            _tmpDoublePana = null
          } else {
            _tmpDoublePana = _stmt.getDouble(_columnIndexOfDoublePana)
          }
          val _tmpTriplePana: Double?
          if (_stmt.isNull(_columnIndexOfTriplePana)) {
            _tmpTriplePana = null
          } else {
            _tmpTriplePana = _stmt.getDouble(_columnIndexOfTriplePana)
          }
          val _tmpJodi: Double?
          if (_stmt.isNull(_columnIndexOfJodi)) {
            _tmpJodi = null
          } else {
            _tmpJodi = _stmt.getDouble(_columnIndexOfJodi)
          }
          val _tmpIsTakeCommission: Int?
          if (_stmt.isNull(_columnIndexOfIsTakeCommission)) {
            _tmpIsTakeCommission = null
          } else {
            // Long.toInt keeps only the low 32 bits. Small stored values such as 0 or 1 come back
            // unchanged, but a value outside the Int range would not.
            _tmpIsTakeCommission = _stmt.getLong(_columnIndexOfIsTakeCommission).toInt()
          }
          val _tmpHWCommission: Double?
          if (_stmt.isNull(_columnIndexOfHWCommission)) {
            _tmpHWCommission = null
          } else {
            _tmpHWCommission = _stmt.getDouble(_columnIndexOfHWCommission)
          }
          val _tmpOtherCommission: Double?
          if (_stmt.isNull(_columnIndexOfOtherCommission)) {
            _tmpOtherCommission = null
          } else {
            _tmpOtherCommission = _stmt.getDouble(_columnIndexOfOtherCommission)
          }
          val _tmpTPID: String?
          if (_stmt.isNull(_columnIndexOfTPID)) {
            _tmpTPID = null
          } else {
            _tmpTPID = _stmt.getText(_columnIndexOfTPID)
          }
          val _tmpTPBhag: Double?
          if (_stmt.isNull(_columnIndexOfTPBhag)) {
            _tmpTPBhag = null
          } else {
            _tmpTPBhag = _stmt.getDouble(_columnIndexOfTPBhag)
          }
          val _tmpTPHWCommission: Double?
          if (_stmt.isNull(_columnIndexOfTPHWCommission)) {
            _tmpTPHWCommission = null
          } else {
            _tmpTPHWCommission = _stmt.getDouble(_columnIndexOfTPHWCommission)
          }
          val _tmpTPOtherCommission: Double?
          if (_stmt.isNull(_columnIndexOfTPOtherCommission)) {
            _tmpTPOtherCommission = null
          } else {
            _tmpTPOtherCommission = _stmt.getDouble(_columnIndexOfTPOtherCommission)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          // Arguments are positional and must match the order of PartyGameTable's constructor
          // parameters. Swapping two Double parameters there would compile but put values in the
          // wrong fields.
          _item = PartyGameTable(_tmpPartyGameID,_tmpPartyID,_tmpHajarWarli,_tmpSinglePana,_tmpDoublePana,_tmpTriplePana,_tmpJodi,_tmpIsTakeCommission,_tmpHWCommission,_tmpOtherCommission,_tmpTPID,_tmpTPBhag,_tmpTPHWCommission,_tmpTPOtherCommission,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a
        // read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs as read-only work outside a transaction (performSuspending with true, false). It returns
   * null when no row has this PartyGameID.
   */
  public override suspend fun getPartyGameById(id: String): PartyGameTable? {
    val _sql: String = "SELECT * FROM PartyGameTBL WHERE PartyGameID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills the single placeholder in the WHERE clause; _argIndex starts at 1 because
        // statement parameters are 1-based.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfPartyGameID: Int = getColumnIndexOrThrow(_stmt, "PartyGameID")
        val _columnIndexOfPartyID: Int = getColumnIndexOrThrow(_stmt, "PartyID")
        val _columnIndexOfHajarWarli: Int = getColumnIndexOrThrow(_stmt, "HajarWarli")
        val _columnIndexOfSinglePana: Int = getColumnIndexOrThrow(_stmt, "SinglePana")
        val _columnIndexOfDoublePana: Int = getColumnIndexOrThrow(_stmt, "DoublePana")
        val _columnIndexOfTriplePana: Int = getColumnIndexOrThrow(_stmt, "TriplePana")
        val _columnIndexOfJodi: Int = getColumnIndexOrThrow(_stmt, "Jodi")
        val _columnIndexOfIsTakeCommission: Int = getColumnIndexOrThrow(_stmt, "IsTakeCommission")
        val _columnIndexOfHWCommission: Int = getColumnIndexOrThrow(_stmt, "HWCommission")
        val _columnIndexOfOtherCommission: Int = getColumnIndexOrThrow(_stmt, "OtherCommission")
        val _columnIndexOfTPID: Int = getColumnIndexOrThrow(_stmt, "TPID")
        val _columnIndexOfTPBhag: Int = getColumnIndexOrThrow(_stmt, "TPBhag")
        val _columnIndexOfTPHWCommission: Int = getColumnIndexOrThrow(_stmt, "TPHWCommission")
        val _columnIndexOfTPOtherCommission: Int = getColumnIndexOrThrow(_stmt, "TPOtherCommission")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: PartyGameTable?
        if (_stmt.step()) {
          val _tmpPartyGameID: String
          _tmpPartyGameID = _stmt.getText(_columnIndexOfPartyGameID)
          val _tmpPartyID: String?
          if (_stmt.isNull(_columnIndexOfPartyID)) {
            _tmpPartyID = null
          } else {
            _tmpPartyID = _stmt.getText(_columnIndexOfPartyID)
          }
          val _tmpHajarWarli: Double?
          if (_stmt.isNull(_columnIndexOfHajarWarli)) {
            _tmpHajarWarli = null
          } else {
            _tmpHajarWarli = _stmt.getDouble(_columnIndexOfHajarWarli)
          }
          val _tmpSinglePana: Double?
          if (_stmt.isNull(_columnIndexOfSinglePana)) {
            _tmpSinglePana = null
          } else {
            _tmpSinglePana = _stmt.getDouble(_columnIndexOfSinglePana)
          }
          val _tmpDoublePana: Double?
          if (_stmt.isNull(_columnIndexOfDoublePana)) {
            _tmpDoublePana = null
          } else {
            _tmpDoublePana = _stmt.getDouble(_columnIndexOfDoublePana)
          }
          val _tmpTriplePana: Double?
          if (_stmt.isNull(_columnIndexOfTriplePana)) {
            _tmpTriplePana = null
          } else {
            _tmpTriplePana = _stmt.getDouble(_columnIndexOfTriplePana)
          }
          val _tmpJodi: Double?
          if (_stmt.isNull(_columnIndexOfJodi)) {
            _tmpJodi = null
          } else {
            _tmpJodi = _stmt.getDouble(_columnIndexOfJodi)
          }
          val _tmpIsTakeCommission: Int?
          if (_stmt.isNull(_columnIndexOfIsTakeCommission)) {
            _tmpIsTakeCommission = null
          } else {
            _tmpIsTakeCommission = _stmt.getLong(_columnIndexOfIsTakeCommission).toInt()
          }
          val _tmpHWCommission: Double?
          if (_stmt.isNull(_columnIndexOfHWCommission)) {
            _tmpHWCommission = null
          } else {
            _tmpHWCommission = _stmt.getDouble(_columnIndexOfHWCommission)
          }
          val _tmpOtherCommission: Double?
          if (_stmt.isNull(_columnIndexOfOtherCommission)) {
            _tmpOtherCommission = null
          } else {
            _tmpOtherCommission = _stmt.getDouble(_columnIndexOfOtherCommission)
          }
          val _tmpTPID: String?
          if (_stmt.isNull(_columnIndexOfTPID)) {
            _tmpTPID = null
          } else {
            _tmpTPID = _stmt.getText(_columnIndexOfTPID)
          }
          val _tmpTPBhag: Double?
          if (_stmt.isNull(_columnIndexOfTPBhag)) {
            _tmpTPBhag = null
          } else {
            _tmpTPBhag = _stmt.getDouble(_columnIndexOfTPBhag)
          }
          val _tmpTPHWCommission: Double?
          if (_stmt.isNull(_columnIndexOfTPHWCommission)) {
            _tmpTPHWCommission = null
          } else {
            _tmpTPHWCommission = _stmt.getDouble(_columnIndexOfTPHWCommission)
          }
          val _tmpTPOtherCommission: Double?
          if (_stmt.isNull(_columnIndexOfTPOtherCommission)) {
            _tmpTPOtherCommission = null
          } else {
            _tmpTPOtherCommission = _stmt.getDouble(_columnIndexOfTPOtherCommission)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = PartyGameTable(_tmpPartyGameID,_tmpPartyID,_tmpHajarWarli,_tmpSinglePana,_tmpDoublePana,_tmpTriplePana,_tmpJodi,_tmpIsTakeCommission,_tmpHWCommission,_tmpOtherCommission,_tmpTPID,_tmpTPBhag,_tmpTPHWCommission,_tmpTPOtherCommission,_tmpDeviceID)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Deletes every row whose PartyID matches the given id.
  public override suspend fun deleteById(id: String): Int {
    // The WHERE clause filters on the PartyID column, not on PartyGameID. One call can therefore
    // remove several rows, for example every game row of one party.
    val _sql: String = "DELETE FROM PartyGameTBL WHERE PartyID = ?"
    // Runs as a writable transaction, and the delete and the change count are read on the same
    // connection. For example, three rows with PartyID "p1" give 3, and an id that matches nothing
    // gives 0.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // A DELETE returns no result rows, so the value step() returns is not used. The call is
        // made only to execute the statement.
        _stmt.step()
        // getTotalChangedRows reads SQLite's change count for the last statement on this
        // connection. It must run before any other write statement on that connection, or it would
        // report that statement's count instead.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredTypeConverters returns an empty list because every field is read and written
   * directly as String, Double or Int, so no type converter takes part in binding or reading.
   */
  public companion object {
    public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }
}
