/*
 * Holds one download job: the URL, listener, progress interval and MD5 set through Builder, plus
 * the byte range, target file, DownloadInfo and ProgressCallback that a downloader fills in for
 * each part. copy() gives a fresh request with the same user settings, so one job can be split
 * into several ranged sub-requests. cancel() sets a flag that other threads can read.
 */
package download;

import java.io.File;


/**
 * 下载请求
 */
public class DownloadRequest implements Comparable<DownloadRequest> {
    public String url;
    public DownloadListener listener;
    public int progressInterval;
    /**
     * Byte offsets of this part. They stay 0 unless a setter is called after copy(); a request
     * made by Builder never sets them.
     */
    public long startPosition;
    public long endPosition;
    public String md5;
    public DownloadInfo downloadInfo;
    public File file;
    public ProgressCallback callback;
    //是否被取消
    public volatile boolean cancelled = false;

    public DownloadRequest(Builder builder) {
        url = builder.getUrl(builder);
        listener = builder.getListener(builder);
        progressInterval = builder.getProgressInterval(builder);
        md5 = builder.getMd5(builder);
    }

    /**
     * Copies only url, listener, progressInterval, md5 and callback. The range, file, DownloadInfo
     * and cancelled flag start fresh, so each sub-request must be given its own before use.
     */
    public DownloadRequest(DownloadRequest copy) {
        url = copy.getUrl();
        listener = copy.getListener();
        progressInterval = copy.getProgressInterval();
        md5 = copy.getMd5();
        callback = copy.getCallback();
    }

    public long getEndPosition() {
        return endPosition;
    }

    public String getMd5() {
        return md5;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public DownloadRequest copy(){
        return new DownloadRequest(this);
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public ProgressCallback getCallback() {
        return callback;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    /**
     * Only sets the flag and stops nothing here; it takes effect only where code reads
     * isCancelled().
     */
    public void cancel(){
        cancelled = true;
    }

    @Override
    public int compareTo(DownloadRequest priorityRequest) {
        return 1;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public File getFile() {
        return file;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isCancelled(){
        return cancelled;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder{
        public String url;
        public DownloadListener listener;
        public int progressInterval;
        public String md5;
        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadRequest build() {
            // A zero interval, including one that was never set, becomes 100. A negative value
            // passes through unchanged.
            if(progressInterval==0){
                progressInterval = 100;
            }
            return new DownloadRequest(this);
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setProgressInterval(int progressInterval) {
            this.progressInterval = progressInterval;
            return this;
        }

        /**
         * Static readers used by the DownloadRequest constructor; each returns the builder's field
         * as set.
         */
        public static String getMd5(Builder builder) {
            return builder.md5;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static DownloadListener getListener(Builder builder) {
            return builder.listener;
        }

        public static int getProgressInterval(Builder builder) {
            return builder.progressInterval;
        }
    }

}
