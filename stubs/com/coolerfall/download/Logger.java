// Stand-in for the coolerfall download manager (com.coolerfall.download), which no registry serves:
// receives a line for each request started, retried, finished, failed or cancelled.
package com.coolerfall.download;

public interface Logger {
    void log(String message);
}
