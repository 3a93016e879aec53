// Stand-in for PRDownloader (com.downloader), which no registry serves: starts, pauses, resumes and cancels
// HTTP downloads by id, running them on a small background thread pool.
package com.downloader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static ExecutorService executor;

    private PRDownloader() {
    }

    /** May be called again at any time, also after shutDown(); downloads already running keep going. */
    public static synchronized void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    public static void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.resume();
        }
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    /** Cancels every download and stops the threads; the next download starts a new pool. */
    public static synchronized void shutDown() {
        for (DownloadRequest request : new ArrayList<>(requests.values())) {
            request.cancel();
        }
        requests.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    static synchronized PRDownloaderConfig config() {
        return config;
    }

    static synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        executor.execute(task);
    }

    static int register(DownloadRequest request) {
        int id = nextId.getAndIncrement();
        requests.put(id, request);
        return id;
    }

    static void unregister(int downloadId) {
        requests.remove(downloadId);
    }
}
