package com.telbevel.valberel.data

import com.telbevel.valberel.buildDatabase
import com.telbevel.valberel.createDatabaseBuilder
import java.io.File
import java.nio.file.Files

/** Opens the program's database through its own builder, in a fresh temporary folder. */
internal fun openTestDatabase(): AppDatabase {
    val dir = Files.createTempDirectory("valberel-data-test").toFile()
    // deleteOnExit removes a folder only if it is empty at exit, so the database file may remain.
    dir.deleteOnExit()
    return buildDatabase(createDatabaseBuilder(File(dir, "test.db")))
}
