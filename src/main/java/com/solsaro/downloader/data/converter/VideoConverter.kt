/*
 * Room converters that keep a single VideoModel as one Gson JSON string column and rebuild the
 * object from it.
 */
package com.solsaro.downloader.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.solsaro.downloader.data.model.VideoModel

class VideoConverter {
    @TypeConverter
    fun videoToString(video: VideoModel): String {
        return Gson().toJson(video)
    }

    @TypeConverter
    fun stringToVideo(json: String): VideoModel {
        return Gson().fromJson(json, VideoModel::class.java)
    }
}
