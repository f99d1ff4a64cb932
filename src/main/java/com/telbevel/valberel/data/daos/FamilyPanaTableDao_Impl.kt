/*
 * Implements FamilyPanaTableDao over a RoomDatabase by reading rows of FamilyPanaTBL into
 * FamilyPanaTable objects. Both read methods prepare a statement on a connection the library
 * supplies, look up column positions by name, step through the rows and close the statement in a
 * finally block. getAllFamilyPanas returns a Flow that runs its query again when FamilyPanaTBL
 * changes. getFamilyPanaById runs once as a read-only suspend call. The insert adapter is built
 * once in init and holds the INSERT text and its binding order.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.`data`.model.FamilyPanaTable
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FamilyPanaTableDao_Impl(
  __db: RoomDatabase,
) : FamilyPanaTableDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFamilyPanaTable: EntityInsertAdapter<FamilyPanaTable>
  init {
    this.__db = __db
    this.__insertAdapterOfFamilyPanaTable = object : EntityInsertAdapter<FamilyPanaTable>() {
      // OR ABORT makes a constraint conflict abort this statement and raise an error, rather than
      // replace or skip the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `FamilyPanaTBL` (`FamilyID`,`FamilyPana`,`FamilyGroupID`,`FamilyPanaTotal`,`DeviceID`) VALUES (?,?,?,?,?)"

      // Placeholders are numbered from 1 in the column order of the INSERT text, so reordering
      // either side means reordering the other. The two Int fields are widened to Long because
      // bindLong takes a 64-bit value.
      protected override fun bind(statement: SQLiteStatement, entity: FamilyPanaTable) {
        statement.bindText(1, entity.familyID)
        statement.bindText(2, entity.familyPana)
        statement.bindLong(3, entity.familyGroupID.toLong())
        statement.bindLong(4, entity.familyPanaTotal.toLong())
        statement.bindText(5, entity.deviceID)
      }
    }
  }

  public override fun getAllFamilyPanas(): Flow<List<FamilyPanaTable>> {
    val _sql: String = "SELECT * FROM FamilyPanaTBL"
    // false means the query runs outside a transaction. The table list tells the Flow which
    // table's writes trigger a new query and a fresh list.
    return createFlow(__db, false, arrayOf("FamilyPanaTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * gives no fixed column order. A missing
        // column throws instead of reading the wrong one.
        val _columnIndexOfFamilyID: Int = getColumnIndexOrThrow(_stmt, "FamilyID")
        val _columnIndexOfFamilyPana: Int = getColumnIndexOrThrow(_stmt, "FamilyPana")
        val _columnIndexOfFamilyGroupID: Int = getColumnIndexOrThrow(_stmt, "FamilyGroupID")
        val _columnIndexOfFamilyPanaTotal: Int = getColumnIndexOrThrow(_stmt, "FamilyPanaTotal")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<FamilyPanaTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: FamilyPanaTable
          val _tmpFamilyID: String
          _tmpFamilyID = _stmt.getText(_columnIndexOfFamilyID)
          val _tmpFamilyPana: String
          _tmpFamilyPana = _stmt.getText(_columnIndexOfFamilyPana)
          val _tmpFamilyGroupID: Int
          // toInt keeps only the low 32 bits of the stored integer, so a value of 4294967297 reads
          // back as 1.
          _tmpFamilyGroupID = _stmt.getLong(_columnIndexOfFamilyGroupID).toInt()
          val _tmpFamilyPanaTotal: Int
          _tmpFamilyPanaTotal = _stmt.getLong(_columnIndexOfFamilyPanaTotal).toInt()
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = FamilyPanaTable(_tmpFamilyID,_tmpFamilyPana,_tmpFamilyGroupID,_tmpFamilyPanaTotal,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFamilyPanaById(id: Int): FamilyPanaTable?  {
    val _sql: String = "SELECT * FROM FamilyPanaTBL WHERE FamilyID = ?"
    // true, false runs the query read-only and outside a transaction, and the caller suspends
    // instead of blocking.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is bound as an integer to the single placeholder at index 1.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfFamilyID: Int = getColumnIndexOrThrow(_stmt, "FamilyID")
        val _columnIndexOfFamilyPana: Int = getColumnIndexOrThrow(_stmt, "FamilyPana")
        val _columnIndexOfFamilyGroupID: Int = getColumnIndexOrThrow(_stmt, "FamilyGroupID")
        val _columnIndexOfFamilyPanaTotal: Int = getColumnIndexOrThrow(_stmt, "FamilyPanaTotal")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: FamilyPanaTable?
        if (_stmt.step()) {
          val _tmpFamilyID: String
          _tmpFamilyID = _stmt.getText(_columnIndexOfFamilyID)
          val _tmpFamilyPana: String
          _tmpFamilyPana = _stmt.getText(_columnIndexOfFamilyPana)
          val _tmpFamilyGroupID: Int
          _tmpFamilyGroupID = _stmt.getLong(_columnIndexOfFamilyGroupID).toInt()
          val _tmpFamilyPanaTotal: Int
          _tmpFamilyPanaTotal = _stmt.getLong(_columnIndexOfFamilyPanaTotal).toInt()
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = FamilyPanaTable(_tmpFamilyID,_tmpFamilyPana,_tmpFamilyGroupID,_tmpFamilyPanaTotal,_tmpDeviceID)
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
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
