// Stand-in for the coolerfall download manager (com.coolerfall.download), which no registry serves:
// runs queued DownloadRequests on a thread pool through OkHttp, retrying failed attempts.
// After cancel(id) a download reports nothing more: not even onFailure.
package com.coolerfall.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * add gives each request an id, keeps it in requests and hands a Task to a fixed-size pool whose
 * PriorityBlockingQueue orders waiting tasks by priority, then by the sequence taken at add. A
 * Task makes up to retryTime + 1 attempts, each writing destinationFilePath + ".tmp" and moving it
 * over the destination only once the whole body is read; between attempts it waits
 * retryIntervalMillis on the request's cancelled latch, so cancel ends that wait early. Every
 * callback goes through post, which runs it on the main looper and drops it if the request was
 * cancelled by then. cancel counts down the latch and cancels the stored Call, and the Task's
 * finally removes the request from requests.
 */
public class DownloadManager {
    private final OkHttpDownloader downloader;
    private final Logger logger;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicInteger nextSequence = new AtomicInteger();

    private DownloadManager(Builder builder) {
        downloader = builder.downloader != null ? builder.downloader : OkHttpDownloader.create(new OkHttpClient());
        logger = builder.logger != null ? builder.logger : message -> { };
        executor = new ThreadPoolExecutor(builder.threadPoolSize, builder.threadPoolSize,
                60, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and returns its id at once. */
    public int add(DownloadRequest request) {
        request.id = nextId.getAndIncrement();
        requests.put(request.id, request);
        executor.execute(new Task(request, nextSequence.getAndIncrement()));
        return request.id;
    }

    /** Stops the download and removes its partial file; it gets no further callbacks. */
    public void cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request == null) {
            return;
        }
        request.cancelled.countDown();
        Call call = request.call;
        if (call != null) {
            call.cancel();
        }
        logger.log("cancel " + downloadId);
    }

    private void post(DownloadRequest request, Runnable event) {
        mainHandler.post(() -> {
            if (!request.isCancelled()) {
                event.run();
            }
        });
    }

    /** An HTTP answer other than 2xx. */
    private static class StatusException extends IOException {
        final int statusCode;

        StatusException(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }
    }

    /** Runs one request; higher priority first, then in the order added. */
    private class Task implements Runnable, Comparable<Task> {
        private final DownloadRequest request;
        private final int sequence;
        private final File file;
        private final File tempFile;
        private boolean started;

        Task(DownloadRequest request, int sequence) {
            this.request = request;
            this.sequence = sequence;
            this.file = new File(request.destinationFilePath);
            this.tempFile = new File(request.destinationFilePath + ".tmp");
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Integer.compare(sequence, other.sequence);
        }

        @Override
        public void run() {
            int id = request.id;
            try {
                for (int attempt = 0; !request.isCancelled(); attempt++) {
                    logger.log("start " + id + ": GET " + request.url);
                    try {
                        download();
                        logger.log("success " + id + ": " + file);
                        post(request, () -> request.callback.onSuccess(id, file.getPath()));
                        return;
                    } catch (IOException e) {
                        tempFile.delete();
                        if (request.isCancelled()) {
                            return;
                        }
                        int statusCode = e instanceof StatusException ? ((StatusException) e).statusCode : -1;
                        String message = e.getMessage() != null ? e.getMessage() : e.toString();
                        if (attempt >= request.retryTime) {
                            logger.log("failure " + id + ": " + message);
                            post(request, () -> request.callback.onFailure(id, statusCode, message));
                            return;
                        }
                        logger.log("retry " + id + " (" + (attempt + 1) + "/" + request.retryTime + "): " + message);
                        post(request, () -> request.callback.onRetry(id));
                    }
                    if (request.cancelled.await(request.retryIntervalMillis, TimeUnit.MILLISECONDS)) {
                        return;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                requests.remove(id);
            }
        }

        private void download() throws IOException {
            int id = request.id;
            Call call = downloader.newCall(request.url);
            request.call = call;
            if (request.isCancelled()) {
                call.cancel(); // cancel() came before the call was stored
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new StatusException(response.code(), "HTTP " + response.code() + " " + response.message());
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                if (!started) {
                    started = true;
                    post(request, () -> request.callback.onStart(id, total));
                }
                File dir = file.getAbsoluteFile().getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                long written = 0;
                long intervalNanos = TimeUnit.MILLISECONDS.toNanos(request.progressIntervalMillis);
                long lastReport = System.nanoTime() - intervalNanos;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        written += n;
                        if (System.nanoTime() - lastReport >= intervalNanos) {
                            lastReport = System.nanoTime();
                            long progress = written;
                            post(request, () -> request.callback.onProgress(id, progress, total));
                        }
                    }
                }
                long progress = written;
                post(request, () -> request.callback.onProgress(id, progress, total));
            }
            if (request.isCancelled()) {
                throw new IOException("cancelled");
            }
            Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static class Builder {
        private OkHttpDownloader downloader;
        private int threadPoolSize = 3;
        private Logger logger;

        /** Accepted for the caller; callbacks go to the main looper, so the context is not needed. */
        public Builder context(Context context) {
            return this;
        }

        public Builder downloader(OkHttpDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
