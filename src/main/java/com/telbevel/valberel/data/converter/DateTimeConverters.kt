/*
 * Maps nullable Instant to and from epoch milliseconds for Room columns, and null passes through
 * unchanged both ways.
 */
package com.telbevel.valberel.data.converter

import androidx.room.TypeConverter

import kotlin.time.Instant

class DateTimeConverters {
    @TypeConverter
    fun toInstant(value: Long?): Instant? {
        return value?.let { Instant.fromEpochMilliseconds(it) }
    }
    @TypeConverter
    fun toEpochMillis(value: Instant?): Long? {
        return value?.toEpochMilliseconds()
    }
}
