// Stand-in for the coolerfall download manager (com.coolerfall.download), which no registry serves:
// queued requests with a higher priority start first.
package com.coolerfall.download;

public enum Priority {
    LOW, NORMAL, HIGH
}
