/*
 * Callback told whether something is now open or closed.
 */
package ue;

public interface StateListener {
    void onStateChanged(boolean open);
}
