/*
 * Callback interface whose three methods for a code, progress and completion all default to empty
 * bodies, so implementers override only the ones they need.
 */
package cs;

public interface EventCallback {

    public default void onCode(int code) {};

    public default void onProgress(int progress) {};

    public default void onDone() {};
}
