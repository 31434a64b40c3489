/*
 * Singleton that keeps no list of its own. getTopActivity forwards to AppContextHolder, giving the
 * newest unfinished activity when it is a FragmentActivity and null otherwise.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/**
 * Stack of the live activities, read from AppContextHolder.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }


    public FragmentActivity getTopActivity() {
        return AppContextHolder.getInstance().getTopActivity();
    }
}
