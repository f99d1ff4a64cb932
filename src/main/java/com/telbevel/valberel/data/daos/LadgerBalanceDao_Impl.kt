/*
 * Implements the LadgerBalanceDao contract on top of a Room database for the LadgerBalance table.
 * Writes go through four statement adapters, each built once in init and reused on every call: an
 * abort-on-conflict insert, a replace-on-conflict insert, a delete and an update. Reads prepare a
 * statement, bind arguments, resolve columns and map each row into a LadgerBalance. The observe
 * methods return Flows that re-run their query whenever Room sees a change to the listed tables.
 * The other methods are suspend functions that run once through performSuspending, with writes
 * inside a transaction and reads as read-only.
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
import com.telbevel.valberel.data.model.LadgerBalance
import com.telbevel.valberel.data.model.LedgerFromToAmount
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every method hands the single RoomDatabase to performSuspending or createFlow, which supply the
 * connection the statements are prepared on.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class LadgerBalanceDao_Impl(
  __db: RoomDatabase,
) : LadgerBalanceDao {
  /**
   * Shared by every method; no statement here opens a connection on its own.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insert. Under OR ABORT, a constraint conflict stops the statement and the call
   * throws instead of overwriting the existing row.
   */
  private val __insertAdapterOfLadgerBalance: EntityInsertAdapter<LadgerBalance>

  /**
   * Used only by insertList. Under OR REPLACE, a conflicting existing row is removed and the new
   * one takes its place.
   */
  private val __insertAdapterOfLadgerBalance_1: EntityInsertAdapter<LadgerBalance>

  /**
   * Used by delete and deleteList; it matches rows on LBID alone.
   */
  private val __deleteAdapterOfLadgerBalance: EntityDeleteOrUpdateAdapter<LadgerBalance>

  /**
   * Used by update and updateList; it matches rows on LBID and rewrites all ten columns.
   */
  private val __updateAdapterOfLadgerBalance: EntityDeleteOrUpdateAdapter<LadgerBalance>
  /**
   * The adapters are built once here; each adapter's SQL is prepared against whatever connection a
   * later call passes in.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLadgerBalance = object : EntityInsertAdapter<LadgerBalance>() {
      // The column list fixes the placeholder order, so the bind indices 1 to 10 below must follow
      // it exactly.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `LadgerBalance` (`LBID`,`FromPartyID`,`ToPartyID`,`Amount`,`TSlaveID`,`IsCommission`,`IsTPCommission`,`IsTPBhag`,`DeviceID`,`IsDeclare`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LadgerBalance) {
        // Because bindText takes a non-null String, lbID, fromPartyID, toPartyID, tSlaveID and
        // deviceID are always written as text and never as NULL.
        statement.bindText(1, entity.lbID)
        statement.bindText(2, entity.fromPartyID)
        statement.bindText(3, entity.toPartyID)
        // Amount is nullable, so a null becomes SQL NULL rather than 0.0. For example, 150.0 is
        // bound as REAL 150.0.
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpAmount)
        }
        statement.bindText(5, entity.tSlaveID)
        // The Int flags are widened to Long because bindLong takes a Long; a flag value of 1 is
        // stored as the integer 1.
        statement.bindLong(6, entity.isCommission.toLong())
        statement.bindLong(7, entity.isTPCommission.toLong())
        // IsTPBhag is the only nullable integer column; a null is kept as SQL NULL.
        val _tmpIsTPBhag: Int? = entity.isTPBhag
        if (_tmpIsTPBhag == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpIsTPBhag.toLong())
        }
        statement.bindText(9, entity.deviceID)
        // IsDeclare decides which rows deleteByResultId removes, since that method deletes only
        // rows with IsDeclare = 1.
        statement.bindLong(10, entity.isDeclare.toLong())
      }
    }
    this.__insertAdapterOfLadgerBalance_1 = object : EntityInsertAdapter<LadgerBalance>() {
      // Apart from the conflict clause, this adapter is the same as the first one. Any column
      // change must be copied into all three binders and into every row reader below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `LadgerBalance` (`LBID`,`FromPartyID`,`ToPartyID`,`Amount`,`TSlaveID`,`IsCommission`,`IsTPCommission`,`IsTPBhag`,`DeviceID`,`IsDeclare`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LadgerBalance) {
        statement.bindText(1, entity.lbID)
        statement.bindText(2, entity.fromPartyID)
        statement.bindText(3, entity.toPartyID)
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpAmount)
        }
        statement.bindText(5, entity.tSlaveID)
        statement.bindLong(6, entity.isCommission.toLong())
        statement.bindLong(7, entity.isTPCommission.toLong())
        val _tmpIsTPBhag: Int? = entity.isTPBhag
        if (_tmpIsTPBhag == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpIsTPBhag.toLong())
        }
        statement.bindText(9, entity.deviceID)
        statement.bindLong(10, entity.isDeclare.toLong())
      }
    }
    this.__deleteAdapterOfLadgerBalance = object : EntityDeleteOrUpdateAdapter<LadgerBalance>() {
      // Only the key is bound, so the entity's other fields have no effect on which row is
      // deleted.
      protected override fun createQuery(): String = "DELETE FROM `LadgerBalance` WHERE `LBID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LadgerBalance) {
        statement.bindText(1, entity.lbID)
      }
    }
    this.__updateAdapterOfLadgerBalance = object : EntityDeleteOrUpdateAdapter<LadgerBalance>() {
      // LBID is both set and matched. Both values come from the same lbID, so an update never
      // moves a row to a new LBID; a different lbID simply matches a different row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `LadgerBalance` SET `LBID` = ?,`FromPartyID` = ?,`ToPartyID` = ?,`Amount` = ?,`TSlaveID` = ?,`IsCommission` = ?,`IsTPCommission` = ?,`IsTPBhag` = ?,`DeviceID` = ?,`IsDeclare` = ? WHERE `LBID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LadgerBalance) {
        statement.bindText(1, entity.lbID)
        statement.bindText(2, entity.fromPartyID)
        statement.bindText(3, entity.toPartyID)
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpAmount)
        }
        statement.bindText(5, entity.tSlaveID)
        statement.bindLong(6, entity.isCommission.toLong())
        statement.bindLong(7, entity.isTPCommission.toLong())
        val _tmpIsTPBhag: Int? = entity.isTPBhag
        if (_tmpIsTPBhag == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpIsTPBhag.toLong())
        }
        statement.bindText(9, entity.deviceID)
        statement.bindLong(10, entity.isDeclare.toLong())
        // The eleventh placeholder is the WHERE key, bound after the ten SET values.
        statement.bindText(11, entity.lbID)
      }
    }
  }

  /**
   * Returns the rowid that insertAndReturnId reports for the new row. The write runs in a
   * transaction, and a conflict aborts it with an exception.
   */
  public override suspend fun insert(balance: LadgerBalance): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLadgerBalance.insertAndReturnId(_connection, balance)
    _result
  }

  /**
   * Returns one id per element, in list order; an empty list gives an empty result. All elements
   * are written inside one transaction.
   */
  public override suspend fun insertList(list: List<LadgerBalance>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfLadgerBalance_1.insertAndReturnIdsList(_connection, list)
    _result
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the entity's lbID.
   */
  public override suspend fun delete(balance: LadgerBalance): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    // handle reports the change count of the single DELETE, and that count becomes the result.
    _total += __deleteAdapterOfLadgerBalance.handle(_connection, balance)
    _total
  }

  /**
   * handleMultiple runs the DELETE once per element and sums the counts. For example, three
   * entities of which two exist give 2.
   */
  public override suspend fun deleteList(list: List<LadgerBalance>): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __deleteAdapterOfLadgerBalance.handleMultiple(_connection, list)
    _total
  }

  /**
   * Returns the number of rows changed, which is 0 when lbID matches nothing. A constraint
   * conflict aborts the statement with an exception.
   */
  public override suspend fun update(balance: LadgerBalance): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfLadgerBalance.handle(_connection, balance)
    _total
  }

  /**
   * Each element is updated by its own lbID, and the per-row counts are summed into the result.
   */
  public override suspend fun updateList(list: List<LadgerBalance>): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfLadgerBalance.handleMultiple(_connection, list)
    _total
  }

  /**
   * Emits the whole table as a list, then emits again each time Room invalidates LadgerBalance.
   * Each emission re-runs the full query.
   */
  public override fun observeAll(): Flow<List<LadgerBalance>> {
    val _sql: String = "SELECT * FROM LadgerBalance"
    return createFlow(__db, false, arrayOf("LadgerBalance")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * does not fix an order in this code. A
        // missing column throws here, before any row is read.
        val _columnIndexOfLbID: Int = getColumnIndexOrThrow(_stmt, "LBID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfIsCommission: Int = getColumnIndexOrThrow(_stmt, "IsCommission")
        val _columnIndexOfIsTPCommission: Int = getColumnIndexOrThrow(_stmt, "IsTPCommission")
        val _columnIndexOfIsTPBhag: Int = getColumnIndexOrThrow(_stmt, "IsTPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsDeclare: Int = getColumnIndexOrThrow(_stmt, "IsDeclare")
        val _result: MutableList<LadgerBalance> = mutableListOf()
        // step returns false after the last row, so an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: LadgerBalance
          val _tmpLbID: String
          _tmpLbID = _stmt.getText(_columnIndexOfLbID)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(_columnIndexOfFromPartyID)
          val _tmpToPartyID: String
          _tmpToPartyID = _stmt.getText(_columnIndexOfToPartyID)
          // Checking isNull first keeps a NULL Amount as null instead of the 0.0 that a plain
          // getDouble read would give.
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpIsCommission: Int
          // The stored integer is read as a Long and narrowed with toInt, so a stored 1 comes back
          // as 1.
          _tmpIsCommission = _stmt.getLong(_columnIndexOfIsCommission).toInt()
          val _tmpIsTPCommission: Int
          _tmpIsTPCommission = _stmt.getLong(_columnIndexOfIsTPCommission).toInt()
          val _tmpIsTPBhag: Int?
          if (_stmt.isNull(_columnIndexOfIsTPBhag)) {
            _tmpIsTPBhag = null
          } else {
            _tmpIsTPBhag = _stmt.getLong(_columnIndexOfIsTPBhag).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsDeclare: Int
          _tmpIsDeclare = _stmt.getLong(_columnIndexOfIsDeclare).toInt()
          // Arguments are passed by position, so their order must match the LadgerBalance
          // constructor's parameter order.
          _item = LadgerBalance(_tmpLbID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpTSlaveID,_tmpIsCommission,_tmpIsTPCommission,_tmpIsTPBhag,_tmpDeviceID,_tmpIsDeclare)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only without a transaction and returns the row whose LBID equals id, or null.
   */
  public override suspend fun getById(id: String): LadgerBalance? {
    val _sql: String = "SELECT * FROM LadgerBalance WHERE LBID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfLbID: Int = getColumnIndexOrThrow(_stmt, "LBID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfIsCommission: Int = getColumnIndexOrThrow(_stmt, "IsCommission")
        val _columnIndexOfIsTPCommission: Int = getColumnIndexOrThrow(_stmt, "IsTPCommission")
        val _columnIndexOfIsTPBhag: Int = getColumnIndexOrThrow(_stmt, "IsTPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsDeclare: Int = getColumnIndexOrThrow(_stmt, "IsDeclare")
        val _result: LadgerBalance?
        if (_stmt.step()) {
          val _tmpLbID: String
          _tmpLbID = _stmt.getText(_columnIndexOfLbID)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(_columnIndexOfFromPartyID)
          val _tmpToPartyID: String
          _tmpToPartyID = _stmt.getText(_columnIndexOfToPartyID)
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpIsCommission: Int
          _tmpIsCommission = _stmt.getLong(_columnIndexOfIsCommission).toInt()
          val _tmpIsTPCommission: Int
          _tmpIsTPCommission = _stmt.getLong(_columnIndexOfIsTPCommission).toInt()
          val _tmpIsTPBhag: Int?
          if (_stmt.isNull(_columnIndexOfIsTPBhag)) {
            _tmpIsTPBhag = null
          } else {
            _tmpIsTPBhag = _stmt.getLong(_columnIndexOfIsTPBhag).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsDeclare: Int
          _tmpIsDeclare = _stmt.getLong(_columnIndexOfIsDeclare).toInt()
          _result = LadgerBalance(_tmpLbID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpTSlaveID,_tmpIsCommission,_tmpIsTPCommission,_tmpIsTPBhag,_tmpDeviceID,_tmpIsDeclare)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one entry per FromPartyID and ToPartyID pair, with Amount summed over the ledger rows
   * tied to the given ResultID.
   */
  public override suspend fun getLedgerSummary(id: String): List<LedgerFromToAmount> {
    // The join requires each ledger row's TSlaveID to reach a TransactionSlaveTBL row, and that
    // row's ResultID to exist in ResultTBL. For example, rows A→B 100, A→B 50 and B→A 20 become
    // (A,B,150) and (B,A,20). The id column is a random number cast to text, so it differs from
    // call to call.
    val _sql: String = """
        |
        |        SELECT CAST(RANDOM() AS TEXT) AS id,
        |               lt.FromPartyID AS fromPartyID, 
        |               lt.ToPartyID AS toPartyId, 
        |               SUM(lt.Amount) AS totalAmount
        |        FROM LadgerBalance lt
        |        INNER JOIN TransactionSlaveTBL t 
        |            ON lt.TSlaveID = t.TSlaveID
        |        INNER JOIN ResultTBL r 
        |            ON t.ResultID = r.ResultID
        |        WHERE r.ResultID = ?
        |        GROUP BY lt.FromPartyID, lt.ToPartyID
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: MutableList<LedgerFromToAmount> = mutableListOf()
        while (_stmt.step()) {
          val _item: LedgerFromToAmount
          val _tmpId: String
          // Values are read by position 0 to 3, in the order of the SELECT list, not by column
          // name.
          _tmpId = _stmt.getText(0)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(1)
          val _tmpToPartyId: String
          _tmpToPartyId = _stmt.getText(2)
          val _tmpTotalAmount: Double
          // SUM over a group whose Amounts are all NULL yields NULL, and getDouble reads that NULL
          // as 0.0.
          _tmpTotalAmount = _stmt.getDouble(3)
          _item = LedgerFromToAmount(_tmpId,_tmpFromPartyID,_tmpToPartyId,_tmpTotalAmount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits ledger rows whose IsCommission or IsTPCommission equals commission and whose result's
   * GameDate lies between from and to.
   */
  public override fun observeByDateRangeAndCommission(
    from: Long,
    to: Long,
    commission: Int,
  ): Flow<List<LadgerBalance>> {
    // BETWEEN includes both ends. For example, with commission 1, from 100 and to 200, a row with
    // IsCommission 0, IsTPCommission 1 and GameDate 200 is included. A ledger row appears once for
    // each joined TransactionSlaveTBL and ResultTBL pair it matches.
    val _sql: String = """
        |
        |        SELECT lb.* FROM LadgerBalance lb
        |        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID
        |        INNER JOIN ResultTBL r ON t.ResultID = r.ResultID
        |        WHERE (lb.IsCommission = ? OR lb.IsTPCommission = ?)
        |          AND r.GameDate BETWEEN ? AND ?
        |        
        """.trimMargin()
    // All three joined tables are watched, so a change to any of them re-runs the query.
    return createFlow(__db, false, arrayOf("LadgerBalance", "TransactionSlaveTBL", "ResultTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same commission value fills both placeholders of the OR test.
        _stmt.bindLong(_argIndex, commission.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, commission.toLong())
        _argIndex = 3
        // The range fills placeholders 3 and 4. If from is greater than to, BETWEEN matches
        // nothing and the list is empty.
        _stmt.bindLong(_argIndex, from)
        _argIndex = 4
        _stmt.bindLong(_argIndex, to)
        // SELECT lb.* limits the columns to LadgerBalance's, so the names resolve just as they do
        // in observeAll.
        val _columnIndexOfLbID: Int = getColumnIndexOrThrow(_stmt, "LBID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfIsCommission: Int = getColumnIndexOrThrow(_stmt, "IsCommission")
        val _columnIndexOfIsTPCommission: Int = getColumnIndexOrThrow(_stmt, "IsTPCommission")
        val _columnIndexOfIsTPBhag: Int = getColumnIndexOrThrow(_stmt, "IsTPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsDeclare: Int = getColumnIndexOrThrow(_stmt, "IsDeclare")
        val _result: MutableList<LadgerBalance> = mutableListOf()
        while (_stmt.step()) {
          val _item: LadgerBalance
          val _tmpLbID: String
          _tmpLbID = _stmt.getText(_columnIndexOfLbID)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(_columnIndexOfFromPartyID)
          val _tmpToPartyID: String
          _tmpToPartyID = _stmt.getText(_columnIndexOfToPartyID)
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpIsCommission: Int
          _tmpIsCommission = _stmt.getLong(_columnIndexOfIsCommission).toInt()
          val _tmpIsTPCommission: Int
          _tmpIsTPCommission = _stmt.getLong(_columnIndexOfIsTPCommission).toInt()
          val _tmpIsTPBhag: Int?
          if (_stmt.isNull(_columnIndexOfIsTPBhag)) {
            _tmpIsTPBhag = null
          } else {
            _tmpIsTPBhag = _stmt.getLong(_columnIndexOfIsTPBhag).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsDeclare: Int
          _tmpIsDeclare = _stmt.getLong(_columnIndexOfIsDeclare).toInt()
          _item = LadgerBalance(_tmpLbID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpTSlaveID,_tmpIsCommission,_tmpIsTPCommission,_tmpIsTPBhag,_tmpDeviceID,_tmpIsDeclare)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits ledger rows where either commission flag equals commission and TSlaveID reaches a
   * TransactionSlaveTBL row; there is no date filter.
   */
  public override fun observeCommissionEntries(commission: Int): Flow<List<LadgerBalance>> {
    val _sql: String = """
        |
        |        SELECT lb.* FROM LadgerBalance lb
        |        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID
        |        WHERE (lb.IsCommission = ? OR lb.IsTPCommission = ?)
        |        
        """.trimMargin()
    // Both tables are watched. ResultTBL is not part of this query and is not listed.
    return createFlow(__db, false, arrayOf("LadgerBalance", "TransactionSlaveTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, commission.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, commission.toLong())
        val _columnIndexOfLbID: Int = getColumnIndexOrThrow(_stmt, "LBID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfIsCommission: Int = getColumnIndexOrThrow(_stmt, "IsCommission")
        val _columnIndexOfIsTPCommission: Int = getColumnIndexOrThrow(_stmt, "IsTPCommission")
        val _columnIndexOfIsTPBhag: Int = getColumnIndexOrThrow(_stmt, "IsTPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsDeclare: Int = getColumnIndexOrThrow(_stmt, "IsDeclare")
        val _result: MutableList<LadgerBalance> = mutableListOf()
        while (_stmt.step()) {
          val _item: LadgerBalance
          val _tmpLbID: String
          _tmpLbID = _stmt.getText(_columnIndexOfLbID)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(_columnIndexOfFromPartyID)
          val _tmpToPartyID: String
          _tmpToPartyID = _stmt.getText(_columnIndexOfToPartyID)
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpIsCommission: Int
          _tmpIsCommission = _stmt.getLong(_columnIndexOfIsCommission).toInt()
          val _tmpIsTPCommission: Int
          _tmpIsTPCommission = _stmt.getLong(_columnIndexOfIsTPCommission).toInt()
          val _tmpIsTPBhag: Int?
          if (_stmt.isNull(_columnIndexOfIsTPBhag)) {
            _tmpIsTPBhag = null
          } else {
            _tmpIsTPBhag = _stmt.getLong(_columnIndexOfIsTPBhag).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsDeclare: Int
          _tmpIsDeclare = _stmt.getLong(_columnIndexOfIsDeclare).toInt()
          _item = LadgerBalance(_tmpLbID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpTSlaveID,_tmpIsCommission,_tmpIsTPCommission,_tmpIsTPBhag,_tmpDeviceID,_tmpIsDeclare)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built at call time because the number of placeholders depends on ids.size.
   */
  public override suspend fun getByResultIds(ids: List<String>): List<LadgerBalance> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT lb.* FROM LadgerBalance lb")
    _stringBuilder.append("\n")
    _stringBuilder.append("        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE t.ResultID IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one comma-separated "?" per id, so three ids give "?,?,?". An
    // empty list leaves "IN ()", which SQLite accepts and which matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound to placeholders 1 to n in list order, matching the placeholders appended
        // above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfLbID: Int = getColumnIndexOrThrow(_stmt, "LBID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfIsCommission: Int = getColumnIndexOrThrow(_stmt, "IsCommission")
        val _columnIndexOfIsTPCommission: Int = getColumnIndexOrThrow(_stmt, "IsTPCommission")
        val _columnIndexOfIsTPBhag: Int = getColumnIndexOrThrow(_stmt, "IsTPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsDeclare: Int = getColumnIndexOrThrow(_stmt, "IsDeclare")
        val _result: MutableList<LadgerBalance> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LadgerBalance
          val _tmpLbID: String
          _tmpLbID = _stmt.getText(_columnIndexOfLbID)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(_columnIndexOfFromPartyID)
          val _tmpToPartyID: String
          _tmpToPartyID = _stmt.getText(_columnIndexOfToPartyID)
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpIsCommission: Int
          _tmpIsCommission = _stmt.getLong(_columnIndexOfIsCommission).toInt()
          val _tmpIsTPCommission: Int
          _tmpIsTPCommission = _stmt.getLong(_columnIndexOfIsTPCommission).toInt()
          val _tmpIsTPBhag: Int?
          if (_stmt.isNull(_columnIndexOfIsTPBhag)) {
            _tmpIsTPBhag = null
          } else {
            _tmpIsTPBhag = _stmt.getLong(_columnIndexOfIsTPBhag).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsDeclare: Int
          _tmpIsDeclare = _stmt.getLong(_columnIndexOfIsDeclare).toInt()
          _item_1 = LadgerBalance(_tmpLbID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpTSlaveID,_tmpIsCommission,_tmpIsTPCommission,_tmpIsTPBhag,_tmpDeviceID,_tmpIsDeclare)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built once when this method is called, and every re-run of the Flow uses that same
   * text and the same ids.
   */
  public override fun observeByResultIdsAndParty(ids: List<String>, party: String):
      Flow<List<LadgerBalance>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT lb.* FROM LadgerBalance lb")
    _stringBuilder.append("\n")
    _stringBuilder.append("        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE t.ResultID IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // The two party placeholders come after the IN list, so their indices depend on ids.size.
    _stringBuilder.append("          AND (lb.FromPartyID = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" OR lb.ToPartyID = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("LadgerBalance", "TransactionSlaveTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The party value is bound twice, once for FromPartyID and once for ToPartyID. With three
        // ids, it fills placeholders 4 and 5.
        _argIndex = _inputSize + 1
        _stmt.bindText(_argIndex, party)
        _argIndex = _inputSize + 2
        _stmt.bindText(_argIndex, party)
        val _columnIndexOfLbID: Int = getColumnIndexOrThrow(_stmt, "LBID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfIsCommission: Int = getColumnIndexOrThrow(_stmt, "IsCommission")
        val _columnIndexOfIsTPCommission: Int = getColumnIndexOrThrow(_stmt, "IsTPCommission")
        val _columnIndexOfIsTPBhag: Int = getColumnIndexOrThrow(_stmt, "IsTPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsDeclare: Int = getColumnIndexOrThrow(_stmt, "IsDeclare")
        val _result: MutableList<LadgerBalance> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LadgerBalance
          val _tmpLbID: String
          _tmpLbID = _stmt.getText(_columnIndexOfLbID)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(_columnIndexOfFromPartyID)
          val _tmpToPartyID: String
          _tmpToPartyID = _stmt.getText(_columnIndexOfToPartyID)
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpIsCommission: Int
          _tmpIsCommission = _stmt.getLong(_columnIndexOfIsCommission).toInt()
          val _tmpIsTPCommission: Int
          _tmpIsTPCommission = _stmt.getLong(_columnIndexOfIsTPCommission).toInt()
          val _tmpIsTPBhag: Int?
          if (_stmt.isNull(_columnIndexOfIsTPBhag)) {
            _tmpIsTPBhag = null
          } else {
            _tmpIsTPBhag = _stmt.getLong(_columnIndexOfIsTPBhag).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsDeclare: Int
          _tmpIsDeclare = _stmt.getLong(_columnIndexOfIsDeclare).toInt()
          _item_1 = LadgerBalance(_tmpLbID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpTSlaveID,_tmpIsCommission,_tmpIsTPCommission,_tmpIsTPBhag,_tmpDeviceID,_tmpIsDeclare)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot, read-only version of observeByResultIdsAndParty, with the same placeholder layout
   * and binding order.
   */
  public override suspend fun getByResultIdsAndParty(ids: List<String>, party: String):
      List<LadgerBalance> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT lb.* FROM LadgerBalance lb")
    _stringBuilder.append("\n")
    _stringBuilder.append("        INNER JOIN TransactionSlaveTBL t ON lb.TSlaveID = t.TSlaveID")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE t.ResultID IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("          AND (lb.FromPartyID = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" OR lb.ToPartyID = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _argIndex = _inputSize + 1
        _stmt.bindText(_argIndex, party)
        _argIndex = _inputSize + 2
        _stmt.bindText(_argIndex, party)
        val _columnIndexOfLbID: Int = getColumnIndexOrThrow(_stmt, "LBID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfIsCommission: Int = getColumnIndexOrThrow(_stmt, "IsCommission")
        val _columnIndexOfIsTPCommission: Int = getColumnIndexOrThrow(_stmt, "IsTPCommission")
        val _columnIndexOfIsTPBhag: Int = getColumnIndexOrThrow(_stmt, "IsTPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfIsDeclare: Int = getColumnIndexOrThrow(_stmt, "IsDeclare")
        val _result: MutableList<LadgerBalance> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LadgerBalance
          val _tmpLbID: String
          _tmpLbID = _stmt.getText(_columnIndexOfLbID)
          val _tmpFromPartyID: String
          _tmpFromPartyID = _stmt.getText(_columnIndexOfFromPartyID)
          val _tmpToPartyID: String
          _tmpToPartyID = _stmt.getText(_columnIndexOfToPartyID)
          val _tmpAmount: Double?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          }
          val _tmpTSlaveID: String
          _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          val _tmpIsCommission: Int
          _tmpIsCommission = _stmt.getLong(_columnIndexOfIsCommission).toInt()
          val _tmpIsTPCommission: Int
          _tmpIsTPCommission = _stmt.getLong(_columnIndexOfIsTPCommission).toInt()
          val _tmpIsTPBhag: Int?
          if (_stmt.isNull(_columnIndexOfIsTPBhag)) {
            _tmpIsTPBhag = null
          } else {
            _tmpIsTPBhag = _stmt.getLong(_columnIndexOfIsTPBhag).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpIsDeclare: Int
          _tmpIsDeclare = _stmt.getLong(_columnIndexOfIsDeclare).toInt()
          _item_1 = LadgerBalance(_tmpLbID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpTSlaveID,_tmpIsCommission,_tmpIsTPCommission,_tmpIsTPBhag,_tmpDeviceID,_tmpIsDeclare)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every LadgerBalance row in a transaction and returns how many were removed; an empty
   * table gives 0.
   */
  public override suspend fun clearAll(): Int {
    val _sql: String = "DELETE FROM LadgerBalance"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // step must run the DELETE first, because getTotalChangedRows then reads the change count
        // of the last statement on this connection.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns 0 when no row has this LBID, and 1 or more otherwise.
   */
  public override suspend fun deleteById(id: String): Int {
    val _sql: String = "DELETE FROM LadgerBalance WHERE LBID = ?"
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
   * Removes every row that shares this TSlaveID, not just the first one, and returns the count.
   */
  public override suspend fun deleteByTSlaveId(tSlaveId: String): Int {
    val _sql: String = "DELETE FROM LadgerBalance WHERE TSlaveID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tSlaveId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One placeholder is added per id and the ids are bound in order. An empty list leaves "IN ()",
   * which deletes nothing and returns 0.
   */
  public override suspend fun deleteByTSlaveIds(ids: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM LadgerBalance WHERE TSlaveID IN (")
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
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only rows with IsDeclare = 1 whose TSlaveID belongs to a TransactionSlaveTBL row with
   * this ResultID. Rows with any other IsDeclare value are kept.
   */
  public override suspend fun deleteByResultId(resultId: String): Int {
    val _sql: String = """
        |
        |    DELETE FROM LadgerBalance
        |    WHERE IsDeclare = 1
        |      AND TSlaveID IN (
        |          SELECT t.TSlaveID
        |          FROM TransactionSlaveTBL t
        |          WHERE t.ResultID = ?
        |      )
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, resultId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that this DAO needs no type converter classes; the list is always empty.
   */
  public companion object {
    public fun getRequiredConverterClasses(): List<KClass<*>> = emptyList()
  }
}
