// Stand-in for the downloader library (not served): the listener type a download task holds; no caller reads events from it.
package downloader;

public interface DownloadListener {
}
