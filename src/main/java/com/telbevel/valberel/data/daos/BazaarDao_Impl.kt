/*
 * Implements BazaarDao on a Room database by binding Bazaar fields to SQL parameters and reading
 * rows back into Bazaar objects. Writes go through three adapters built once in init and run as
 * write transactions through performSuspending. Reads prepare a statement on each run, look up
 * column indexes by name, map each row and close the statement in finally. Both Flow queries are
 * built with createFlow over BazaarTBL, so they run again whenever that table is invalidated,
 * while the lookup by name runs once. One DateTimeConverters instance turns BazaarDate between
 * Instant and epoch milliseconds in both directions.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.Bazaar

import kotlin.reflect.KClass
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
)
public class BazaarDao_Impl(
  __db: RoomDatabase,
) : BazaarDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfBazaar: EntityInsertAdapter<Bazaar>

  private val __deleteAdapterOfBazaar: EntityDeleteOrUpdateAdapter<Bazaar>

  private val __updateAdapterOfBazaar: EntityDeleteOrUpdateAdapter<Bazaar>

  /**
   * This one instance is shared by the insert and update adapters and by every row reader, so all
   * date handling uses the same millisecond mapping.
   */
  private val __dateTimeConverters: DateTimeConverters = DateTimeConverters()
  init {
    // The constructor parameter has the same name as the property, so this.__db is needed to
    // assign it.
    this.__db = __db
    // OR REPLACE means a Bazaar whose BazaarID already exists replaces the stored row instead of
    // failing, which matches the REPLACE strategy declared on insertBazaar.
    this.__insertAdapterOfBazaar = object : EntityInsertAdapter<Bazaar>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BazaarTBL` (`BazaarID`,`BazaarName`,`BazaarDesc`,`BazaarDate`,`IsJodi`,`DeviceID`) VALUES (?,?,?,?,?,?)"

      // Parameter positions follow the column list in createQuery, from 1 for BazaarID to 6 for
      // DeviceID. Reordering one side without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Bazaar) {
        statement.bindText(1, entity.bazaarID)
        statement.bindText(2, entity.bazaarName)
        // Nullable fields are bound with bindNull explicitly, so a missing description is stored
        // as SQL NULL.
        val _tmpBazaarDesc: String? = entity.bazaarDesc
        if (_tmpBazaarDesc == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpBazaarDesc)
        }
        // The converter returns null for a null date, which is stored as SQL NULL. Otherwise the
        // Instant is stored as epoch milliseconds, so a time 1.5 s after the epoch binds 1500.
        val _tmp: Long? = __dateTimeConverters.toEpochMillis(entity.bazaarDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        // isJodi is an Int, and it is widened to Long because SQLite integers are bound as 64-bit
        // values.
        statement.bindLong(5, entity.isJodi.toLong())
        statement.bindText(6, entity.deviceID)
      }
    }
    // Deletes are keyed on BazaarID alone, and the other fields of the passed Bazaar are ignored.
    this.__deleteAdapterOfBazaar = object : EntityDeleteOrUpdateAdapter<Bazaar>() {
      protected override fun createQuery(): String = "DELETE FROM `BazaarTBL` WHERE `BazaarID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Bazaar) {
        statement.bindText(1, entity.bazaarID)
      }
    }
    // OR ABORT makes a constraint violation fail the statement and roll back its changes instead
    // of replacing rows.
    this.__updateAdapterOfBazaar = object : EntityDeleteOrUpdateAdapter<Bazaar>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `BazaarTBL` SET `BazaarID` = ?,`BazaarName` = ?,`BazaarDesc` = ?,`BazaarDate` = ?,`IsJodi` = ?,`DeviceID` = ? WHERE `BazaarID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Bazaar) {
        statement.bindText(1, entity.bazaarID)
        statement.bindText(2, entity.bazaarName)
        val _tmpBazaarDesc: String? = entity.bazaarDesc
        if (_tmpBazaarDesc == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpBazaarDesc)
        }
        val _tmp: Long? = __dateTimeConverters.toEpochMillis(entity.bazaarDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        statement.bindLong(5, entity.isJodi.toLong())
        statement.bindText(6, entity.deviceID)
        // Position 7 is the WHERE key and uses the same bazaarID as position 1. The update
        // therefore finds the row by its current id and leaves the id unchanged.
        statement.bindText(7, entity.bazaarID)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction (true). insertAndReturnId yields the
   * SQLite rowid of the inserted or replacing row.
   */
  public override suspend fun insertBazaar(bazaar: Bazaar): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfBazaar.insertAndReturnId(_connection, bazaar)
    _result
  }

  /**
   * handle returns the number of rows the DELETE removed, so 0 means no row had this BazaarID. The
   * total starts at 0 and adds that single count.
   */
  public override suspend fun deleteBazaar(bazaar: Bazaar): Int = performSuspending(__db, false,
      true) { _connection ->
    var _total: Int = 0
    _total += __deleteAdapterOfBazaar.handle(_connection, bazaar)
    _total
  }

  /**
   * Returns the number of rows the update changed, which is 0 when no stored row has the entity's
   * BazaarID. In that case nothing is inserted.
   */
  public override suspend fun updateBazaar(bazaar: Bazaar): Int = performSuspending(__db, false,
      true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfBazaar.handle(_connection, bazaar)
    _total
  }

  public override fun getAllBazaars(): Flow<List<Bazaar>> {
    val _sql: String = "SELECT * FROM BazaarTBL"
    // Watches BazaarTBL, and false runs the block outside a transaction. Each write to that table
    // through this database makes the Flow run the block again and emit a fresh list.
    return createFlow(__db, false, arrayOf("BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by column name rather than position, so SELECT * still maps
        // correctly if the column order changes. A missing column throws.
        val _columnIndexOfBazaarID: Int = getColumnIndexOrThrow(_stmt, "BazaarID")
        val _columnIndexOfBazaarName: Int = getColumnIndexOrThrow(_stmt, "BazaarName")
        val _columnIndexOfBazaarDesc: Int = getColumnIndexOrThrow(_stmt, "BazaarDesc")
        val _columnIndexOfBazaarDate: Int = getColumnIndexOrThrow(_stmt, "BazaarDate")
        val _columnIndexOfIsJodi: Int = getColumnIndexOrThrow(_stmt, "IsJodi")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        // An empty table yields an empty list, never null.
        val _result: MutableList<Bazaar> = mutableListOf()
        while (_stmt.step()) {
          val _item: Bazaar
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          // Only BazaarDesc and BazaarDate are checked with isNull, and the other columns are read
          // as non-null values.
          val _tmpBazaarDesc: String?
          if (_stmt.isNull(_columnIndexOfBazaarDesc)) {
            _tmpBazaarDesc = null
          } else {
            _tmpBazaarDesc = _stmt.getText(_columnIndexOfBazaarDesc)
          }
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfBazaarDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBazaarDate)
          }
          val _tmpBazaarDate: Instant?
          _tmpBazaarDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpIsJodi: Int
          // Read as Long and narrowed to Int. Values written by the adapters come from an Int, so
          // they fit.
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = Bazaar(_tmpBazaarID,_tmpBazaarName,_tmpBazaarDesc,_tmpBazaarDate,_tmpIsJodi,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a read
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun observeBazaarById(id: Int): Flow<Bazaar?> {
    val _sql: String = "SELECT * FROM BazaarTBL WHERE BazaarID = ?"
    return createFlow(__db, false, arrayOf("BazaarTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfBazaarID: Int = getColumnIndexOrThrow(_stmt, "BazaarID")
        val _columnIndexOfBazaarName: Int = getColumnIndexOrThrow(_stmt, "BazaarName")
        val _columnIndexOfBazaarDesc: Int = getColumnIndexOrThrow(_stmt, "BazaarDesc")
        val _columnIndexOfBazaarDate: Int = getColumnIndexOrThrow(_stmt, "BazaarDate")
        val _columnIndexOfIsJodi: Int = getColumnIndexOrThrow(_stmt, "IsJodi")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: Bazaar?
        if (_stmt.step()) {
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpBazaarDesc: String?
          if (_stmt.isNull(_columnIndexOfBazaarDesc)) {
            _tmpBazaarDesc = null
          } else {
            _tmpBazaarDesc = _stmt.getText(_columnIndexOfBazaarDesc)
          }
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfBazaarDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBazaarDate)
          }
          val _tmpBazaarDate: Instant?
          _tmpBazaarDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = Bazaar(_tmpBazaarID,_tmpBazaarName,_tmpBazaarDesc,_tmpBazaarDate,_tmpIsJodi,_tmpDeviceID)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getSingleBazaarByName(name: String): Bazaar? {
    val _sql: String = "SELECT * FROM BazaarTBL WHERE BazaarName = ?"
    // A one-shot read, with read-only true and no transaction, so it runs once and does not
    // observe later changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfBazaarID: Int = getColumnIndexOrThrow(_stmt, "BazaarID")
        val _columnIndexOfBazaarName: Int = getColumnIndexOrThrow(_stmt, "BazaarName")
        val _columnIndexOfBazaarDesc: Int = getColumnIndexOrThrow(_stmt, "BazaarDesc")
        val _columnIndexOfBazaarDate: Int = getColumnIndexOrThrow(_stmt, "BazaarDate")
        val _columnIndexOfIsJodi: Int = getColumnIndexOrThrow(_stmt, "IsJodi")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: Bazaar?
        if (_stmt.step()) {
          val _tmpBazaarID: String
          _tmpBazaarID = _stmt.getText(_columnIndexOfBazaarID)
          val _tmpBazaarName: String
          _tmpBazaarName = _stmt.getText(_columnIndexOfBazaarName)
          val _tmpBazaarDesc: String?
          if (_stmt.isNull(_columnIndexOfBazaarDesc)) {
            _tmpBazaarDesc = null
          } else {
            _tmpBazaarDesc = _stmt.getText(_columnIndexOfBazaarDesc)
          }
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfBazaarDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfBazaarDate)
          }
          val _tmpBazaarDate: Instant?
          _tmpBazaarDate = __dateTimeConverters.toInstant(_tmp)
          val _tmpIsJodi: Int
          _tmpIsJodi = _stmt.getLong(_columnIndexOfIsJodi).toInt()
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = Bazaar(_tmpBazaarID,_tmpBazaarName,_tmpBazaarDesc,_tmpBazaarDate,_tmpIsJodi,_tmpDeviceID)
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
     * Empty because this class creates its own converter, so the database supplies no converter
     * instances to it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
