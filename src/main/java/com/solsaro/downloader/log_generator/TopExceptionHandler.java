/*
 * Records an uncaught exception to a private app file before passing it on. The constructor saves
 * whatever handler was the default at that moment; uncaughtException builds a text report of the
 * throwable, its stack and its direct cause's stack, writes it to stack.trace, then delegates to
 * the saved handler.
 */
package com.solsaro.downloader.log_generator;

import android.app.Application;
import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

public class TopExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Application app = null;
    private Thread.UncaughtExceptionHandler defaultUEH;

    public TopExceptionHandler(Application app) {
        // Read at construction, so the saved handler is the default that existed before this
        // object was created.
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        final StackTraceElement[] stackTrace = e.getStackTrace();
        String builder = "" + e.toString() + "\n\n";
        builder = builder + "--------- Stack trace ---------" + "\n\n";
        for (int i = 0; i < stackTrace.length; i++) {
            builder = builder + "    " + stackTrace[i].toString() + "\n";
        }
        builder = builder + "-------------------------------" + "\n\n";

        builder = builder + "--------- Cause ---------" + "\n\n";
        // Only the direct cause is written; a cause of the cause is left out of the report.
        Throwable cause = e.getCause();
        if (cause != null) {
            builder = builder + cause.toString() + "\n\n";
            final StackTraceElement[] causeStackTrace = cause.getStackTrace();
            for (int i = 0; i < causeStackTrace.length; i++) {
                builder = builder + "    " + causeStackTrace[i].toString() + "\n";
            }
        }
        builder = builder + "-------------------------------" + "\n\n";



        try {
            // MODE_PRIVATE overwrites the file, so only the most recent crash report is kept.
            FileOutputStream trace = this.app.openFileOutput("stack.trace", Context.MODE_PRIVATE);
            // getBytes encodes with the platform default charset.
            trace.write(builder.getBytes());
            trace.close();


        } catch (IOException ioe) {


        }
        // Runs even when writing fails, since the IOException is swallowed above, so the previous
        // handler still receives every crash.
        defaultUEH.uncaughtException(t, e);

    }
}
