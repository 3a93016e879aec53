/*
 * Room converters between a string-to-string map and the Gson JSON text for it.
 */
package com.solsaro.downloader.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

class MapTypeConverter {
    @TypeConverter
    fun stringToMap(value: JsonElement): Map<String, String> {
        val gson = Gson()
        // The TypeToken carries the Map<String, String> type, so Gson returns string values.
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(value, mapType)
    }

    @TypeConverter
    fun mapToString(value: Map<String, String>?): String {
        // A null map is stored as an empty string, not as SQL NULL.
        return if (value == null) ""
        else
            Gson().toJson(value)
    }
}
