/*
 * Room database for DownloadFileModel rows, reached through DownloadFileDao. getInstance builds
 * one process-wide instance on first use. VideoConverter and DateConverter map the VideoModel and
 * Date fields to columns.
 */
package com.solsaro.downloader.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.solsaro.downloader.data.converter.DateConverter
import com.solsaro.downloader.data.converter.VideoConverter
import com.solsaro.downloader.data.local.DownloadFileDao
import com.solsaro.downloader.data.model.DownloadFileModel

@Database(
    entities = [DownloadFileModel::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(VideoConverter::class, DateConverter::class)
abstract class TikTokDatabase : RoomDatabase() {
    abstract fun downloadedFileDao(): DownloadFileDao

    companion object {
        @Volatile
        private var INSTANCE: TikTokDatabase? = null

        fun getInstance(context: Context): TikTokDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * The application context keeps the singleton from holding an Activity. If the schema
         * version changes without a migration, fallbackToDestructiveMigration drops and recreates
         * the tables, which erases the stored download records.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                TikTokDatabase::class.java, "tiktok_database"
            )
                .allowMainThreadQueries() // Used to run even in main thread
                .fallbackToDestructiveMigration()
                .build()
    }
}
