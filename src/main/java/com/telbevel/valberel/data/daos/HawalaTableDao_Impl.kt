/*
 * Implements the HawalaTBL data access for Room: each call maps HawalaTable objects to and from
 * table rows. Writes go through three statement adapters built once in the constructor, which bind
 * entity fields to numbered placeholders. Reads prepare a SELECT, look up column indexes by name
 * and rebuild each row field by field. One-shot calls run through performSuspending, while observe
 * calls return Flows that re-run their query when HawalaTBL changes. Every path that stores or
 * reads HawalaDate passes it through the single DateTimeConverters instance, which turns an
 * Instant into epoch millis and back.
 */
package com.telbevel.valberel.data.daos

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.telbevel.valberel.data.converter.DateTimeConverters
import com.telbevel.valberel.data.model.HawalaTable

import kotlin.reflect.KClass
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow

/**
 * Implements HawalaTableDao over a single RoomDatabase. Adapters and the converter are created
 * once and reused, so each call only prepares and binds its own statement. The ten columns always
 * appear in the same order: HawalaID, FromPartyID, ToPartyID, Amount, IsManualEntry, ResultID,
 * Description, HawalaDate, IsVisible, DeviceID.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
@StabilityInferred(parameters = 0)
public class HawalaTableDao_Impl(
  __db: RoomDatabase,
) : HawalaTableDao {
  /**
   * Every query and write in this class borrows its connection from this database, through
   * performSuspending or createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Shared by the write adapters and all read mappers. toEpochMillis gives the Long stored in
   * HawalaDate, and toInstant turns a stored Long back into an Instant.
   */
  private val __converters: DateTimeConverters

  /**
   * Writes one entity per statement run. insert and insertAll both reuse it, so all inserts share
   * the same conflict rule.
   */
  private val __insertAdapterOfHawalaTable: EntityInsertAdapter<HawalaTable>

  /**
   * Finds its target row only by HawalaID. The entity's other fields play no part in the delete.
   */
  private val __deleteAdapterOfHawalaTable: EntityDeleteOrUpdateAdapter<HawalaTable>

  /**
   * Rewrites all ten columns of the row whose HawalaID matches the entity.
   */
  private val __updateAdapterOfHawalaTable: EntityDeleteOrUpdateAdapter<HawalaTable>

  /**
   * The converter is assigned before the adapters, and their bind methods read __converters each
   * time they bind a row.
   */
  init {
    this.__db = __db
    this.__converters = DateTimeConverters()
    this.__insertAdapterOfHawalaTable = object : EntityInsertAdapter<HawalaTable>() {
      // On a conflict, OR REPLACE removes the existing row and inserts the new one, so repeated
      // inserts with the same HawalaID leave one row holding the latest values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `HawalaTBL` (`HawalaID`,`FromPartyID`,`ToPartyID`,`Amount`,`IsManualEntry`,`ResultID`,`Description`,`HawalaDate`,`IsVisible`,`DeviceID`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 in the order of the column list above. Changing either
      // one without the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: HawalaTable) {
        // HawalaID, FromPartyID, ToPartyID and DeviceID are bound with no null check, because the
        // entity types them as non-null Strings.
        statement.bindText(1, entity.hawalaID)
        statement.bindText(2, entity.fromPartyID)
        statement.bindText(3, entity.toPartyID)
        // The value is copied into a local so it can be null-checked and smart-cast. A null amount
        // is stored as SQL NULL rather than 0.0.
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpAmount)
        }
        // The flag is stored as a SQLite integer, so 1 is bound as 1L. A null flag stays NULL.
        val _tmpIsManualEntry: Int? = entity.isManualEntry
        if (_tmpIsManualEntry == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIsManualEntry.toLong())
        }
        val _tmpResultID: String? = entity.resultID
        if (_tmpResultID == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpResultID)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDescription)
        }
        // HawalaDate is stored as whatever Long? the converter returns. A null result binds NULL,
        // and such a row never matches the date-range queries below.
        val _tmpHawalaDate: Instant? = entity.hawalaDate
        val _tmpHawalaDate_1: Long? = __converters.toEpochMillis(_tmpHawalaDate)
        if (_tmpHawalaDate_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpHawalaDate_1)
        }
        val _tmpIsVisible: Int? = entity.isVisible
        if (_tmpIsVisible == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpIsVisible.toLong())
        }
        statement.bindText(10, entity.deviceID)
      }
    }
    // A HawalaTable whose HawalaID is not in the table deletes nothing, and handle then reports 0.
    this.__deleteAdapterOfHawalaTable = object : EntityDeleteOrUpdateAdapter<HawalaTable>() {
      protected override fun createQuery(): String = "DELETE FROM `HawalaTBL` WHERE `HawalaID` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HawalaTable) {
        statement.bindText(1, entity.hawalaID)
      }
    }
    // OR ABORT makes a constraint violation stop this statement and raise an error instead of
    // replacing or skipping rows.
    this.__updateAdapterOfHawalaTable = object : EntityDeleteOrUpdateAdapter<HawalaTable>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `HawalaTBL` SET `HawalaID` = ?,`FromPartyID` = ?,`ToPartyID` = ?,`Amount` = ?,`IsManualEntry` = ?,`ResultID` = ?,`Description` = ?,`HawalaDate` = ?,`IsVisible` = ?,`DeviceID` = ? WHERE `HawalaID` = ?"

      // Placeholders 1 to 10 are bound exactly as in the insert adapter. Placeholder 11 feeds the
      // WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: HawalaTable) {
        statement.bindText(1, entity.hawalaID)
        statement.bindText(2, entity.fromPartyID)
        statement.bindText(3, entity.toPartyID)
        val _tmpAmount: Double? = entity.amount
        if (_tmpAmount == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpAmount)
        }
        val _tmpIsManualEntry: Int? = entity.isManualEntry
        if (_tmpIsManualEntry == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIsManualEntry.toLong())
        }
        val _tmpResultID: String? = entity.resultID
        if (_tmpResultID == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpResultID)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDescription)
        }
        val _tmpHawalaDate: Instant? = entity.hawalaDate
        val _tmpHawalaDate_1: Long? = __converters.toEpochMillis(_tmpHawalaDate)
        if (_tmpHawalaDate_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpHawalaDate_1)
        }
        val _tmpIsVisible: Int? = entity.isVisible
        if (_tmpIsVisible == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpIsVisible.toLong())
        }
        statement.bindText(10, entity.deviceID)
        // The WHERE value is the same hawalaID bound at position 1, so the key column is rewritten
        // to its own value. An update cannot move a row to a new HawalaID; a changed ID simply
        // matches no row.
        statement.bindText(11, entity.hawalaID)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction. Returns the SQLite rowid of the inserted
   * row, which is separate from the text HawalaID.
   */
  public override suspend fun insert(hawalaTable: HawalaTable): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHawalaTable.insertAndReturnId(_connection, hawalaTable)
    }
  }

  /**
   * All rows go in one transaction, so a failure partway rolls back the earlier ones. The returned
   * rowids follow the order of the input list, and an empty list returns an empty list.
   */
  public override suspend fun insertAll(hawalaTables: List<HawalaTable>): List<Long> {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHawalaTable.insertAndReturnIdsList(_connection, hawalaTables)
    }
  }

  /**
   * Returns the number of rows removed: 1 when the HawalaID exists, 0 when it does not.
   */
  public override suspend fun delete(hawalaTable: HawalaTable): Int {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      // The count starts at 0 and adds the adapter's changed-row count, so a single entity gives 0
      // or 1.
      _result += __deleteAdapterOfHawalaTable.handle(_connection, hawalaTable)
      _result
    }
  }

  /**
   * Returns how many rows were changed. 0 means no row had this entity's HawalaID, and nothing was
   * inserted in its place.
   */
  public override suspend fun update(hawalaTable: HawalaTable): Int {
    return performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      // If a constraint fails, the ABORT rule makes handle throw before anything is added, so the
      // caller gets an exception rather than 0.
      _result += __updateAdapterOfHawalaTable.handle(_connection, hawalaTable)
      _result
    }
  }

  /**
   * The Flow runs the query when collected and again each time HawalaTBL is written through this
   * database, emitting a fresh full list each time.
   */
  public override fun observeAll(): Flow<List<HawalaTable>> {
    // Newest first. SQLite sorts NULL below every number, so rows with a NULL HawalaDate come last
    // under DESC.
    val _sql: String = "SELECT * FROM HawalaTBL ORDER BY HawalaDate DESC"
    // The table name array decides which invalidations re-run the query. A write to any other
    // table does not trigger a new emission.
    return createFlow(__db, false, arrayOf("HawalaTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether mapping ends normally or throws, for
      // example from a missing column.
      try {
        // Indexes are looked up by name once per run of the query, not once per row. A missing
        // column throws before any row is read.
        val _columnIndexOfHawalaID: Int = getColumnIndexOrThrow(_stmt, "HawalaID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfIsManualEntry: Int = getColumnIndexOrThrow(_stmt, "IsManualEntry")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "Description")
        val _columnIndexOfHawalaDate: Int = getColumnIndexOrThrow(_stmt, "HawalaDate")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "IsVisible")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<HawalaTable> = mutableListOf()
        // Each step moves to the next row, and returns false after the last. An empty table yields
        // an empty list, never null.
        while (_stmt.step()) {
          val _item: HawalaTable
          val _tmpHawalaID: String
          _tmpHawalaID = _stmt.getText(_columnIndexOfHawalaID)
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
          val _tmpIsManualEntry: Int?
          if (_stmt.isNull(_columnIndexOfIsManualEntry)) {
            _tmpIsManualEntry = null
          } else {
            // Stored as a 64-bit integer and narrowed with toInt. Values in Int range, such as 0
            // or 1, come back unchanged.
            _tmpIsManualEntry = _stmt.getLong(_columnIndexOfIsManualEntry).toInt()
          }
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHawalaDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfHawalaDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHawalaDate)
          }
          // The raw millis, or null for a NULL column, go through the converter; a NULL date stays
          // null in HawalaTable.
          _tmpHawalaDate = __converters.toInstant(_tmp)
          val _tmpIsVisible: Int?
          if (_stmt.isNull(_columnIndexOfIsVisible)) {
            _tmpIsVisible = null
          } else {
            _tmpIsVisible = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          // The constructor arguments are positional, so they must stay in the same order as
          // HawalaTable's parameters.
          _item = HawalaTable(_tmpHawalaID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpIsManualEntry,_tmpResultID,_tmpDescription,_tmpHawalaDate,_tmpIsVisible,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and row mapping as observeAll, but runs once and returns a snapshot list that does
   * not track later writes.
   */
  public override suspend fun getAll(): List<HawalaTable> {
    val _sql: String = "SELECT * FROM HawalaTBL ORDER BY HawalaDate DESC"
    // The flags mark the call as read-only and not in a transaction, unlike the write methods,
    // which pass false and true.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfHawalaID: Int = getColumnIndexOrThrow(_stmt, "HawalaID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfIsManualEntry: Int = getColumnIndexOrThrow(_stmt, "IsManualEntry")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "Description")
        val _columnIndexOfHawalaDate: Int = getColumnIndexOrThrow(_stmt, "HawalaDate")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "IsVisible")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<HawalaTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: HawalaTable
          val _tmpHawalaID: String
          _tmpHawalaID = _stmt.getText(_columnIndexOfHawalaID)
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
          val _tmpIsManualEntry: Int?
          if (_stmt.isNull(_columnIndexOfIsManualEntry)) {
            _tmpIsManualEntry = null
          } else {
            _tmpIsManualEntry = _stmt.getLong(_columnIndexOfIsManualEntry).toInt()
          }
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHawalaDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfHawalaDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHawalaDate)
          }
          _tmpHawalaDate = __converters.toInstant(_tmp)
          val _tmpIsVisible: Int?
          if (_stmt.isNull(_columnIndexOfIsVisible)) {
            _tmpIsVisible = null
          } else {
            _tmpIsVisible = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = HawalaTable(_tmpHawalaID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpIsManualEntry,_tmpResultID,_tmpDescription,_tmpHawalaDate,_tmpIsVisible,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of observeByPartyId. It returns every row where the party is either sender or
   * receiver, newest first.
   */
  public override suspend fun getAllByPartyId(partyId: String): List<HawalaTable> {
    val _sql: String = "SELECT * FROM HawalaTBL WHERE FromPartyID = ? OR ToPartyID = ? ORDER BY HawalaDate DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Both placeholders receive the same partyId. A row whose FromPartyID and ToPartyID both
        // equal it matches once and appears once.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, partyId)
        _argIndex = 2
        _stmt.bindText(_argIndex, partyId)
        val _columnIndexOfHawalaID: Int = getColumnIndexOrThrow(_stmt, "HawalaID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfIsManualEntry: Int = getColumnIndexOrThrow(_stmt, "IsManualEntry")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "Description")
        val _columnIndexOfHawalaDate: Int = getColumnIndexOrThrow(_stmt, "HawalaDate")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "IsVisible")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<HawalaTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: HawalaTable
          val _tmpHawalaID: String
          _tmpHawalaID = _stmt.getText(_columnIndexOfHawalaID)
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
          val _tmpIsManualEntry: Int?
          if (_stmt.isNull(_columnIndexOfIsManualEntry)) {
            _tmpIsManualEntry = null
          } else {
            _tmpIsManualEntry = _stmt.getLong(_columnIndexOfIsManualEntry).toInt()
          }
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHawalaDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfHawalaDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHawalaDate)
          }
          _tmpHawalaDate = __converters.toInstant(_tmp)
          val _tmpIsVisible: Int?
          if (_stmt.isNull(_columnIndexOfIsVisible)) {
            _tmpIsVisible = null
          } else {
            _tmpIsVisible = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = HawalaTable(_tmpHawalaID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpIsManualEntry,_tmpResultID,_tmpDescription,_tmpHawalaDate,_tmpIsVisible,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first matching row, or null when none matches.
   */
  public override suspend fun getById(id: Int): HawalaTable? {
    val _sql: String = "SELECT * FROM HawalaTBL WHERE HawalaID = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is bound as an integer value for the HawalaID comparison.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfHawalaID: Int = getColumnIndexOrThrow(_stmt, "HawalaID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfIsManualEntry: Int = getColumnIndexOrThrow(_stmt, "IsManualEntry")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "Description")
        val _columnIndexOfHawalaDate: Int = getColumnIndexOrThrow(_stmt, "HawalaDate")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "IsVisible")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: HawalaTable?
        if (_stmt.step()) {
          val _tmpHawalaID: String
          _tmpHawalaID = _stmt.getText(_columnIndexOfHawalaID)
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
          val _tmpIsManualEntry: Int?
          if (_stmt.isNull(_columnIndexOfIsManualEntry)) {
            _tmpIsManualEntry = null
          } else {
            _tmpIsManualEntry = _stmt.getLong(_columnIndexOfIsManualEntry).toInt()
          }
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHawalaDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfHawalaDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHawalaDate)
          }
          _tmpHawalaDate = __converters.toInstant(_tmp)
          val _tmpIsVisible: Int?
          if (_stmt.isNull(_columnIndexOfIsVisible)) {
            _tmpIsVisible = null
          } else {
            _tmpIsVisible = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _result = HawalaTable(_tmpHawalaID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpIsManualEntry,_tmpResultID,_tmpDescription,_tmpHawalaDate,_tmpIsVisible,_tmpDeviceID)
        } else {
          // No row for this id gives null, not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live list of one party's rows whose HawalaDate lies within an inclusive range given in epoch
   * millis, newest first.
   */
  public override fun observeByPartyIdAndDateRange(
    startDate: Long,
    endDate: Long,
    partyId: String,
  ): Flow<List<HawalaTable>> {
    // The parentheses make the date range apply to both party columns. Say a row has FromPartyID
    // equal to partyId and HawalaDate 5000, with range 1000 to 2000. It is excluded here, but
    // without the parentheses AND would bind tighter than OR and let it through.
    val _sql: String = "SELECT * FROM HawalaTBL WHERE (FromPartyID = ? OR ToPartyID = ?) AND HawalaDate BETWEEN ? AND ? ORDER BY HawalaDate DESC"
    return createFlow(__db, false, arrayOf("HawalaTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, partyId)
        _argIndex = 2
        _stmt.bindText(_argIndex, partyId)
        // startDate and endDate are compared directly with stored HawalaDate values, so they must
        // be epoch millis in the same form toEpochMillis writes.
        _argIndex = 3
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 4
        _stmt.bindLong(_argIndex, endDate)
        val _columnIndexOfHawalaID: Int = getColumnIndexOrThrow(_stmt, "HawalaID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfIsManualEntry: Int = getColumnIndexOrThrow(_stmt, "IsManualEntry")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "Description")
        val _columnIndexOfHawalaDate: Int = getColumnIndexOrThrow(_stmt, "HawalaDate")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "IsVisible")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<HawalaTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: HawalaTable
          val _tmpHawalaID: String
          _tmpHawalaID = _stmt.getText(_columnIndexOfHawalaID)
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
          val _tmpIsManualEntry: Int?
          if (_stmt.isNull(_columnIndexOfIsManualEntry)) {
            _tmpIsManualEntry = null
          } else {
            _tmpIsManualEntry = _stmt.getLong(_columnIndexOfIsManualEntry).toInt()
          }
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHawalaDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfHawalaDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHawalaDate)
          }
          _tmpHawalaDate = __converters.toInstant(_tmp)
          val _tmpIsVisible: Int?
          if (_stmt.isNull(_columnIndexOfIsVisible)) {
            _tmpIsVisible = null
          } else {
            _tmpIsVisible = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = HawalaTable(_tmpHawalaID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpIsManualEntry,_tmpResultID,_tmpDescription,_tmpHawalaDate,_tmpIsVisible,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * BETWEEN includes both ends. With startDate 1000 and endDate 2000, rows dated 1000, 1500 and
   * 2000 are emitted in the order 2000, 1500, 1000, and a row dated 2001 is left out. If startDate
   * is greater than endDate, the list is empty.
   */
  public override fun observeByDateRange(startDate: Long, endDate: Long): Flow<List<HawalaTable>> {
    val _sql: String = "SELECT * FROM HawalaTBL WHERE HawalaDate BETWEEN ? AND ? ORDER BY HawalaDate DESC"
    return createFlow(__db, false, arrayOf("HawalaTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _columnIndexOfHawalaID: Int = getColumnIndexOrThrow(_stmt, "HawalaID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfIsManualEntry: Int = getColumnIndexOrThrow(_stmt, "IsManualEntry")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "Description")
        val _columnIndexOfHawalaDate: Int = getColumnIndexOrThrow(_stmt, "HawalaDate")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "IsVisible")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<HawalaTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: HawalaTable
          val _tmpHawalaID: String
          _tmpHawalaID = _stmt.getText(_columnIndexOfHawalaID)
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
          val _tmpIsManualEntry: Int?
          if (_stmt.isNull(_columnIndexOfIsManualEntry)) {
            _tmpIsManualEntry = null
          } else {
            _tmpIsManualEntry = _stmt.getLong(_columnIndexOfIsManualEntry).toInt()
          }
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHawalaDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfHawalaDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHawalaDate)
          }
          _tmpHawalaDate = __converters.toInstant(_tmp)
          val _tmpIsVisible: Int?
          if (_stmt.isNull(_columnIndexOfIsVisible)) {
            _tmpIsVisible = null
          } else {
            _tmpIsVisible = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = HawalaTable(_tmpHawalaID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpIsManualEntry,_tmpResultID,_tmpDescription,_tmpHawalaDate,_tmpIsVisible,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live form of getAllByPartyId. It emits again whenever HawalaTBL changes, even if that party's
   * rows did not.
   */
  public override fun observeByPartyId(partyId: String): Flow<List<HawalaTable>> {
    val _sql: String = "SELECT * FROM HawalaTBL WHERE FromPartyID = ? OR ToPartyID = ? ORDER BY HawalaDate DESC"
    return createFlow(__db, false, arrayOf("HawalaTBL")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, partyId)
        _argIndex = 2
        _stmt.bindText(_argIndex, partyId)
        val _columnIndexOfHawalaID: Int = getColumnIndexOrThrow(_stmt, "HawalaID")
        val _columnIndexOfFromPartyID: Int = getColumnIndexOrThrow(_stmt, "FromPartyID")
        val _columnIndexOfToPartyID: Int = getColumnIndexOrThrow(_stmt, "ToPartyID")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "Amount")
        val _columnIndexOfIsManualEntry: Int = getColumnIndexOrThrow(_stmt, "IsManualEntry")
        val _columnIndexOfResultID: Int = getColumnIndexOrThrow(_stmt, "ResultID")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "Description")
        val _columnIndexOfHawalaDate: Int = getColumnIndexOrThrow(_stmt, "HawalaDate")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "IsVisible")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _result: MutableList<HawalaTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: HawalaTable
          val _tmpHawalaID: String
          _tmpHawalaID = _stmt.getText(_columnIndexOfHawalaID)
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
          val _tmpIsManualEntry: Int?
          if (_stmt.isNull(_columnIndexOfIsManualEntry)) {
            _tmpIsManualEntry = null
          } else {
            _tmpIsManualEntry = _stmt.getLong(_columnIndexOfIsManualEntry).toInt()
          }
          val _tmpResultID: String?
          if (_stmt.isNull(_columnIndexOfResultID)) {
            _tmpResultID = null
          } else {
            _tmpResultID = _stmt.getText(_columnIndexOfResultID)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHawalaDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfHawalaDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfHawalaDate)
          }
          _tmpHawalaDate = __converters.toInstant(_tmp)
          val _tmpIsVisible: Int?
          if (_stmt.isNull(_columnIndexOfIsVisible)) {
            _tmpIsVisible = null
          } else {
            _tmpIsVisible = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          }
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          _item = HawalaTable(_tmpHawalaID,_tmpFromPartyID,_tmpToPartyID,_tmpAmount,_tmpIsManualEntry,_tmpResultID,_tmpDescription,_tmpHawalaDate,_tmpIsVisible,_tmpDeviceID)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row and returns how many were deleted. An empty table gives 0.
   */
  public override suspend fun deleteAll(): Int {
    val _sql: String = "DELETE FROM HawalaTBL"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE. The count is read on the same connection afterwards, so it
        // reflects this statement.
        _stmt.step()
        // getTotalChangedRows reads the number of rows changed by the last statement on this
        // connection, which becomes the method's result.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose ResultID equals resultId and returns that count. Rows with a NULL
   * ResultID never compare equal, so this call never deletes them.
   */
  public override suspend fun deleteByResultId(resultId: String): Int {
    val _sql: String = "DELETE FROM HawalaTBL WHERE ResultID = ?"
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
   * getRequiredConverters returns an empty list, so no converter instance has to be supplied from
   * outside. DateTimeConverters is created directly in init.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
