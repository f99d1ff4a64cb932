/*
 * Implements the app's Room database: it lazily builds one DAO per table group, tells the
 * invalidation tracker which tables to watch, reports the type converters each DAO needs, and
 * supplies an open delegate for schema version 1. That delegate creates the fourteen tables and
 * their indices on a fresh file, drops them all for a destructive rebuild, and checks each table
 * already on disk against the expected layout. Room calls createOpenDelegate when the database is
 * first opened and then drives the delegate's hooks in its own order: create or migrate, then
 * validate, then onOpen. Every DAO shares this one instance, which it receives in its constructor.
 */
package com.telbevel.valberel.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.telbevel.valberel.data.daos.BazaarDao
import com.telbevel.valberel.data.daos.BazaarDao_Impl
import com.telbevel.valberel.data.daos.FamilyPanaTableDao
import com.telbevel.valberel.data.daos.FamilyPanaTableDao_Impl
import com.telbevel.valberel.data.daos.GameTableDao
import com.telbevel.valberel.data.daos.GameTableDao_Impl
import com.telbevel.valberel.data.daos.HawalaTableDao
import com.telbevel.valberel.data.daos.HawalaTableDao_Impl
import com.telbevel.valberel.data.daos.HawalaTransactionTableDao
import com.telbevel.valberel.data.daos.HawalaTransactionTableDao_Impl
import com.telbevel.valberel.data.daos.LadgerBalanceDao
import com.telbevel.valberel.data.daos.LadgerBalanceDao_Impl
import com.telbevel.valberel.data.daos.NumberTableDao
import com.telbevel.valberel.data.daos.NumberTableDao_Impl
import com.telbevel.valberel.data.daos.PartnershipTableDao
import com.telbevel.valberel.data.daos.PartnershipTableDao_Impl
import com.telbevel.valberel.data.daos.PartyGameTableDao
import com.telbevel.valberel.data.daos.PartyGameTableDao_Impl
import com.telbevel.valberel.data.daos.PartyTableDao
import com.telbevel.valberel.data.daos.PartyTableDao_Impl
import com.telbevel.valberel.data.daos.ResultSlaveTableDao
import com.telbevel.valberel.data.daos.ResultSlaveTableDao_Impl
import com.telbevel.valberel.data.daos.ResultTableDao
import com.telbevel.valberel.data.daos.ResultTableDao_Impl
import com.telbevel.valberel.data.daos.TransactionSlaveTableDao
import com.telbevel.valberel.data.daos.TransactionSlaveTableDao_Impl
import com.telbevel.valberel.data.daos.TransactionTableDao
import com.telbevel.valberel.data.daos.TransactionTableDao_Impl
import kotlin.reflect.KClass

