// Stand-in for React Native's ReadableMap (React Native cannot run on this JVM).
package com.facebook.react.bridge;

import java.util.Map;

/** A map handed over from JS. */
public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    boolean getBoolean(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    Map<String, Object> toHashMap();
}
