/*
 * Two outcomes of one probe: a measured delay or a failure code.
 */
package callback;

/**
 * Result of a TCP delay probe: the average delay in ms, or a negative error code.
 */
public interface TcpCallback {
    void onResult(int delay);

    void onFailed(int code);
}
