package com.solsaro.downloader.ui

import android.app.Application
import com.solsaro.downloader.log_generator.TopExceptionHandler

/**
 * The application class named in the manifest. It installs the handler that writes the last crash
 * to stack.trace before passing it on.
 */
class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(TopExceptionHandler(this))
    }
}
