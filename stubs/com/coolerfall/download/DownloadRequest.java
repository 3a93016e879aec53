// Stand-in for the coolerfall download manager (com.coolerfall.download), which no registry serves:
// what to download, where to, and how often to retry; also the state of a queued download.
package com.coolerfall.download;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * Builder collects the settings, defaulting to zero retries, a one-second retry interval, a 100 ms
 * progress interval and NORMAL priority, and build copies them into final fields; DownloadManager
 * then sets id, waits on and counts down the cancelled latch, and stores the in-flight Call.
 */
public class DownloadRequest {
    final String url;
    final String destinationFilePath;
    final int retryTime;
    final long retryIntervalMillis;
    final long progressIntervalMillis;
    final Priority priority;
    final int allowedNetworkTypes; // stored only: this stand-in downloads on any network
    final DownloadCallback callback;

    int id;
    final CountDownLatch cancelled = new CountDownLatch(1); // counted down by DownloadManager.cancel
    volatile Call call; // the HTTP call in flight, so that cancel can stop it

    private DownloadRequest(Builder builder) {
        url = builder.url;
        destinationFilePath = builder.destinationFilePath;
        retryTime = builder.retryTime;
        retryIntervalMillis = builder.retryIntervalMillis;
        progressIntervalMillis = builder.progressIntervalMillis;
        priority = builder.priority;
        allowedNetworkTypes = builder.allowedNetworkTypes;
        callback = builder.callback;
    }

    boolean isCancelled() {
        return cancelled.getCount() == 0;
    }

    public static class Builder {
        private String url;
        private String destinationFilePath;
        private int retryTime;
        private long retryIntervalMillis = 1000;
        private long progressIntervalMillis = 100;
        private Priority priority = Priority.NORMAL;
        private int allowedNetworkTypes;
        private DownloadCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder retryTime(int retryTime) {
            this.retryTime = retryTime;
            return this;
        }

        public Builder retryInterval(long interval, TimeUnit unit) {
            this.retryIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder progressInterval(long interval, TimeUnit unit) {
            this.progressIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder allowedNetworkTypes(int allowedNetworkTypes) {
            this.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        public Builder destinationFilePath(String destinationFilePath) {
            this.destinationFilePath = destinationFilePath;
            return this;
        }

        public Builder downloadCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
