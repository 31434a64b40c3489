// Stand-in for React Native's ReadableArray (React Native cannot run on this JVM).
package com.facebook.react.bridge;

/** An array handed over from JS. */
public interface ReadableArray {
    int size();

    ReadableMap getMap(int index);
}
