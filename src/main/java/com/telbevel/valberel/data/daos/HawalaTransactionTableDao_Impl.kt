/*
 * Implements HawalaTransactionTableDao on a RoomDatabase by preparing SQL on a borrowed connection
 * and mapping each result row to a HawalaTransactionTable. The mapping looks up each column by
 * name. observeAll wraps its query in a Flow tied to HawalaTransactionTBL. findById runs once as a
 * suspending read. Both methods close their statement in a finally block, so the statement is
 * released whether the mapping finishes or throws.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.data.model.HawalaTransactionTable
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class HawalaTransactionTableDao_Impl(
  __db: RoomDatabase,
) : HawalaTransactionTableDao {
  /**
   * The database whose connections both query methods borrow. It is assigned once in init.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfHawalaTransactionTable: EntityInsertAdapter<HawalaTransactionTable>
  init {
    this.__db = __db
    this.__insertAdapterOfHawalaTransactionTable = object : EntityInsertAdapter<HawalaTransactionTable>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `HawalaTransactionTBL` (`HawalaTransactionID`,`FromPartyID`,`ToPartyID`,`Amount`,`HawalaDesc`,`DeviceID`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HawalaTransactionTable) {
        statement.bindText(1, entity.hawalaTransactionID)
        statement.bindText(2, entity.fromPartyID)
        statement.bindText(3, entity.toPartyID)
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpAmount)
        }
        val _tmpHawalaDesc: String? = entity.hawalaDesc
        if (_tmpHawalaDesc == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHawalaDesc)
        }
        statement.bindText(6, entity.deviceID)
      }
    }
  }

  public override fun observeAll(): Flow<List<HawalaTransactionTable>> {
    val _sql: String = "SELECT * FROM HawalaTransactionTBL"
    // createFlow runs this block when the Flow is collected, and again whenever Room reports a
    // write to HawalaTransactionTBL, so each emission is a fresh full list. The false argument
    // keeps the read outside a transaction.
    return createFlow(__db, false, arrayOf("HawalaTransactionTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are resolved by name, so the mapping does not depend on the column order that
        // SELECT * returns. A column missing from the result throws here instead of filling the
        // wrong field.
        val _columnIndexOfHawalaTransactionID: Int = getColumnIndexOrThrow(_stmt, "HawalaTransactionID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfHawalaDesc: Int = getColumnIndexOrThrow(_stmt, "HawalaDesc")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<HawalaTransactionTable> = mutableListOf()
        // Each step() advances one row and returns false after the last one, so an empty table
        // yields an empty list rather than null.
        while (_stmt.step()) {
          val _item: HawalaTransactionTable
          val _tmpHawalaTransactionID: String
          _tmpHawalaTransactionID = _stmt.getText(_columnIndexOfHawalaTransactionID)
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
          val _tmpHawalaDesc: String?
          if (_stmt.isNull(_columnIndexOfHawalaDesc)) {
            _tmpHawalaDesc = null
          } else {
            _tmpHawalaDesc = _stmt.getText(_columnIndexOfHawalaDesc)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = HawalaTransactionTable(_tmpHawalaTransactionID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpHawalaDesc,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: Int): HawalaTransactionTable? {
    val _sql: String = "SELECT * FROM HawalaTransactionTBL WHERE HawalaTransactionID = ?"
    // The two flags are isReadOnly and inTransaction in that order, so this is a read-only call
    // made outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the single placeholder is bound at index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfHawalaTransactionID: Int = getColumnIndexOrThrow(_stmt, "HawalaTransactionID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfHawalaDesc: Int = getColumnIndexOrThrow(_stmt, "HawalaDesc")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: HawalaTransactionTable?
        if (_stmt.step()) {
          val _tmpHawalaTransactionID: String
          _tmpHawalaTransactionID = _stmt.getText(_columnIndexOfHawalaTransactionID)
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
          val _tmpHawalaDesc: String?
          if (_stmt.isNull(_columnIndexOfHawalaDesc)) {
            _tmpHawalaDesc = null
          } else {
            _tmpHawalaDesc = _stmt.getText(_columnIndexOfHawalaDesc)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = HawalaTransactionTable(_tmpHawalaTransactionID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpHawalaDesc,_tmpDeviceID)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to a String or a Double.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
