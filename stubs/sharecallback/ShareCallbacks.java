// Stand-in for the share SDK's callback types (not served).
package sharecallback;

/** Share outcome callbacks of the one-key share. */
public interface ShareCallbacks {
    /** Hears whether a share completed, failed or was cancelled. */
    interface Callback extends ShareListener.Callback {
    }
}
