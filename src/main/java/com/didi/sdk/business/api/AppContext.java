/*
 * Wraps the Application passed to lifecycle listeners. It works out, from the system's list of
 * running processes, whether the calling process is the main one.
 */
package com.didi.sdk.business.api;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * What the application lifecycle listeners get: the Application and which process runs.
 */
public class AppContext {

    private final Application application;

    public AppContext(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** True in the process named after the package; true too when the system lists no process. */
    public boolean isMainProcess() {
        // The list entry whose pid equals this process decides the answer. It is main only when
        // its name equals the package name; for package pkg, a process named pkg:push answers
        // false.
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        // When there is no ActivityManager or no list, the answer is true. The same true is
        // returned after the loop when no entry has this pid.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return application.getPackageName().equals(process.processName);
            }
        }
        return true;
    }
}
