/*
 * Singleton that returns AppContextHolder.getActivity on each call: the newest listed activity
 * that is not finishing. It returns null before AppContextHolder.init and when every listed
 * activity is finishing.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

/**
 * The activity on top, read from AppContextHolder.
 */
public class ActivityHolder {

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }


    public Activity getActivity() {
        return AppContextHolder.getInstance().getActivity();
    }
}
