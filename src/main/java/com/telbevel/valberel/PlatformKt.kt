package com.telbevel.valberel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import com.telbevel.valberel.data.AppDatabase
import com.telbevel.valberel.data.AppDatabaseConstructor
import java.io.File
import kotlinx.coroutines.Dispatchers

/** Whether the window is taller than wide. */
enum class Orientation { Portrait, Landscape }

/**
 * The database file lives in the user's home folder unless another file is given (tests pass a
 * temporary one). Each open writes the reference rows (games, numbers, pana families, the house
 * parties 1 and 2) that the database lacks.
 */
fun createDatabaseBuilder(
    dbFile: File = File(System.getProperty("user.home"), "valberel.db"),
): RoomDatabase.Builder<AppDatabase> {
    return Room.databaseBuilder<AppDatabase>(
        name = dbFile.absolutePath,
        factory = { AppDatabaseConstructor.initialize() }
    ).setDriver(BundledSQLiteDriver()).addCallback(ReferenceData)
}

/** The rows of reference_data.csv; each table's columns in the order of its lines there. */
private object ReferenceData : RoomDatabase.Callback() {
    private val inserts = mapOf(
        "GameTBL" to "INSERT OR IGNORE INTO GameTBL (GameID, GameName, GameRate) VALUES (?, ?, ?)",
        "PartyTBL" to "INSERT OR IGNORE INTO PartyTBL (PartyID, PartyName) VALUES (?, ?)",
        "NumberTBL" to "INSERT OR IGNORE INTO NumberTBL (NumberID, Number, GameID) VALUES (?, ?, ?)",
        "FamilyPanaTBL" to "INSERT OR IGNORE INTO FamilyPanaTBL (FamilyID, FamilyPana, FamilyGroupID, FamilyPanaTotal) VALUES (?, ?, ?, ?)",
    )

    override fun onOpen(connection: SQLiteConnection) {
        val rows = ReferenceData::class.java.getResourceAsStream("/reference_data.csv")!!
            .bufferedReader().readLines().filterNot { it.isBlank() || it.startsWith("#") }
            .map { it.split(',') }
        connection.execSQL("BEGIN IMMEDIATE TRANSACTION")
        try {
            // One statement per table, reset between its rows.
            rows.groupBy { it.first() }.forEach { (table, tableRows) ->
                connection.prepare(inserts.getValue(table)).use { statement ->
                    tableRows.forEach { values ->
                        values.drop(1).forEachIndexed { index, value -> statement.bindText(index + 1, value) }
                        statement.step()
                        statement.reset()
                    }
                }
            }
            connection.execSQL("END TRANSACTION")
        } catch (e: Exception) {
            connection.execSQL("ROLLBACK TRANSACTION")
            throw e
        }
    }
}

// The JVM name keeps this apart from the builder extension below, which has the same erased signature.
@JvmName("buildAppDatabase")
fun buildDatabase(builder: RoomDatabase.Builder<AppDatabase>): AppDatabase =
    builder.buildDatabase()

/**
 * Queries run on the IO dispatcher, not the caller's thread.
 */
fun RoomDatabase.Builder<AppDatabase>.buildDatabase(): AppDatabase {
    return this
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()


}

@Composable
fun rememberOrientation(): Orientation {
    val size = LocalWindowInfo.current.containerSize

    // A square window counts as landscape; recalculated only when the size changes.
    return remember(size) { if (size.width < size.height) Orientation.Portrait else Orientation.Landscape }
}

@Composable
fun currentOrientation(): Orientation = rememberOrientation()
