/*
 * Decides app-wide whether a click comes too soon after the last accepted one; one static
 * timestamp is shared by every caller, so a click on one view also blocks a click on another view
 * for the interval.
 */
package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/**
 * Swallows repeated clicks: a click within {@link #MIN_INTERVAL_MS} of the last accepted one is
 * a fast click.
 */
public final class FastClickGuard {

    public static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    private FastClickGuard() {
    }

    /** Records an accepted click; returns true (and records nothing) for a too-fast one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: with a click accepted at 1000 ms, a click at 1300 is fast and leaves the stamp
        // at 1000, so a click at 1600 is accepted (600 ≥ 500); the 0 test lets the very first
        // click through.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Same check, for callers that go through the checker. */
    public static final class Checker {
        private Checker() {
        }

        public static boolean isFastClick() {
            return FastClickGuard.isFastClick();
        }
    }
}
