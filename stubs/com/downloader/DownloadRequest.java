// Stand-in for PRDownloader (com.downloader), which no registry serves: one download of a URL into
// dirPath/fileName, written to fileName + ".temp" first and moved into place when complete.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * start registers the request with PRDownloader for an id and runs transfer on its executor, while
 * pause, resume and cancel move status between QUEUED, RUNNING, PAUSED, CANCELLED and DONE under
 * the object's lock. transfer holds transferLock so one run at a time touches the temp file, and
 * skips a run whose status left QUEUED while it waited. download sends a Range header when a
 * paused run left bytes, appends only on a 206 answer (a 200 starts again from zero), and stops
 * reading once status leaves RUNNING. finish picks the outcome from status: cancelled deletes the
 * temp file, paused keeps it, and RUNNING moves it onto fileName or reports the error. Every
 * listener runs on the main looper.
 */
public class DownloadRequest {
    private enum Status { QUEUED, RUNNING, PAUSED, CANCELLED, DONE }

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object transferLock = new Object(); // one transfer at a time touches the temp file
    private final String url;
    private final File dir;
    private final File file;
    private final File tempFile;
    private OnStartOrResumeListener onStartOrResumeListener = () -> { };
    private OnPauseListener onPauseListener = () -> { };
    private OnCancelListener onCancelListener = () -> { };
    private OnProgressListener onProgressListener = progress -> { };
    private OnDownloadListener onDownloadListener;
    private int id;
    private boolean fresh = true; // guarded by transferLock: the first transfer drops a stale temp file
    private volatile Status status = Status.QUEUED;
    private boolean active; // guarded by this: a transfer has started and not yet finished
    private HttpURLConnection connection; // guarded by this

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dir = new File(dirPath);
        this.file = new File(dirPath, fileName);
        this.tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Queues the download and returns its id at once. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        id = PRDownloader.register(this);
        PRDownloader.execute(this::transfer);
        return id;
    }

    synchronized void pause() {
        if (status == Status.QUEUED) {
            status = Status.PAUSED;
            mainHandler.post(onPauseListener::onPause);
        } else if (status == Status.RUNNING) {
            status = Status.PAUSED;
            disconnect(); // the transfer reports onPause once it has stopped
        }
    }

    synchronized void resume() {
        if (status == Status.PAUSED) {
            status = Status.QUEUED;
            PRDownloader.execute(this::transfer);
        }
    }

    synchronized void cancel() {
        if (status == Status.CANCELLED || status == Status.DONE) {
            return;
        }
        status = Status.CANCELLED;
        if (active) {
            disconnect(); // the transfer deletes the temp file and reports onCancel once it has stopped
        } else {
            tempFile.delete();
            PRDownloader.unregister(id);
            mainHandler.post(onCancelListener::onCancel);
        }
    }

    private void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    private void transfer() {
        synchronized (transferLock) {
            synchronized (this) {
                if (status != Status.QUEUED) {
                    return; // paused or cancelled while waiting; that call already reported it
                }
                status = Status.RUNNING;
                active = true;
            }
            Error error;
            try {
                error = download();
            } catch (IOException e) {
                error = new Error(false, true, 0, e.toString());
            }
            finish(error);
        }
    }

    /** Returns null when the body was read to the end or the transfer was stopped. */
    private Error download() throws IOException {
        if (fresh) {
            fresh = false;
            tempFile.delete();
        }
        mainHandler.post(onStartOrResumeListener::onStartOrResume);
        long existing = tempFile.length();
        PRDownloaderConfig config = PRDownloader.config();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(config.connectTimeout);
        conn.setReadTimeout(config.readTimeout);
        if (existing > 0) {
            conn.setRequestProperty("Range", "bytes=" + existing + "-");
        }
        synchronized (this) {
            if (status != Status.RUNNING) {
                return null;
            }
            connection = conn;
        }
        try {
            int code = conn.getResponseCode();
            if (code >= 400) {
                return new Error(true, false, code, "HTTP " + code + " " + conn.getResponseMessage());
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL; // a 200 answer starts again from 0
            long written = append ? existing : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : written + length;
            dir.mkdirs();
            long lastReport = System.nanoTime() / 1_000_000 - PROGRESS_INTERVAL_MS;
            byte[] buffer = new byte[8192];
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(tempFile, append)) {
                int n;
                while (status == Status.RUNNING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    long now = System.nanoTime() / 1_000_000;
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        postProgress(written, total);
                    }
                }
            }
            if (status == Status.RUNNING) {
                postProgress(written, total);
            }
            return null;
        } finally {
            synchronized (this) {
                connection = null;
            }
            conn.disconnect();
        }
    }

    private void postProgress(long written, long total) {
        Progress progress = new Progress(written, total);
        mainHandler.post(() -> onProgressListener.onProgress(progress));
    }

    private synchronized void finish(Error error) {
        active = false;
        if (status == Status.CANCELLED) {
            tempFile.delete();
            PRDownloader.unregister(id);
            mainHandler.post(onCancelListener::onCancel);
        } else if (status != Status.RUNNING) {
            // Paused (or already queued again by a resume() that came before this transfer stopped).
            mainHandler.post(onPauseListener::onPause);
        } else {
            status = Status.DONE;
            PRDownloader.unregister(id);
            if (error == null) {
                try {
                    Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    error = new Error(false, false, 0, "could not move " + tempFile + " to " + file + ": " + e);
                }
            }
            if (error == null) {
                mainHandler.post(onDownloadListener::onDownloadComplete);
            } else {
                tempFile.delete();
                Error reported = error;
                mainHandler.post(() -> onDownloadListener.onError(reported));
            }
        }
    }
}
