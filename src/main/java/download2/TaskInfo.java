/*
 * Mutable record of one download's state: total and downloaded byte counts, start time, retry
 * count, an integer status, a pause flag, the listener to notify and the last error. Fields are
 * public, so callers may write them directly or through the accessors.
 */
package download2;

import com.didi.speechsynthesizer.c.c_2;

import downloader.DownloadListener;

/**
 * totalSize, startTime and retryCount have getters but no setters, so they are written through the
 * public fields.
 */
public class TaskInfo {
    public long totalSize;
    public long downloadedSize;
    public long startTime;
    public int retryCount;
    public int status;
    public boolean paused;
    public DownloadListener listener;
    public c_2 error;

    public boolean isPaused() { 
        return paused; 
    }

    public void setPaused(boolean paused) { 
        this.paused = paused; 
    }

    public void setError(c_2 exception) { 
        this.error = exception; 
    }

    public int getStatus() {
        return status;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setListener(DownloadListener downloadListener) { 
        this.listener = downloadListener; 
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored c_2 typed as Exception; it is null until setError is called.
     */
    public Exception getError() {
        return error;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }
}
