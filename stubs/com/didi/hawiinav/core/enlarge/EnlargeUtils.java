// Stand-in for the navigation engine's junction enlargement images (navigation engine, not rebuilt).
package com.didi.hawiinav.core.enlarge;

public final class EnlargeUtils {
    private EnlargeUtils() {
    }

    public static class EnlargeResult {
    }
}
