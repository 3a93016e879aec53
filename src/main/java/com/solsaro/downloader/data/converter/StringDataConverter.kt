/*
 * Room converters that store a list of strings as a Gson JSON array string and parse it back.
 */
package com.solsaro.downloader.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringDataConverter{
    @TypeConverter
    fun fromString(value: String): MutableList<String> {
        // The TypeToken keeps the String element type, and Gson returns a new ArrayList.
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, listType)
    }
    @TypeConverter
    fun fromArrayList(list: MutableList<String>): String {
        return Gson().toJson(list)
    }
}
