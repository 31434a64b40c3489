/*
 * Stateless singleton whose isForeground reads AppStateMonitor. It is false before any activity
 * start and after the last stop, and true while any started activity is counted.
 */
package com.didi.sdk.business.api;

/**
 * Answers whether the app is in the foreground, from {@link AppStateMonitor}.
 */
public class AppStateService {

    private static final AppStateService INSTANCE = new AppStateService();

    public static AppStateService getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return AppStateMonitor.getInstance().isForeground();
    }
}
