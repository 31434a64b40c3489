/*
 * Callback that reports progress as a position out of a total.
 */
package g70;

public interface ProgressListener {
    void onProgress(int position, int total);
}
