// Stand-in for the map router's raw message hook (map router, not rebuilt): raw requests the map wants sent over the push link.
package callback;

public interface RawMessageCallback {
    /** True when the bytes were handed on. */
    boolean onRawMessage(long status, byte[] body);
}
