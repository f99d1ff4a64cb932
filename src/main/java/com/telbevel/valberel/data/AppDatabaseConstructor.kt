package com.telbevel.valberel.data

import androidx.room.RoomDatabaseConstructor

// On the JVM the one implementation is the generated AppDatabase_Impl.
object AppDatabaseConstructor : RoomDatabaseConstructor<AppDatabase> {
    /**
     * Room calls this to build the concrete database on each platform. It must return a new
     * AppDatabase subclass instance.
     */
    override fun initialize(): AppDatabase = AppDatabase_Impl()
}
