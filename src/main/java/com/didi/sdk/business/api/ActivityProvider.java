/*
 * Singleton, reached through instance(), that returns AppContextHolder.getCurrentActivity. That is
 * the top activity only when it is a FragmentActivity, and null otherwise.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/**
 * The current activity, read from AppContextHolder.
 */
public class ActivityProvider {

    private static final ActivityProvider INSTANCE = new ActivityProvider();


    public static ActivityProvider instance() {
        return INSTANCE;
    }

    public FragmentActivity getCurrentActivity() {
        return AppContextHolder.getInstance().getCurrentActivity();
    }
}
