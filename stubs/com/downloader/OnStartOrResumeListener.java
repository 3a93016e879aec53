// Stand-in for PRDownloader (com.downloader), which no registry serves: listener called on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
