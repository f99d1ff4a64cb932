/*
 * Maps PartnershipTBL rows to and from PartnershipTable objects through a Room database given at
 * construction. Both reads follow the same steps: prepare the SQL, find each column's position by
 * name, step the cursor, and build an entity from the six columns, checking the three nullable
 * ones for NULL first. The single lookup and the delete are one-shot suspending calls. The full
 * list comes as a Flow that reruns whenever PartnershipTBL changes. Every prepared statement is
 * closed in a finally block, so it is released even when reading throws.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.telbevel.valberel.data.model.PartnershipTable

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("ConvertSecondaryConstructorToPrimary", "RedundantVisibilityModifier", "RemoveEmptyClassBody", "REDUNDANT_ELSE_IN_WHEN", "LocalVariableName", "MemberVisibilityCanBePrivate", "PropertyName", "RemoveRedundantQualifierName")
public class PartnershipTableDao_Impl(
  __db: RoomDatabase,
) : PartnershipTableDao {
  /**
   * Every query here runs against this database, and createFlow also watches it for table changes.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfPartnershipTable: EntityInsertAdapter<PartnershipTable>
  init {
    this.__db = __db
    // Binds an entity into the insert statement. Placeholder positions 1 to 6 follow the column
    // list in the SQL, so reordering one side means changing the other.
    this.__insertAdapterOfPartnershipTable = object : EntityInsertAdapter<PartnershipTable>() {
      // OR ABORT makes a constraint conflict, such as a repeated PartnershipID, fail the statement
      // with an error instead of replacing or skipping the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `PartnershipTBL` (`PartnershipID`,`TransactionID`,`TSlaveID`,`TPCommission`,`TPBhag`,`DeviceID`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PartnershipTable) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.transactionID)
        val _tmpTSlaveID: String? = entity.tSlaveID
        // Nullable values are bound as SQL NULL rather than a default, so a null tSlaveID stays
        // NULL in the row.
        if (_tmpTSlaveID == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTSlaveID)
        }
        val _tmpTpCommi: Double? = entity.tpCommi
        if (_tmpTpCommi == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpTpCommi)
        }
        val _tmpTpBhag: Double? = entity.tpBhag
        if (_tmpTpBhag == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpTpBhag)
        }
        statement.bindText(6, entity.deviceID)
      }
    }
  }

  public override suspend fun getPartnershipById(id: Int): PartnershipTable? {
    val _sql: String = "SELECT * FROM PartnershipTBL WHERE PartnershipID = ?"
    // Runs read-only and outside a transaction, since it is a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Column positions are looked up by name after preparing, so a result missing any of these
        // columns throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "PartnershipID")
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTpCommi: Int = getColumnIndexOrThrow(_stmt, "TPCommission")
        val _columnIndexOfTpBhag: Int = getColumnIndexOrThrow(_stmt, "TPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: PartnershipTable?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpTSlaveID: String?
          if (_stmt.isNull(_columnIndexOfTSlaveID)) {
            _tmpTSlaveID = null
          } else {
            _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          }
          val _tmpTpCommi: Double?
          if (_stmt.isNull(_columnIndexOfTpCommi)) {
            _tmpTpCommi = null
          } else {
            _tmpTpCommi = _stmt.getDouble(_columnIndexOfTpCommi)
          }
          val _tmpTpBhag: Double?
          if (_stmt.isNull(_columnIndexOfTpBhag)) {
            _tmpTpBhag = null
          } else {
            _tmpTpBhag = _stmt.getDouble(_columnIndexOfTpBhag)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = PartnershipTable(_tmpId,_tmpTransactionID,_tmpTSlaveID,_tmpTpCommi,_tmpTpBhag,_tmpDeviceID)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deletePartnershipByTSlaveId(id: Int): Int {
    val _sql: String = "DELETE FROM PartnershipTBL WHERE TSlaveID = ?"
    // Runs writable and inside a transaction. After one step of the DELETE, getTotalChangedRows
    // reports how many rows it removed, for example 0 when no row has that TSlaveID.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllPartnerships(): Flow<List<PartnershipTable>> {
    val _sql: String = "SELECT * FROM PartnershipTBL"
    // createFlow reruns this block and emits a fresh list each time PartnershipTBL is invalidated.
    // The false argument keeps the read outside a transaction.
    return createFlow(__db, false, arrayOf("PartnershipTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "PartnershipID")
        val _columnIndexOfTransactionID: Int = getColumnIndexOrThrow(_stmt, "TransactionID")
        val _columnIndexOfTSlaveID: Int = getColumnIndexOrThrow(_stmt, "TSlaveID")
        val _columnIndexOfTpCommi: Int = getColumnIndexOrThrow(_stmt, "TPCommission")
        val _columnIndexOfTpBhag: Int = getColumnIndexOrThrow(_stmt, "TPBhag")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        // Stays empty when the table has no rows, so collectors get an empty list rather than
        // null.
        val _result: MutableList<PartnershipTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: PartnershipTable
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTransactionID: String
          _tmpTransactionID = _stmt.getText(_columnIndexOfTransactionID)
          val _tmpTSlaveID: String?
          if (_stmt.isNull(_columnIndexOfTSlaveID)) {
            _tmpTSlaveID = null
          } else {
            _tmpTSlaveID = _stmt.getText(_columnIndexOfTSlaveID)
          }
          val _tmpTpCommi: Double?
          if (_stmt.isNull(_columnIndexOfTpCommi)) {
            _tmpTpCommi = null
          } else {
            _tmpTpCommi = _stmt.getDouble(_columnIndexOfTpCommi)
          }
          val _tmpTpBhag: Double?
          if (_stmt.isNull(_columnIndexOfTpBhag)) {
            _tmpTpBhag = null
          } else {
            _tmpTpBhag = _stmt.getDouble(_columnIndexOfTpBhag)
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item =
              PartnershipTable(_tmpId,_tmpTransactionID,_tmpTSlaveID,_tmpTpCommi,_tmpTpBhag,_tmpDeviceID)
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
     * Returns an empty list of classes; nothing else in this file reads it.
     */
    public fun getEmptyList(): List<KClass<*>> = emptyList()
  }
}
