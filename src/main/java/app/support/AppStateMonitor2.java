/*
 * Tracks whether the app is in the foreground or background by counting started activities, using
 * application lifecycle callbacks registered in the constructor. The start that lifts the count
 * from zero marks foreground. The stop that brings it back to zero marks background and records
 * the time, which the background duration is measured from. The query methods read the holder's
 * volatile fields.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 前后台状态监控，记录当前状态与进入后台后的时长。
 */
public class AppStateMonitor2 {

    /**
     * Number of activities between onStart and onStop; zero means no activity is visible.
     */
    public final AtomicInteger startedActivityCount = new AtomicInteger(0);
    public final AppState stateHolder = new AppState();

    public AppStateMonitor2(Context context) {
        registerLifecycleCallbacks(context);
    }

    public static AtomicInteger getStartedActivityCount(AppStateMonitor2 monitor) {
        return monitor.startedActivityCount;
    }

    public static AppState getStateHolder(AppStateMonitor2 monitor) {
        return monitor.stateHolder;
    }

    public final void registerLifecycleCallbacks(Context context) {
        // Any context works, since a non-Application context is swapped for its application
        // context before registering.
        Application app = context instanceof Application
                ? (Application) context
                : (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {}
            @Override
            public void onActivityStarted(Activity activity) {
                // Checked before incrementing, so only the start that takes the count from zero
                // marks foreground.
                if (startedActivityCount.get() == 0) {
                    stateHolder.setState(AppState.STATE_FOREGROUND);
                }
                startedActivityCount.incrementAndGet();
            }
            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivityStopped(Activity activity) {
                // Example: with two started activities, stopping one leaves 1 and keeps the state;
                // stopping the second reaches 0 and marks background.
                startedActivityCount.decrementAndGet();
                if (startedActivityCount.get() == 0) {
                    stateHolder.setState(AppState.STATE_BACKGROUND);
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public long getBackgroundDurationMillis() {
        return stateHolder.getElapsedBackgroundMillis();
    }

    public boolean isInBackground() {
        return stateHolder.isBackground();
    }

    public int getAppState() {
        return stateHolder.getState();
    }

    public static class AppState {
        public static final int STATE_BACKGROUND = 2;
        public static final int STATE_FOREGROUND = 1;

        /**
         * Elapsed-realtime stamp of the last switch to background; it stays 0 until the first one.
         */
        public volatile long backgroundStartMillis;
        public volatile int state = STATE_FOREGROUND;

        public void setState(int state) {
            this.state = state;
            // Only the background transition stamps the time, so a switch to foreground leaves the
            // old stamp in place.
            if (this.state == STATE_BACKGROUND) {
                backgroundStartMillis = SystemClock.elapsedRealtime();
            }
        }

        public int getState() {
            return state;
        }

        /**
         * Measured on the since-boot clock; before any background switch the start is 0, so this
         * returns the time since boot.
         */
        public long getElapsedBackgroundMillis() {
            return SystemClock.elapsedRealtime() - backgroundStartMillis;
        }

        public boolean isBackground() {
            return state == STATE_BACKGROUND;
        }
    }
}
