/*
 * Keeps the process's Application and a list of its live activities, maintained by the lifecycle
 * callbacks that init registers. Created activities are appended, a resumed one moves to the end,
 * and destroyed ones are removed; every start and stop is passed on to AppStateMonitor. The
 * getters read the list newest first and skip activities that are finishing. Before init nothing
 * is recorded, so the getters return null.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.jetbrains.annotations.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the Application that the start sets and follows its live activities, so that code without
 * a context can reach the app context and the activity on top.
 */
public class AppContextHolder {

    /**
     * Public and created eagerly; getInstance, instance() and get() all return this same object.
     */
    public static final AppContextHolder instance = new AppContextHolder();

    /**
     * Null until init, which is when getAppContext and getApplication begin returning something.
     */
    private Application application;

    /** Live activities, oldest first. */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static AppContextHolder instance() {
        return instance;
    }

    public static AppContextHolder get() {
        return instance;
    }

    /**
     * Keeps the application and starts following its activities and foreground state; later
     * calls with the same application change nothing.
     */
    public synchronized void init(Application app) {
        // Identity check: a repeat call with the same app registers nothing more. This keeps the
        // activity list and AppStateMonitor's count from seeing each event twice.
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended at creation, so until a resume reorders it the list is in creation
                // order.
                activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity moves to the top.
                if (activities.remove(activity)) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Starts and stops are forwarded without filtering. AppStateMonitor's counter
                // decides when the foreground state changes.
                AppStateMonitor.getInstance().onActivityStarted();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppStateMonitor.getInstance().onActivityStopped();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // An activity stays listed until it is destroyed, even while finishing, which is
                // why getActivity checks isFinishing.
                activities.remove(activity);
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public Application getApp() {
        return application;
    }

    public Context getAppContext() {
        return application == null ? null : application.getApplicationContext();
    }

    public Context getContext() {
        return getAppContext();
    }

    /** The newest live activity that is not finishing, or null. */
    @Nullable
    public Activity getActivity() {
        // Walks from the end, so the most recently resumed activity wins. With [A, B, C] and C
        // finishing, the result is B.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The top activity when it is a FragmentActivity, else null. */
    @Nullable
    public FragmentActivity getTopActivity() {
        Activity activity = getActivity();
        // Only the single newest unfinished activity is checked. If it is not a FragmentActivity
        // the result is null, even when an older FragmentActivity is live.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /**
     * getCurrentActivity, currentActivity and getCurrentFragmentActivity are other names for
     * getTopActivity and give the same answer.
     */
    @Nullable
    public FragmentActivity getCurrentActivity() {
        return getTopActivity();
    }

    @Nullable
    public FragmentActivity currentActivity() {
        return getTopActivity();
    }

    @Nullable
    public FragmentActivity getCurrentFragmentActivity() {
        return getTopActivity();
    }
}