/**
 * Concrete AppDatabase whose overrides are the only link between the abstract DAO accessors and
 * their implementations. The suppressed warnings cover the unchecked casts and deprecated library
 * calls used in the body, so new code added here gets no warnings for those either.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO sits in a Kotlin lazy holder, so it is not built until its accessor is first called,
   * and all later calls get the same object. Kotlin's default lazy mode is synchronized, so two
   * threads that ask at the same time still share one instance. The lambda passes this database to
   * the DAO, which the DAO then uses to run its queries.
   */
  private val bazaarDao: Lazy<BazaarDao> = lazy {
    BazaarDao_Impl(this)
  }

  private val familyPanaTableDao: Lazy<FamilyPanaTableDao> = lazy {
    FamilyPanaTableDao_Impl(this)
  }

  private val gameTableDao: Lazy<GameTableDao> = lazy {
    GameTableDao_Impl(this)
  }

  private val hawalaTableDao: Lazy<HawalaTableDao> = lazy {
    HawalaTableDao_Impl(this)
  }

  private val hawalaTransactionTableDao: Lazy<HawalaTransactionTableDao> = lazy {
    HawalaTransactionTableDao_Impl(this)
  }

  private val ladgerBalanceDao: Lazy<LadgerBalanceDao> = lazy {
    LadgerBalanceDao_Impl(this)
  }

  private val numberTableDao: Lazy<NumberTableDao> = lazy {
    NumberTableDao_Impl(this)
  }

  private val partnershipTableDao: Lazy<PartnershipTableDao> = lazy {
    PartnershipTableDao_Impl(this)
  }

  private val partyGameTableDao: Lazy<PartyGameTableDao> = lazy {
    PartyGameTableDao_Impl(this)
  }

  private val partyTableDao: Lazy<PartyTableDao> = lazy {
    PartyTableDao_Impl(this)
  }

  private val resultSlaveTableDao: Lazy<ResultSlaveTableDao> = lazy {
    ResultSlaveTableDao_Impl(this)
  }

  private val resultTableDao: Lazy<ResultTableDao> = lazy {
    ResultTableDao_Impl(this)
  }

  private val transactionTableDao: Lazy<TransactionTableDao> = lazy {
    TransactionTableDao_Impl(this)
  }

  /**
   * Last of the fourteen lazy holders. Adding a DAO takes three matching edits in this class: a
   * holder here, an accessor override below, and an entry in getRequiredTypeConverterClasses.
   */
  private val transactionSlaveTableDao: Lazy<TransactionSlaveTableDao> = lazy {
    TransactionSlaveTableDao_Impl(this)
  }

  /**
   * Builds the tracker that notifies observers when watched tables change. It receives the
   * fourteen table names as varargs, and each must match a CREATE TABLE name in createAllTables
   * exactly. A table created there but left out of this list gives no change notifications to
   * queries that observe it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Maps FTS content tables to their shadow tables. No FTS tables are declared, so the map stays
    // empty.
    val shadowTablesMap = mutableMapOf<String, String>()
    // Maps each database view to the tables it reads from. No views are declared, so the map is
    // empty and every watched name is a plain table.
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "BazaarTBL",
      "FamilyPanaTBL",
      "GameTBL",
      "HawalaTBL",
      "HawalaTransactionTBL",
      "LadgerBalance",
      "NumberTBL",
      "PartnershipTBL",
      "PartyGameTBL",
      "PartyTBL",
      "ResultSlaveTBL",
      "ResultTBL",
      "TransactionTBL",
      "TransactionSlaveTBL",
    )
  }

  /**
   * Keys each DAO interface to the converter classes its implementation reports through a
   * companion function. Room checks this map against the converters registered with the database
   * builder, so a DAO whose list names a converter the builder lacks fails at that point and not
   * later during a query. All fourteen DAO interfaces have an entry.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(BazaarDao::class, BazaarDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FamilyPanaTableDao::class,
        FamilyPanaTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GameTableDao::class, GameTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HawalaTableDao::class, HawalaTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HawalaTransactionTableDao::class,
        HawalaTransactionTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LadgerBalanceDao::class,
        LadgerBalanceDao_Impl.getRequiredConverterClasses())
    _typeConvertersMap.put(NumberTableDao::class, NumberTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PartnershipTableDao::class,
        PartnershipTableDao_Impl.getEmptyList())
    _typeConvertersMap.put(PartyGameTableDao::class,
        PartyGameTableDao_Impl.getRequiredTypeConverters())
    _typeConvertersMap.put(PartyTableDao::class, PartyTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResultSlaveTableDao::class,
        ResultSlaveTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ResultTableDao::class, ResultTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransactionTableDao::class,
        TransactionTableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TransactionSlaveTableDao::class,
        TransactionSlaveTableDao_Impl.getRequiredConverters())
    // The map is built as mutable but returned under the read-only Map type. Callers therefore see
    // only the fourteen entries put above.
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the returned set is empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class contributes no automatic migrations. A move from schema
   * version 1 to a later version has to rely on migrations handed to the database builder. Without
   * them, Room's destructive fallback would run dropAllTables and then createAllTables.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // The list is created empty and returned unchanged. The autoMigrationSpecs argument is never
    // read.
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Every accessor below works the same way: reading .value builds the DAO on the first call and
   * then returns that same cached DAO each time.
   */
  public override fun bazaarDao(): BazaarDao = bazaarDao.value

  public override fun familyPanaTableDao(): FamilyPanaTableDao = familyPanaTableDao.value

  public override fun gameTableDao(): GameTableDao = gameTableDao.value

  public override fun hawalaTableDao(): HawalaTableDao = hawalaTableDao.value

  /**
   * The expression body continues on the next line, still returning the cached lazy value.
   */
  public override fun hawalaTransactionTableDao(): HawalaTransactionTableDao =
      hawalaTransactionTableDao.value

  public override fun ladgerBalanceDao(): LadgerBalanceDao = ladgerBalanceDao.value

  public override fun numberTableDao(): NumberTableDao = numberTableDao.value

  public override fun partnershipTableDao(): PartnershipTableDao = partnershipTableDao.value

  public override fun partyGameTableDao(): PartyGameTableDao = partyGameTableDao.value

  public override fun partyTableDao(): PartyTableDao = partyTableDao.value

  public override fun resultSlaveTableDao(): ResultSlaveTableDao = resultSlaveTableDao.value

  public override fun resultTableDao(): ResultTableDao = resultTableDao.value

  public override fun transactionTableDao(): TransactionTableDao = transactionTableDao.value

  /**
   * Last accessor. Its DAO is built by the holder declared last among the fields, although the
   * tracker lists this table last as well.
   */
  public override fun transactionSlaveTableDao(): TransactionSlaveTableDao =
      transactionSlaveTableDao.value

  /**
   * The delegate carries the schema version (1) and two identity hash strings. Room compares the
   * first hash with the value stored in room_master_table when it opens an existing file. Any edit
   * to a CREATE statement or to the expected TableInfo in onValidateSchema has to keep the hashes,
   * the stored hash and the DDL consistent with each other.
   */
  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val _openDelegate = object : RoomOpenDelegate(1,
        "753c6a5621d2249aff02e05ef64f62ad", "9f501542126b69fdea27a9b71a46710c") {
      // Runs only when Room sees a new, empty database. Each index is created right after its
      // table, because CREATE INDEX fails when its table does not yet exist. IF NOT EXISTS makes a
      // repeated run leave existing tables and indices untouched rather than failing.
      public override fun createAllTables(connection: SQLiteConnection) {
        // BazaarID is a TEXT primary key. DeviceID is NOT NULL with a DEFAULT clause, so inserts
        // that leave it out still succeed. The same DeviceID pattern repeats on every table except
        // NumberTBL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BazaarTBL` (`BazaarID` TEXT NOT NULL, `BazaarName` TEXT NOT NULL, `BazaarDesc` TEXT, `BazaarDate` INTEGER, `IsJodi` INTEGER NOT NULL, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`BazaarID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_bazaar_bazaarname` ON `BazaarTBL` (`BazaarName`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_bazaar_isjodi` ON `BazaarTBL` (`IsJodi`)")
        // FamilyPanaTBL has one secondary index, on FamilyGroupID. Both FamilyGroupID and
        // FamilyPanaTotal are NOT NULL integers, so each insert must supply them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FamilyPanaTBL` (`FamilyID` TEXT NOT NULL, `FamilyPana` TEXT NOT NULL, `FamilyGroupID` INTEGER NOT NULL, `FamilyPanaTotal` INTEGER NOT NULL, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`FamilyID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_familypana_group` ON `FamilyPanaTBL` (`FamilyGroupID`)")
        // GameTBL uses an INTEGER key, GameID, unlike the TEXT keys on most tables. GameRate and
        // GameDesc may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GameTBL` (`GameID` INTEGER NOT NULL, `GameName` TEXT NOT NULL, `GameRate` REAL, `GameDesc` TEXT, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`GameID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_game_name` ON `GameTBL` (`GameName`)")
        // HawalaTBL needs both party IDs but allows a null ResultID. Its three indices cover each
        // party column and ResultID separately, which helps queries that filter on one of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HawalaTBL` (`HawalaID` TEXT NOT NULL, `FromPartyID` TEXT NOT NULL, `ToPartyID` TEXT NOT NULL, `Amount` REAL, `IsManualEntry` INTEGER, `ResultID` TEXT, `Description` TEXT, `HawalaDate` INTEGER, `IsVisible` INTEGER, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`HawalaID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_hawala_fromparty` ON `HawalaTBL` (`FromPartyID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_hawala_toparty` ON `HawalaTBL` (`ToPartyID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_hawala_result` ON `HawalaTBL` (`ResultID`)")
        // HawalaTransactionTBL repeats the from/to party layout of HawalaTBL but has no ResultID
        // or date column. Only its two party columns are indexed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HawalaTransactionTBL` (`HawalaTransactionID` TEXT NOT NULL, `FromPartyID` TEXT NOT NULL, `ToPartyID` TEXT NOT NULL, `Amount` REAL, `HawalaDesc` TEXT, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`HawalaTransactionID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_hawalatrx_fromparty` ON `HawalaTransactionTBL` (`FromPartyID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_hawalatrx_toparty` ON `HawalaTransactionTBL` (`ToPartyID`)")
        // This is the only table whose name lacks the TBL suffix, and the tracker and drop
        // statements use the same bare name. IsDeclare is NOT NULL with DEFAULT 0, so rows
        // inserted without it read back as 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LadgerBalance` (`LBID` TEXT NOT NULL, `FromPartyID` TEXT NOT NULL, `ToPartyID` TEXT NOT NULL, `Amount` REAL, `TSlaveID` TEXT NOT NULL, `IsCommission` INTEGER NOT NULL, `IsTPCommission` INTEGER NOT NULL, `IsTPBhag` INTEGER, `DeviceID` TEXT NOT NULL DEFAULT '', `IsDeclare` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`LBID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_ladger_from` ON `LadgerBalance` (`FromPartyID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_ladger_to` ON `LadgerBalance` (`ToPartyID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_ladger_tslave` ON `LadgerBalance` (`TSlaveID`)")
        // NumberTBL has three columns and no DeviceID. It links to GameTBL only through the GameID
        // value, because no foreign key is declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NumberTBL` (`NumberID` INTEGER NOT NULL, `Number` TEXT NOT NULL, `GameID` INTEGER NOT NULL, PRIMARY KEY(`NumberID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_number_game` ON `NumberTBL` (`GameID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_number_number` ON `NumberTBL` (`Number`)")
        // TSlaveID may be null here, while LadgerBalance declares its TSlaveID as NOT NULL. Rows
        // that carry only a TransactionID are allowed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PartnershipTBL` (`PartnershipID` TEXT NOT NULL, `TransactionID` TEXT NOT NULL, `TSlaveID` TEXT, `TPCommission` REAL, `TPBhag` REAL, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`PartnershipID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_partnership_tx` ON `PartnershipTBL` (`TransactionID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_partnership_tslave` ON `PartnershipTBL` (`TSlaveID`)")
        // Of its fifteen columns, only PartyGameID and DeviceID are NOT NULL. Every rate and
        // commission column is a nullable REAL, so readers must handle null values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PartyGameTBL` (`PartyGameID` TEXT NOT NULL, `PartyID` TEXT, `HajarWarli` REAL, `SinglePana` REAL, `DoublePana` REAL, `TriplePana` REAL, `Jodi` REAL, `IsTakeCommission` INTEGER, `HWCommission` REAL, `OtherCommission` REAL, `TPID` TEXT, `TPBhag` REAL, `TPHWCommission` REAL, `TPOtherCommission` REAL, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`PartyGameID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_partygame_party` ON `PartyGameTBL` (`PartyID`)")
        // PartyName and PartyCode are both nullable yet both indexed. SQLite allows several null
        // values in a non-unique index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PartyTBL` (`PartyID` TEXT NOT NULL, `PartyName` TEXT, `PartyCode` TEXT, `PartyDate` INTEGER, `Remarks` TEXT, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`PartyID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_party_name` ON `PartyTBL` (`PartyName`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_party_code` ON `PartyTBL` (`PartyCode`)")
        // ResultSlaveTBL requires its ResultID, GameID and WinNumID, and indexes each of them
        // separately.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ResultSlaveTBL` (`ResultSlaveID` TEXT NOT NULL, `ResultID` TEXT NOT NULL, `GameID` INTEGER NOT NULL, `WinNumID` INTEGER NOT NULL, `Amount` REAL, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`ResultSlaveID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_resultslave_result` ON `ResultSlaveTBL` (`ResultID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_resultslave_game` ON `ResultSlaveTBL` (`GameID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_resultslave_winnum` ON `ResultSlaveTBL` (`WinNumID`)")
        // IsActive is NOT NULL while ResultStatus and IsGameCommi may be null. ResultStatus is
        // still indexed for lookups by status.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ResultTBL` (`ResultID` TEXT NOT NULL, `BazaarID` TEXT NOT NULL, `ResultStatus` INTEGER, `IsActive` INTEGER NOT NULL, `IsGameCommi` INTEGER, `GameDate` INTEGER, `DeviceID` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`ResultID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_result_bazaar` ON `ResultTBL` (`BazaarID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_result_status` ON `ResultTBL` (`ResultStatus`)")
        // Four TransactionTBL columns carry defaults: DeviceID, GameName, OriginalNumber, IsUpdate
        // and IsDelete. DeleteTime and UpdateTime stay nullable with no default, so a row keeps
        // null there until a value is written.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TransactionTBL` (`TransactionID` TEXT NOT NULL, `ResultID` TEXT NOT NULL, `PartyID` TEXT NOT NULL, `IsEdit` INTEGER, `DeviceID` TEXT NOT NULL DEFAULT '', `GameName` TEXT NOT NULL DEFAULT '', `OriginalNumber` TEXT NOT NULL DEFAULT '', `IsUpdate` INTEGER NOT NULL DEFAULT 0, `IsDelete` INTEGER NOT NULL DEFAULT 0, `DeleteTime` INTEGER, `UpdateTime` INTEGER, PRIMARY KEY(`TransactionID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_tx_result` ON `TransactionTBL` (`ResultID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_tx_party` ON `TransactionTBL` (`PartyID`)")
        // TransactionSlaveTBL is the widest table, with seventeen columns. Its ResultID is
        // nullable here but NOT NULL in TransactionTBL, and all four of its indices cover single
        // columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TransactionSlaveTBL` (`TSlaveID` TEXT NOT NULL, `TransactionID` TEXT NOT NULL, `ResultID` TEXT, `PartyID` TEXT NOT NULL, `NumberID` INTEGER NOT NULL, `Number` TEXT NOT NULL, `IsLagai` INTEGER, `BettingRate` REAL, `BettingAmount` REAL, `CommiAmount` REAL, `WinAmount` REAL, `TSlaveDate` INTEGER, `DeviceID` TEXT NOT NULL DEFAULT '', `IsUpdate` INTEGER NOT NULL DEFAULT 0, `IsDelete` INTEGER NOT NULL DEFAULT 0, `DeleteTime` INTEGER, `UpdateTime` INTEGER, PRIMARY KEY(`TSlaveID`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_txslave_tx` ON `TransactionSlaveTBL` (`TransactionID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_txslave_party` ON `TransactionSlaveTBL` (`PartyID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_txslave_number` ON `TransactionSlaveTBL` (`NumberID`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_txslave_result` ON `TransactionSlaveTBL` (`ResultID`)")
        // Room's bookkeeping table. It is created alongside the app tables so that later opens can
        // check the identity hash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the identity hash under one fixed id. INSERT OR REPLACE means a rerun overwrites
        // that single row rather than adding a second one. The string must equal the first hash
        // passed to the delegate constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '753c6a5621d2249aff02e05ef64f62ad')")
      }

      // Used for a destructive rebuild. SQLite drops a table's indices along with the table, so no
      // DROP INDEX statements are needed. room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `BazaarTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `FamilyPanaTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `GameTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `HawalaTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `HawalaTransactionTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `LadgerBalance`")
        connection.execSQL("DROP TABLE IF EXISTS `NumberTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `PartnershipTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `PartyGameTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `PartyTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `ResultSlaveTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `ResultTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `TransactionTBL`")
        connection.execSQL("DROP TABLE IF EXISTS `TransactionSlaveTBL`")
      }

      // Nothing is seeded when the database is created, so every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, not only the first one. It attaches the invalidation tracker to the
      // live connection; without this call, observed queries would not learn of writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step. It removes the triggers Room installs to keep FTS tables
      // in sync, so a migration can reshape tables without those triggers firing.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is needed after migrations. Room next validates the schema through
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, this method builds the expected TableInfo from column, foreign key
      // and index data, reads the real one from the connection, and compares the two. The first
      // mismatch returns an invalid result naming that table, so any later tables are not checked.
      // When all fourteen match, the result is valid.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Column arguments are name, SQL type, notNull, primary-key position and default. For
        // example ("BazaarID", "TEXT", true, 1, null) means a NOT NULL TEXT column that is the
        // first, and here only, primary-key column. A position of 0 marks a column outside the
        // key.
        val _columnsBazaarTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsBazaarTBL.put("BazaarID", TableInfo.Column("BazaarID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBazaarTBL.put("BazaarName", TableInfo.Column("BazaarName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBazaarTBL.put("BazaarDesc", TableInfo.Column("BazaarDesc", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBazaarTBL.put("BazaarDate", TableInfo.Column("BazaarDate", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBazaarTBL.put("IsJodi", TableInfo.Column("IsJodi", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default is recorded as the literal SQL text from the CREATE statement. Changing a
        // DEFAULT clause in createAllTables therefore also needs the matching change here.
        _columnsBazaarTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // Every table declares an empty foreign-key set. Cross-table IDs such as ResultID or
        // PartyID are therefore not enforced by SQLite, and a delete leaves referring rows in
        // place.
        val _foreignKeysBazaarTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesBazaarTBL = mutableSetOf<TableInfo.Index>()
        // Index arguments are name, unique flag, columns and sort orders. Every index in this
        // schema is non-unique over one column sorted ASC, so duplicate values are allowed.
        _indicesBazaarTBL.add(TableInfo.Index("idx_bazaar_bazaarname", false,
            listOf("BazaarName"), listOf("ASC")))
        _indicesBazaarTBL.add(TableInfo.Index("idx_bazaar_isjodi", false, listOf("IsJodi"),
            listOf("ASC")))
        val _infoBazaarTBL = TableInfo("BazaarTBL", _columnsBazaarTBL, _foreignKeysBazaarTBL,
            _indicesBazaarTBL)
        // Reads the actual columns, foreign keys and indices of the named table from the open
        // database. For a table that does not exist, the result has no columns and so cannot
        // match.
        val _existingBazaarTBL = read(connection, "BazaarTBL")
        // TableInfo equality covers the table name, columns, foreign keys and indices. An extra
        // column or a renamed index on disk is enough to fail.
        if (!_infoBazaarTBL.equals(_existingBazaarTBL)) {
          // trimMargin strips each line up to its leading bar. The message then reads as the table
          // with its entity class, then "Expected:" with the built info, then "Found:" with what
          // was read.
          return RoomOpenDelegate.ValidationResult(false, """
              |BazaarTBL(com.telbevel.valberel.data.model.Bazaar).
              | Expected:
              |""".trimMargin() + _infoBazaarTBL + """
              |
              | Found:
              |""".trimMargin() + _existingBazaarTBL)
        }
        // FamilyPanaTBL has five expected columns and one index. Its primary key is FamilyID at
        // position 1.
        val _columnsFamilyPanaTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsFamilyPanaTBL.put("FamilyID", TableInfo.Column("FamilyID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyPanaTBL.put("FamilyPana", TableInfo.Column("FamilyPana", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyPanaTBL.put("FamilyGroupID", TableInfo.Column("FamilyGroupID", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyPanaTBL.put("FamilyPanaTotal", TableInfo.Column("FamilyPanaTotal", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyPanaTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFamilyPanaTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesFamilyPanaTBL = mutableSetOf<TableInfo.Index>()
        _indicesFamilyPanaTBL.add(TableInfo.Index("idx_familypana_group", false,
            listOf("FamilyGroupID"), listOf("ASC")))
        val _infoFamilyPanaTBL = TableInfo("FamilyPanaTBL", _columnsFamilyPanaTBL,
            _foreignKeysFamilyPanaTBL, _indicesFamilyPanaTBL)
        val _existingFamilyPanaTBL = read(connection, "FamilyPanaTBL")
        // A mismatch here means BazaarTBL already passed, since tables are checked in a fixed
        // order.
        if (!_infoFamilyPanaTBL.equals(_existingFamilyPanaTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FamilyPanaTBL(com.telbevel.valberel.data.model.FamilyPanaTable).
              | Expected:
              |""".trimMargin() + _infoFamilyPanaTBL + """
              |
              | Found:
              |""".trimMargin() + _existingFamilyPanaTBL)
        }
        // GameID is INTEGER at key position 1. It is the only non-TEXT primary key apart from
        // NumberTBL's NumberID.
        val _columnsGameTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsGameTBL.put("GameID", TableInfo.Column("GameID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameTBL.put("GameName", TableInfo.Column("GameName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameTBL.put("GameRate", TableInfo.Column("GameRate", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameTBL.put("GameDesc", TableInfo.Column("GameDesc", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGameTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesGameTBL = mutableSetOf<TableInfo.Index>()
        _indicesGameTBL.add(TableInfo.Index("idx_game_name", false, listOf("GameName"),
            listOf("ASC")))
        val _infoGameTBL = TableInfo("GameTBL", _columnsGameTBL, _foreignKeysGameTBL, _indicesGameTBL)
        val _existingGameTBL = read(connection, "GameTBL")
        // Returns early with the GameTBL layout on a mismatch. HawalaTBL and every later table are
        // not checked in that case.
        if (!_infoGameTBL.equals(_existingGameTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GameTBL(com.telbevel.valberel.data.model.GameTable).
              | Expected:
              |""".trimMargin() + _infoGameTBL + """
              |
              | Found:
              |""".trimMargin() + _existingGameTBL)
        }
        // HawalaTBL has ten expected columns. Only HawalaID, both party IDs and DeviceID are
        // notNull; the other six allow null.
        val _columnsHawalaTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsHawalaTBL.put("HawalaID", TableInfo.Column("HawalaID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("FromPartyID", TableInfo.Column("FromPartyID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("ToPartyID", TableInfo.Column("ToPartyID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("Amount", TableInfo.Column("Amount", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("IsManualEntry", TableInfo.Column("IsManualEntry", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("ResultID", TableInfo.Column("ResultID", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("Description", TableInfo.Column("Description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("HawalaDate", TableInfo.Column("HawalaDate", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("IsVisible", TableInfo.Column("IsVisible", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHawalaTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesHawalaTBL = mutableSetOf<TableInfo.Index>()
        // These three index entries must match the three CREATE INDEX statements for HawalaTBL by
        // name and column.
        _indicesHawalaTBL.add(TableInfo.Index("idx_hawala_fromparty", false,
            listOf("FromPartyID"), listOf("ASC")))
        _indicesHawalaTBL.add(TableInfo.Index("idx_hawala_toparty", false, listOf("ToPartyID"),
            listOf("ASC")))
        _indicesHawalaTBL.add(TableInfo.Index("idx_hawala_result", false, listOf("ResultID"),
            listOf("ASC")))
        val _infoHawalaTBL = TableInfo("HawalaTBL", _columnsHawalaTBL, _foreignKeysHawalaTBL,
            _indicesHawalaTBL)
        val _existingHawalaTBL = read(connection, "HawalaTBL")
        if (!_infoHawalaTBL.equals(_existingHawalaTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HawalaTBL(com.telbevel.valberel.data.model.HawalaTable).
              | Expected:
              |""".trimMargin() + _infoHawalaTBL + """
              |
              | Found:
              |""".trimMargin() + _existingHawalaTBL)
        }
        // Six columns. FromPartyID and ToPartyID are notNull, while Amount and HawalaDesc allow
        // null.
        val _columnsHawalaTransactionTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsHawalaTransactionTBL.put("HawalaTransactionID", TableInfo.Column("HawalaTransactionID",
            "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTransactionTBL.put("FromPartyID", TableInfo.Column("FromPartyID", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTransactionTBL.put("ToPartyID", TableInfo.Column("ToPartyID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTransactionTBL.put("Amount", TableInfo.Column("Amount", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTransactionTBL.put("HawalaDesc", TableInfo.Column("HawalaDesc", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHawalaTransactionTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHawalaTransactionTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesHawalaTransactionTBL = mutableSetOf<TableInfo.Index>()
        _indicesHawalaTransactionTBL.add(TableInfo.Index("idx_hawalatrx_fromparty", false,
            listOf("FromPartyID"), listOf("ASC")))
        _indicesHawalaTransactionTBL.add(TableInfo.Index("idx_hawalatrx_toparty", false,
            listOf("ToPartyID"), listOf("ASC")))
        // The expected info is built under the name HawalaTransactionTBL, the same name passed to
        // read below.
        val _infoHawalaTransactionTBL = TableInfo("HawalaTransactionTBL",
            _columnsHawalaTransactionTBL, _foreignKeysHawalaTransactionTBL,
            _indicesHawalaTransactionTBL)
        val _existingHawalaTransactionTBL = read(connection, "HawalaTransactionTBL")
        if (!_infoHawalaTransactionTBL.equals(_existingHawalaTransactionTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HawalaTransactionTBL(com.telbevel.valberel.data.model.HawalaTransactionTable).
              | Expected:
              |""".trimMargin() + _infoHawalaTransactionTBL + """
              |
              | Found:
              |""".trimMargin() + _existingHawalaTransactionTBL)
        }
        // LadgerBalance has ten columns. IsCommission and IsTPCommission are notNull, while
        // IsTPBhag allows null.
        val _columnsLadgerBalance = mutableMapOf<String, TableInfo.Column>()
        _columnsLadgerBalance.put("LBID", TableInfo.Column("LBID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("FromPartyID", TableInfo.Column("FromPartyID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("ToPartyID", TableInfo.Column("ToPartyID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("Amount", TableInfo.Column("Amount", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("TSlaveID", TableInfo.Column("TSlaveID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("IsCommission", TableInfo.Column("IsCommission", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("IsTPCommission", TableInfo.Column("IsTPCommission", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("IsTPBhag", TableInfo.Column("IsTPBhag", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLadgerBalance.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // The only expected numeric default in this table. It mirrors DEFAULT 0 in the CREATE
        // statement.
        _columnsLadgerBalance.put("IsDeclare", TableInfo.Column("IsDeclare", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLadgerBalance = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLadgerBalance = mutableSetOf<TableInfo.Index>()
        _indicesLadgerBalance.add(TableInfo.Index("idx_ladger_from", false, listOf("FromPartyID"),
            listOf("ASC")))
        _indicesLadgerBalance.add(TableInfo.Index("idx_ladger_to", false, listOf("ToPartyID"),
            listOf("ASC")))
        _indicesLadgerBalance.add(TableInfo.Index("idx_ladger_tslave", false, listOf("TSlaveID"),
            listOf("ASC")))
        val _infoLadgerBalance = TableInfo("LadgerBalance", _columnsLadgerBalance,
            _foreignKeysLadgerBalance, _indicesLadgerBalance)
        // Read uses the bare name LadgerBalance, matching createAllTables and the tracker list.
        val _existingLadgerBalance = read(connection, "LadgerBalance")
        if (!_infoLadgerBalance.equals(_existingLadgerBalance)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LadgerBalance(com.telbevel.valberel.data.model.LadgerBalance).
              | Expected:
              |""".trimMargin() + _infoLadgerBalance + """
              |
              | Found:
              |""".trimMargin() + _existingLadgerBalance)
        }
        // Three columns and no DeviceID entry. Adding one to the CREATE statement without adding
        // it here would fail validation.
        val _columnsNumberTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsNumberTBL.put("NumberID", TableInfo.Column("NumberID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNumberTBL.put("Number", TableInfo.Column("Number", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNumberTBL.put("GameID", TableInfo.Column("GameID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNumberTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesNumberTBL = mutableSetOf<TableInfo.Index>()
        _indicesNumberTBL.add(TableInfo.Index("idx_number_game", false, listOf("GameID"),
            listOf("ASC")))
        _indicesNumberTBL.add(TableInfo.Index("idx_number_number", false, listOf("Number"),
            listOf("ASC")))
        val _infoNumberTBL = TableInfo("NumberTBL", _columnsNumberTBL, _foreignKeysNumberTBL,
            _indicesNumberTBL)
        // A mismatch stops validation at NumberTBL. PartnershipTBL and the later tables are then
        // not read.
        val _existingNumberTBL = read(connection, "NumberTBL")
        if (!_infoNumberTBL.equals(_existingNumberTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NumberTBL(com.telbevel.valberel.data.model.NumberTable).
              | Expected:
              |""".trimMargin() + _infoNumberTBL + """
              |
              | Found:
              |""".trimMargin() + _existingNumberTBL)
        }
        // Six columns. TSlaveID, TPCommission and TPBhag allow null, while PartnershipID,
        // TransactionID and DeviceID do not.
        val _columnsPartnershipTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsPartnershipTBL.put("PartnershipID", TableInfo.Column("PartnershipID", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartnershipTBL.put("TransactionID", TableInfo.Column("TransactionID", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartnershipTBL.put("TSlaveID", TableInfo.Column("TSlaveID", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartnershipTBL.put("TPCommission", TableInfo.Column("TPCommission", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartnershipTBL.put("TPBhag", TableInfo.Column("TPBhag", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartnershipTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPartnershipTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPartnershipTBL = mutableSetOf<TableInfo.Index>()
        _indicesPartnershipTBL.add(TableInfo.Index("idx_partnership_tx", false,
            listOf("TransactionID"), listOf("ASC")))
        // The index on the nullable TSlaveID mirrors idx_partnership_tslave in createAllTables.
        _indicesPartnershipTBL.add(TableInfo.Index("idx_partnership_tslave", false,
            listOf("TSlaveID"), listOf("ASC")))
        val _infoPartnershipTBL = TableInfo("PartnershipTBL", _columnsPartnershipTBL,
            _foreignKeysPartnershipTBL, _indicesPartnershipTBL)
        val _existingPartnershipTBL = read(connection, "PartnershipTBL")
        if (!_infoPartnershipTBL.equals(_existingPartnershipTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PartnershipTBL(com.telbevel.valberel.data.model.PartnershipTable).
              | Expected:
              |""".trimMargin() + _infoPartnershipTBL + """
              |
              | Found:
              |""".trimMargin() + _existingPartnershipTBL)
        }
        // Fifteen expected columns; only the key and DeviceID carry notNull true. The REAL type on
        // the rate columns must match the CREATE statement exactly.
        val _columnsPartyGameTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsPartyGameTBL.put("PartyGameID", TableInfo.Column("PartyGameID", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("PartyID", TableInfo.Column("PartyID", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("HajarWarli", TableInfo.Column("HajarWarli", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("SinglePana", TableInfo.Column("SinglePana", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("DoublePana", TableInfo.Column("DoublePana", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("TriplePana", TableInfo.Column("TriplePana", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("Jodi", TableInfo.Column("Jodi", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("IsTakeCommission", TableInfo.Column("IsTakeCommission", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("HWCommission", TableInfo.Column("HWCommission", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("OtherCommission", TableInfo.Column("OtherCommission", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("TPID", TableInfo.Column("TPID", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("TPBhag", TableInfo.Column("TPBhag", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("TPHWCommission", TableInfo.Column("TPHWCommission", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("TPOtherCommission", TableInfo.Column("TPOtherCommission", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyGameTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPartyGameTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPartyGameTBL = mutableSetOf<TableInfo.Index>()
        // PartyGameTBL's one index is on the nullable PartyID, matching idx_partygame_party.
        _indicesPartyGameTBL.add(TableInfo.Index("idx_partygame_party", false, listOf("PartyID"),
            listOf("ASC")))
        val _infoPartyGameTBL = TableInfo("PartyGameTBL", _columnsPartyGameTBL,
            _foreignKeysPartyGameTBL, _indicesPartyGameTBL)
        val _existingPartyGameTBL = read(connection, "PartyGameTBL")
        if (!_infoPartyGameTBL.equals(_existingPartyGameTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PartyGameTBL(com.telbevel.valberel.data.model.PartyGameTable).
              | Expected:
              |""".trimMargin() + _infoPartyGameTBL + """
              |
              | Found:
              |""".trimMargin() + _existingPartyGameTBL)
        }
        // PartyTBL has six columns. PartyDate is a nullable INTEGER and the name and code columns
        // are nullable TEXT.
        val _columnsPartyTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsPartyTBL.put("PartyID", TableInfo.Column("PartyID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyTBL.put("PartyName", TableInfo.Column("PartyName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyTBL.put("PartyCode", TableInfo.Column("PartyCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyTBL.put("PartyDate", TableInfo.Column("PartyDate", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyTBL.put("Remarks", TableInfo.Column("Remarks", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPartyTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPartyTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPartyTBL = mutableSetOf<TableInfo.Index>()
        _indicesPartyTBL.add(TableInfo.Index("idx_party_name", false, listOf("PartyName"),
            listOf("ASC")))
        _indicesPartyTBL.add(TableInfo.Index("idx_party_code", false, listOf("PartyCode"),
            listOf("ASC")))
        val _infoPartyTBL = TableInfo("PartyTBL", _columnsPartyTBL, _foreignKeysPartyTBL,
            _indicesPartyTBL)
        // Reads PartyTBL as it stands on disk so its layout can be compared.
        val _existingPartyTBL = read(connection, "PartyTBL")
        if (!_infoPartyTBL.equals(_existingPartyTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PartyTBL(com.telbevel.valberel.data.model.PartyTable).
              | Expected:
              |""".trimMargin() + _infoPartyTBL + """
              |
              | Found:
              |""".trimMargin() + _existingPartyTBL)
        }
        // ResultSlaveTBL has six columns. GameID and WinNumID are notNull INTEGER columns, and
        // both are indexed.
        val _columnsResultSlaveTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsResultSlaveTBL.put("ResultSlaveID", TableInfo.Column("ResultSlaveID", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResultSlaveTBL.put("ResultID", TableInfo.Column("ResultID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultSlaveTBL.put("GameID", TableInfo.Column("GameID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultSlaveTBL.put("WinNumID", TableInfo.Column("WinNumID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultSlaveTBL.put("Amount", TableInfo.Column("Amount", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultSlaveTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResultSlaveTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesResultSlaveTBL = mutableSetOf<TableInfo.Index>()
        _indicesResultSlaveTBL.add(TableInfo.Index("idx_resultslave_result", false,
            listOf("ResultID"), listOf("ASC")))
        _indicesResultSlaveTBL.add(TableInfo.Index("idx_resultslave_game", false, listOf("GameID"),
            listOf("ASC")))
        _indicesResultSlaveTBL.add(TableInfo.Index("idx_resultslave_winnum", false,
            listOf("WinNumID"), listOf("ASC")))
        val _infoResultSlaveTBL = TableInfo("ResultSlaveTBL", _columnsResultSlaveTBL,
            _foreignKeysResultSlaveTBL, _indicesResultSlaveTBL)
        // A failure here reports ResultSlaveTBL along with its expected and found layouts.
        val _existingResultSlaveTBL = read(connection, "ResultSlaveTBL")
        if (!_infoResultSlaveTBL.equals(_existingResultSlaveTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ResultSlaveTBL(com.telbevel.valberel.data.model.ResultSlaveTable).
              | Expected:
              |""".trimMargin() + _infoResultSlaveTBL + """
              |
              | Found:
              |""".trimMargin() + _existingResultSlaveTBL)
        }
        // ResultTBL has seven columns. IsActive is the only notNull flag; ResultStatus,
        // IsGameCommi and GameDate allow null.
        val _columnsResultTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsResultTBL.put("ResultID", TableInfo.Column("ResultID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultTBL.put("BazaarID", TableInfo.Column("BazaarID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultTBL.put("ResultStatus", TableInfo.Column("ResultStatus", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResultTBL.put("IsActive", TableInfo.Column("IsActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultTBL.put("IsGameCommi", TableInfo.Column("IsGameCommi", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResultTBL.put("GameDate", TableInfo.Column("GameDate", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResultTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResultTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesResultTBL = mutableSetOf<TableInfo.Index>()
        _indicesResultTBL.add(TableInfo.Index("idx_result_bazaar", false, listOf("BazaarID"),
            listOf("ASC")))
        _indicesResultTBL.add(TableInfo.Index("idx_result_status", false, listOf("ResultStatus"),
            listOf("ASC")))
        val _infoResultTBL = TableInfo("ResultTBL", _columnsResultTBL, _foreignKeysResultTBL,
            _indicesResultTBL)
        val _existingResultTBL = read(connection, "ResultTBL")
        // ResultTBL is compared after ResultSlaveTBL, following the order of the checks rather
        // than any dependency between them.
        if (!_infoResultTBL.equals(_existingResultTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ResultTBL(com.telbevel.valberel.data.model.ResultTable).
              | Expected:
              |""".trimMargin() + _infoResultTBL + """
              |
              | Found:
              |""".trimMargin() + _existingResultTBL)
        }
        // TransactionTBL has eleven columns. GameName and OriginalNumber carry text defaults, and
        // IsUpdate and IsDelete carry "0".
        val _columnsTransactionTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsTransactionTBL.put("TransactionID", TableInfo.Column("TransactionID", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("ResultID", TableInfo.Column("ResultID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("PartyID", TableInfo.Column("PartyID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("IsEdit", TableInfo.Column("IsEdit", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("GameName", TableInfo.Column("GameName", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("OriginalNumber", TableInfo.Column("OriginalNumber", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        // IsUpdate and IsDelete here match the NOT NULL DEFAULT 0 clauses in the CREATE statement.
        _columnsTransactionTBL.put("IsUpdate", TableInfo.Column("IsUpdate", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("IsDelete", TableInfo.Column("IsDelete", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("DeleteTime", TableInfo.Column("DeleteTime", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionTBL.put("UpdateTime", TableInfo.Column("UpdateTime", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransactionTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTransactionTBL = mutableSetOf<TableInfo.Index>()
        _indicesTransactionTBL.add(TableInfo.Index("idx_tx_result", false, listOf("ResultID"),
            listOf("ASC")))
        _indicesTransactionTBL.add(TableInfo.Index("idx_tx_party", false, listOf("PartyID"),
            listOf("ASC")))
        val _infoTransactionTBL = TableInfo("TransactionTBL", _columnsTransactionTBL,
            _foreignKeysTransactionTBL, _indicesTransactionTBL)
        val _existingTransactionTBL = read(connection, "TransactionTBL")
        if (!_infoTransactionTBL.equals(_existingTransactionTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TransactionTBL(com.telbevel.valberel.data.model.TransactionTable).
              | Expected:
              |""".trimMargin() + _infoTransactionTBL + """
              |
              | Found:
              |""".trimMargin() + _existingTransactionTBL)
        }
        // TransactionSlaveTBL has seventeen columns. PartyID, NumberID and Number are notNull,
        // while ResultID and the amount columns allow null.
        val _columnsTransactionSlaveTBL = mutableMapOf<String, TableInfo.Column>()
        _columnsTransactionSlaveTBL.put("TSlaveID", TableInfo.Column("TSlaveID", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("TransactionID", TableInfo.Column("TransactionID", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("ResultID", TableInfo.Column("ResultID", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("PartyID", TableInfo.Column("PartyID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("NumberID", TableInfo.Column("NumberID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("Number", TableInfo.Column("Number", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("IsLagai", TableInfo.Column("IsLagai", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("BettingRate", TableInfo.Column("BettingRate", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("BettingAmount", TableInfo.Column("BettingAmount", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("CommiAmount", TableInfo.Column("CommiAmount", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("WinAmount", TableInfo.Column("WinAmount", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("TSlaveDate", TableInfo.Column("TSlaveDate", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("IsUpdate", TableInfo.Column("IsUpdate", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("IsDelete", TableInfo.Column("IsDelete", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("DeleteTime", TableInfo.Column("DeleteTime", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransactionSlaveTBL.put("UpdateTime", TableInfo.Column("UpdateTime", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTransactionSlaveTBL = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTransactionSlaveTBL = mutableSetOf<TableInfo.Index>()
        // The four index entries must match idx_txslave_tx, _party, _number and _result by name
        // and column.
        _indicesTransactionSlaveTBL.add(TableInfo.Index("idx_txslave_tx", false,
            listOf("TransactionID"), listOf("ASC")))
        _indicesTransactionSlaveTBL.add(TableInfo.Index("idx_txslave_party", false,
            listOf("PartyID"), listOf("ASC")))
        _indicesTransactionSlaveTBL.add(TableInfo.Index("idx_txslave_number", false,
            listOf("NumberID"), listOf("ASC")))
        _indicesTransactionSlaveTBL.add(TableInfo.Index("idx_txslave_result", false,
            listOf("ResultID"), listOf("ASC")))
        val _infoTransactionSlaveTBL = TableInfo("TransactionSlaveTBL", _columnsTransactionSlaveTBL,
            _foreignKeysTransactionSlaveTBL, _indicesTransactionSlaveTBL)
        val _existingTransactionSlaveTBL = read(connection, "TransactionSlaveTBL")
        // The last comparison. A mismatch here means all thirteen earlier tables already matched.
        if (!_infoTransactionSlaveTBL.equals(_existingTransactionSlaveTBL)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TransactionSlaveTBL(com.telbevel.valberel.data.model.TransactionSlaveTable).
              | Expected:
              |""".trimMargin() + _infoTransactionSlaveTBL + """
              |
              | Found:
              |""".trimMargin() + _existingTransactionSlaveTBL)
        }
        // Reached only when every one of the fourteen tables matched, so the result is valid and
        // carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Room keeps this delegate and calls its hooks. The anonymous object is built anew each time
    // createOpenDelegate is called.
    return _openDelegate
  }
}
