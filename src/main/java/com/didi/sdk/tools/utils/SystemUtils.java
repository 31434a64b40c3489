/*
 * Answers whether the app is in the background as the plain negation of
 * ForegroundUtil.isForeground.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;

/**
 * System state helpers.
 */
public final class SystemUtils {

    /** Whether the app is in the background. */
    public static final AppState appState = new AppState();

    private SystemUtils() {
    }

    public static final class AppState {
        private AppState() {
        }

        public boolean isBackground(Context context) {
            // Because of the negation, a null context or an unreadable process list counts as
            // background.
            return !ForegroundUtil.getInstance().isForeground(context);
        }
    }
}
