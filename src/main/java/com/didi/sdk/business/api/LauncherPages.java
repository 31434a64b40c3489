package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's pages (activities) in the order they were created, from the moment it is first
 * used, so the top page can be looked up.
 */
public class LauncherPages {
    private static volatile LauncherPages instance;

    private final List<Activity> pages = new ArrayList<>();

    public static LauncherPages getInstance() {
        if (instance == null) {
            synchronized (LauncherPages.class) {
                if (instance == null) {
                    instance = new LauncherPages(HHDriverApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private LauncherPages(Application application) {
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (pages) {
                    pages.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (pages) {
                    pages.remove(activity);
                }
            }
        });
    }

    /** The newest page that is not finishing, or null. */
    public Activity getTopPage() {
        synchronized (pages) {
            for (int i = pages.size() - 1; i >= 0; i--) {
                Activity page = pages.get(i);
                if (!page.isFinishing()) {
                    return page;
                }
            }
        }
        return null;
    }

    /** The top page if it is a FragmentActivity, else null. */
    public FragmentActivity getTopActivity() {
        Activity page = getTopPage();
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
