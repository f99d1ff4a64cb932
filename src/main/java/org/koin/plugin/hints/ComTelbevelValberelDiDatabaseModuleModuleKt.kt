/*
 * Links DatabaseModule's provideAppDatabase to AppDatabase, also bound as RoomDatabase; hidden
 * from source calls, and its body only throws IllegalStateException.
 */
package org.koin.plugin.hints

import androidx.room.RoomDatabase
import com.telbevel.valberel.data.AppDatabase

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun moduledef_com_telbevel_valberel_di_DatabaseModule__provideAppDatabase(contributed: AppDatabase, binding0: RoomDatabase): Unit = throw IllegalStateException("Stub!")
