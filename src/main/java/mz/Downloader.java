/*
 * Contract for a downloader that enqueues requests, looks up cache files, cancels, and releases.
 */
package mz;

import java.io.File;

import download.DownloadRequest;

public interface Downloader {

    void release();

    void cancel();

    File getCacheFile(String url);

    void enqueue(DownloadRequest request);
}
