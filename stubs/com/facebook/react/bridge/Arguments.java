// Stand-in for React Native's Arguments (React Native cannot run on this JVM).
package com.facebook.react.bridge;

/** Makes bridge values. */
public final class Arguments {
    private Arguments() {
    }

    public static JavaOnlyArray createArray() {
        // React Native gives a WritableNativeArray here; this stub gives a JavaOnlyArray.
        return new JavaOnlyArray();
    }
}
