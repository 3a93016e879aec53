/*
 * Wraps a private SharedPreferences file that holds one boolean flag. isFirstTime reads true until
 * putFirstTimeLogin stores a value. Callers share a lazily created companion instance.
 */
package com.solsaro.downloader.data.db

import android.content.Context
import android.content.SharedPreferences

class GeneralStorage(context: Context) {

    private val FIRST_TIME_LOGIN = "FIRST_TIME_LOGIN"

    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun putFirstTimeLogin(firstTime: Boolean?) {
        val editor = preferences.edit()
        // A null argument throws here at !!, before anything is written.
        editor.putBoolean(FIRST_TIME_LOGIN, firstTime!!);
        // apply writes to disk in the background, but isFirstTime sees the new value at once.
        editor.apply();
    }

    fun isFirstTime(): Boolean {
        return preferences.getBoolean(FIRST_TIME_LOGIN, true)
    }

    companion object {

        private var source: GeneralStorage? = null

        /**
         * The first caller's context is kept, and contexts from later callers are ignored.
         */
        fun getDataInstance(context: Context): GeneralStorage? {
            if (source == null) {
                source = GeneralStorage(context)
            }
            return source
        }

        const val PREF_NAME = "GeneralStorage"

    }
}
