/*
 * Receives progress counts, errors with a code, and key-value events.
 */
package app.assistant;

public interface ProgressListener {
    void onProgress(long total, long current);
    void onError(Exception ex, int code);
    void onEvent(String key, String value);
}
