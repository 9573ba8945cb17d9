/*
 * Serializable record of one download: the URL is fixed at construction and has no setter, while
 * the file path and both byte counters are filled in later by callers through setters.
 */
package com.norronia.yueyue.electric.utils.download;

import java.io.Serializable;

public class DownloadTask implements Serializable {
    /**
     * Both counters start at 0, and nothing here checks downloadedBytes against totalBytes.
     */
    private long totalBytes;
    private long downloadedBytes;


    private String filePath;

    private String url;

    public DownloadTask(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getUrl() {
        return url;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
