// Stand-in for the coolerfall download manager (com.coolerfall.download), which no registry serves:
// events of one download, delivered on the Android main thread.
package com.coolerfall.download;

public interface DownloadCallback {
    void onStart(int downloadId, long totalBytes);

    void onRetry(int downloadId);

    void onProgress(int downloadId, long bytesWritten, long totalBytes);

    void onSuccess(int downloadId, String filePath);

    /** statusCode is the HTTP status, or -1 when no HTTP answer came (connection or file error). */
    void onFailure(int downloadId, int statusCode, String errMsg);
}
