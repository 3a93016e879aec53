/*
 * Room converters that store a Date as epoch milliseconds in a Long column and read it back,
 * keeping null as null.
 */
package com.solsaro.downloader.data.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return if (dateLong != null) Date(dateLong) else null
    }

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
}
