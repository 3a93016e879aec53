/*
 * Room type converter that stores a nullable list of VideoModel as one JSON text column using
 * Gson, and parses it back. A null value passes through as null in both directions.
 */
package com.solsaro.downloader.data.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsaro.downloader.data.model.VideoModel

/**
 * Room does not create this class itself, so an instance has to be handed to the database builder.
 */
@ProvidedTypeConverter
class DataConverterSub {

    @TypeConverter
    fun fromVideoList(videos: MutableList<VideoModel?>?): String? {
        if (videos == null) {
            return null
        }
        val gson = Gson()
        // The TypeToken keeps the generic element type that erasure would drop, so Gson rebuilds
        // VideoModel objects rather than plain maps.
        val type = object : TypeToken<List<VideoModel?>?>() {
        }.type
        return gson.toJson(videos, type)
    }

    @TypeConverter
    fun toVideoList(videosJson: String?): MutableList<VideoModel?>? {
        if (videosJson == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<VideoModel?>?>() {
        }.type
        return gson.fromJson<MutableList<VideoModel?>?>(videosJson, type)
    }
}
