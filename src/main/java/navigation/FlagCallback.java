/*
 * Callback interface that delivers a single boolean flag to implementers through onFlag.
 */
package navigation;

public interface FlagCallback {
    void onFlag(boolean isNav);
}
