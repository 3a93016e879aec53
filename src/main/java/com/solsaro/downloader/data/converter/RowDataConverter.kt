/*
 * Room converters that write a list of Keyboard.Row objects as Gson JSON text and read it back.
 */
package com.solsaro.downloader.data.converter

import android.inputmethodservice.Keyboard
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RowDataConverter {

    @TypeConverter
    fun fromString(value: String): List<Keyboard.Row> {
        // Parsing yields an ArrayList, and the TypeToken keeps the Row element type through
        // erasure.
        val listType = object : TypeToken<ArrayList<Keyboard.Row>>() {}.type
        return Gson().fromJson(value, listType)
    }
    @TypeConverter
    fun fromArrayList(list: List<Keyboard.Row>): String {
        return Gson().toJson(list)
    }
}
