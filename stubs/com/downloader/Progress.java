// Stand-in for PRDownloader (com.downloader), which no registry serves: bytes written so far and expected in total.
package com.downloader;

public class Progress {
    public final long currentBytes;
    /** -1 when the server sent no Content-Length. */
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + "}";
    }
}
