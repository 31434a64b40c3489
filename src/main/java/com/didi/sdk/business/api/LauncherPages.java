/*
 * The top page is looked up in ActivityLifecycleManager on every call. The launcher page and the
 * page after it are fixed classes, SplashActivity and MainActivity.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;

import appcore.ActivityLifecycleManager;

/**
 * The app's pages: the top one, the launcher page and the page opened after it.
 */
public class LauncherPages {
    /**
     * volatile makes the double-checked locking below publish a fully built instance to other
     * threads.
     */
    private static volatile LauncherPages instance;

    public static LauncherPages getInstance() {
        // The first check skips the lock once the instance exists. The second check, made under
        // the lock, stops two threads that both passed the first check from each making an
        // instance.
        if (instance == null) {
            synchronized (LauncherPages.class) {
                if (instance == null) {
                    instance = new LauncherPages();
                }
            }
        }
        return instance;
    }

    /** The app's top page (the activity stack of {@link ActivityLifecycleManager}), or null. */
    public Activity getTopPage() {
        return ActivityLifecycleManager.getInstance().getTopActivity();
    }

    /** The top page if it is a FragmentActivity, else null. */
    public FragmentActivity getTopActivity() {
        Activity page = getTopPage();
        // Gives null when the top page is a plain Activity and when there is no page at all.
        return page instanceof FragmentActivity ? (FragmentActivity) page : null;
    }

    /** The page the app starts from (the manifest's launcher). */
    public Class<? extends Activity> getLauncherPageClz() {
        return SplashActivity.class;
    }

    /** The page the app opens after the launcher page. */
    public Class<? extends Activity> getInnerLauncherPageClz() {
        return MainActivity.class;
    }
}
