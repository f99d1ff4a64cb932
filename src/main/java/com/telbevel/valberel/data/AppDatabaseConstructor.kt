package com.telbevel.valberel.data

import androidx.room.RoomDatabaseConstructor

// The Room compiler generates the `actual` implementations.
@Suppress("KotlinNoActualForExpect", "NO_ACTUAL_FOR_EXPECT")
expect object AppDatabaseConstructor : RoomDatabaseConstructor<AppDatabase> {
    /**
     * Room calls this to build the concrete database on each platform. It must return a new
     * AppDatabase subclass instance.
     */
    override fun initialize(): AppDatabase
}
