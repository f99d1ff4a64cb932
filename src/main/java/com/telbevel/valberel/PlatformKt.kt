package com.telbevel.valberel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import com.telbevel.valberel.data.AppDatabase
import com.telbevel.valberel.data.AppDatabaseConstructor
import java.io.File
import kotlinx.coroutines.Dispatchers

/** Whether the window is taller than wide. */
enum class Orientation { Portrait, Landscape }

/**
 * The database file lives in the user's home folder unless another file is given (tests pass a
 * temporary one).
 */
fun createDatabaseBuilder(
    dbFile: File = File(System.getProperty("user.home"), "valberel.db"),
): RoomDatabase.Builder<AppDatabase> {
    return Room.databaseBuilder<AppDatabase>(
        name = dbFile.absolutePath,
        factory = { AppDatabaseConstructor.initialize() }
    ).setDriver(BundledSQLiteDriver())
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
