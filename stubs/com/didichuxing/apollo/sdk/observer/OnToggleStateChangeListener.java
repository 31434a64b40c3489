// Stand-in for the toggle SDK (not served): told when the toggle settings file changes.
package com.didichuxing.apollo.sdk.observer;

public interface OnToggleStateChangeListener {
    void onStateChanged();
}
