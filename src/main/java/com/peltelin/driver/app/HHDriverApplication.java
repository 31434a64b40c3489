/*
 * Sets up the process. It keeps the one Application for static access; initialises the app
 * context, activity tracking and networking; and counts started activities to tell foreground from
 * background. It then starts the lifecycle modules through the bridge and records how long
 * onCreate took. Helper methods answer debuggable, main-process and version questions from the
 * package manager and system services.
 */
package com.peltelin.driver.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;

import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.foundation.net.NetInitializer;

import java.util.List;

import appcore.ActivityLifecycleManager;
import appcore.LifecycleBridge;
import launch.LaunchMonitor;

/**
 * The driver app's Application: the one instance that the code reaches through
 * {@link #getInstance()}, and the start of the lifecycle modules.
 */
public class HHDriverApplication extends Application {

    private static HHDriverApplication sInstance;

    /** Activities between onStart and onStop: more than none means the app is in the foreground. */
    private int startedActivities;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate so that getInstance already works for code that runs
        // before onCreate, such as content providers.
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LaunchMonitor.start();
        // Taken after LaunchMonitor.start, so the recorded time covers the rest of onCreate.
        long begin = SystemClock.elapsedRealtime();
        sInstance = this;
        // The context holder, activity tracking, networking and foreground callbacks are all in
        // place before the lifecycle modules start at the end.
        AppContextHolder.getInstance().init(this);
        ActivityLifecycleManager.getInstance().register(this);
        NetInitializer.init(this, new com.peltelin.driver.app.third.net.NetPrivacyParamStrategyImpl());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the changes from 0 to 1 and from 1 to 0 notify. Example: A starts (0 to 1,
                // true), B starts (2), A stops (1), B stops (0, false). When the only started
                // activity is recreated, its stop comes before the new start, so listeners see
                // false and then true.
                if (startedActivities++ == 0) {
                    LoginStateListeners.getInstance().notifyForegroundChanged(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Fires on every resume and pause, so switching between two activities reports
                // false and then true.
                LoginStateListeners.getInstance().notifyPageVisibilityChanged(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LoginStateListeners.getInstance().notifyPageVisibilityChanged(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    LoginStateListeners.getInstance().notifyForegroundChanged(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        LifecycleBridge.getInstance().invokeLifecycle("onCreate", new AppContext(this));
        LaunchMonitor.record("application", SystemClock.elapsedRealtime() - begin);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices the modules do not
        // get this event.
        LifecycleBridge.getInstance().invokeLifecycle("onTerminate", new AppContext(this));
        super.onTerminate();
    }

    public boolean isDebuggable() {
        // Reads the debuggable flag from the application info.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        // With no process list, the process is taken as the main one. Example: a process named
        // after the package plus ":push" gives false.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return getPackageName().equals(process.processName);
            }
        }
        // An own pid missing from the list also counts as the main process.
        return true;
    }

    public boolean isRunningInForeground() {
        // Reads the counter kept by the lifecycle callbacks, so it is false before the first
        // activity starts.
        return startedActivities > 0;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // 0 here, and an empty name in getVersionName, stand for a failed lookup.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
