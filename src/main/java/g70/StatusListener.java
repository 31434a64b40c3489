/*
 * Callback that receives a single integer status flag.
 */
package g70;

public interface StatusListener {
    void onStatus(int flag);
}
