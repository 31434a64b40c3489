// Stand-in for the push SDK's log (not served): keeps the level the app sets (3 debug ... 8 quiet).
package com.didi.sdk.push;

public final class PushLog {
    private static volatile int level = 8;

    private PushLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }
}
