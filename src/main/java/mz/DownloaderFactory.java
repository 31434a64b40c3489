/*
 * Contract that produces Downloader instances through a single create method.
 */
package mz;

public interface DownloaderFactory {
    Downloader create();
}
