package com.solsaro.downloader.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.solsaro.downloader.data.model.VideoModel

/**
 * Stores one VideoModel as a JSON object in a single text column.
 */
class VideoConverter {
    @TypeConverter
    fun appToString(app: VideoModel): String {
        return Gson().toJson(app)
    }

    @TypeConverter
    fun stringToApp(string: String): VideoModel {
        return Gson().fromJson(string, VideoModel::class.java)
    }
}
