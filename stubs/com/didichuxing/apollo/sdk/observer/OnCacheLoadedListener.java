// Stand-in for the toggle SDK (not served): told once the toggle settings file is loaded.
package com.didichuxing.apollo.sdk.observer;

/** Callers implement either name; the SDK calls onCacheLoaded, which falls through to the other. */
public interface OnCacheLoadedListener {
    default void onCacheLoaded() {
        sevengcrszp();
    }

    default void sevengcrszp() {
    }
}
